// Stand-in for the mail library's Part.
package com.fsck.k9.mail;

/**
 * A MIME part: a whole {@link Message} or a {@link BodyPart} inside one. The MIME data itself is
 * held by Jakarta Mail.
 */
public interface Part {
    /** The lower-case base MIME type, such as {@code text/plain}. */
    String getMimeType() throws MessagingException;

    /** The values of a header; an empty array when it is absent. */
    String[] getHeader(String name) throws MessagingException;

    /** The Jakarta Mail part underneath; null when nothing has been loaded. */
    jakarta.mail.Part getMimePart();
}
