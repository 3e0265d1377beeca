// Stand-in for the mail library's SMTP transport, handing the work to Jakarta Mail (Angus SMTP).
package com.fsck.k9.mail.transport;

import java.util.Properties;

import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerUri;
import com.fsck.k9.mail.Transport;

import jakarta.mail.Address;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

/**
 * Sends messages over SMTP, from a transport URI {@code smtp://user:password@host:port} (user
 * and password URL-encoded; no authentication when there is no user; port 25 when absent).
 */
public class SmtpTransport extends Transport {
    private static final String TIMEOUT_MILLIS = "10000";

    private final String mHost;
    private final int mPort;
    private final String mUser;
    private final String mPassword;
    private final Session mSession;

    public SmtpTransport(String transportUri) throws MessagingException {
        ServerUri server = new ServerUri(transportUri, "smtp", 25, "transport");
        mHost = server.host;
        mPort = server.port;
        mUser = server.user == null || server.user.isEmpty() ? null : server.user;
        mPassword = server.password;
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", mHost);
        props.setProperty("mail.smtp.port", String.valueOf(mPort));
        props.setProperty("mail.smtp.auth", String.valueOf(mUser != null));
        props.setProperty("mail.smtp.connectiontimeout", TIMEOUT_MILLIS);
        props.setProperty("mail.smtp.timeout", TIMEOUT_MILLIS);
        mSession = Session.getInstance(props);
    }

    /** Sends the message's MIME data to all its recipients (TO, CC and BCC). */
    @Override
    public void sendMessage(Message message) throws MessagingException {
        MimeMessage mime = message.getMimeMessage();
        try {
            Address[] recipients = mime == null ? null : mime.getAllRecipients();
            if (recipients == null || recipients.length == 0) {
                throw new MessagingException("Message " + message.getUid() + " has no recipients");
            }
            try (jakarta.mail.Transport transport = mSession.getTransport("smtp")) {
                transport.connect(mHost, mPort, mUser, mPassword);
                transport.sendMessage(mime, recipients);
            }
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to send message: " + e.getMessage(), e);
        }
    }
}
