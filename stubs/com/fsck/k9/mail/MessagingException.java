// Stand-in for the mail library's MessagingException (the library itself is not served by any registry).
package com.fsck.k9.mail;

/**
 * A failure of the mail library: the server, the network, the local store or a malformed message.
 */
public class MessagingException extends Exception {
    private static final long serialVersionUID = 1L;

    public MessagingException(String message) {
        super(message);
    }

    public MessagingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MessagingException(Throwable cause) {
        super(cause);
    }
}
