// Stand-in part of the mail library: the Jakarta Mail message behind a Message.
package com.fsck.k9.mail.internet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.fsck.k9.mail.MessagingException;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

/**
 * A Jakarta Mail message that keeps the Message-ID it has when its changes are saved, so that a
 * stored, copied or re-saved message stays the same message.
 */
public class RawMimeMessage extends MimeMessage {
    /** The session for parsing and building messages; it talks to no server. */
    public static final Session SESSION = Session.getInstance(new Properties());

    public RawMimeMessage() {
        super(SESSION);
    }

    public RawMimeMessage(InputStream in) throws jakarta.mail.MessagingException {
        super(SESSION, in);
    }

    /** Parses a raw RFC 822 message. */
    public static RawMimeMessage parse(byte[] raw) throws MessagingException {
        try {
            return new RawMimeMessage(new ByteArrayInputStream(raw));
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to parse message", e);
        }
    }

    /** The raw RFC 822 text of a Jakarta Mail message. */
    public static byte[] toBytes(MimeMessage message) throws MessagingException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (IOException | jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to write message", e);
        }
    }

    @Override
    protected void updateMessageID() throws jakarta.mail.MessagingException {
        if (getHeader("Message-ID") == null) {
            super.updateMessageID();
        }
    }
}
