// Stand-in for the mail library's Transport.
package com.fsck.k9.mail;

import com.fsck.k9.mail.transport.SmtpTransport;

/**
 * Sends messages.
 */
public abstract class Transport {
    /** The transport for a URI such as {@code smtp://user:password@host:port}. */
    public static Transport getInstance(String transportUri) throws MessagingException {
        if (transportUri == null || !transportUri.startsWith("smtp")) {
            throw new MessagingException("Unsupported transport URI: " + transportUri);
        }
        return new SmtpTransport(transportUri);
    }

    /** Sends the message to its TO, CC and BCC recipients. */
    public abstract void sendMessage(Message message) throws MessagingException;
}
