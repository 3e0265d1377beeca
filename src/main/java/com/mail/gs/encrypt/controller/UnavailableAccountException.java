package com.mail.gs.encrypt.controller;

/**
 * Simple exception to handle situations where we cannot load something because
 * the user's account is temporarily unavailable.
 */
public class UnavailableAccountException extends RuntimeException {
    /**
     * The default message asks the user to retry, because the account is expected to become
     * available again.
     */
    public UnavailableAccountException() {
        super("please try again later");
    }

    private static final long serialVersionUID = -1827283277120501465L;

    public UnavailableAccountException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnavailableAccountException(final String detailMessage) {
        super(detailMessage);
    }

    public UnavailableAccountException(final Throwable throwable) {
        super(throwable);
    }
}
