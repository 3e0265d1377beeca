package com.mail.gs.encrypt.mailstore;

import com.fsck.k9.mail.MessagingException;

/**
 * Thrown when the storage that holds an account's database can't be used (for now).
 */
public class UnavailableStorageException extends MessagingException {
    private static final long serialVersionUID = 1L;

    public UnavailableStorageException(String message) {
        super(message);
    }

    public UnavailableStorageException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
