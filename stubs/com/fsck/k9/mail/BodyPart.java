// Stand-in for the mail library's BodyPart.
package com.fsck.k9.mail;

import jakarta.mail.internet.MimeBodyPart;

/**
 * A part inside a message's multipart tree. Its id is its IMAP section number ("1", "2.1", ...),
 * which names the same part in the server's copy and in the local copy of the message.
 */
public class BodyPart implements Part {
    private MimeBodyPart mPart;
    private final String mPartId;

    /**
     * Unlike the mail library's BodyPart, which is abstract, this class is concrete and only wraps
     * a Jakarta Mail part and its id.
     */
    public BodyPart(MimeBodyPart part, String partId) {
        mPart = part;
        mPartId = partId;
    }

    public String getPartId() {
        return mPartId;
    }

    @Override
    public MimeBodyPart getMimePart() {
        return mPart;
    }

    /** Replaces the part's data, as when its content is fetched from the server. */
    public void setMimePart(MimeBodyPart part) {
        mPart = part;
    }

    @Override
    public String getMimeType() throws MessagingException {
        return Message.baseType(mPart);
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        return Message.header(mPart, name);
    }
}
