// Stand-in for the mail library's MessageExtractor, handing the decoding to Jakarta Mail.
package com.fsck.k9.mail.internet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

import jakarta.mail.internet.ContentType;

/**
 * Reads the text out of MIME parts.
 */
public class MessageExtractor {
    private MessageExtractor() {
    }

    /**
     * The decoded text of a text/* part (transfer encoding undone, then decoded with the part's
     * charset, UTF-8 when it names none or an unknown one); null for any other part and for a
     * part with no content: not loaded, empty, or left out by a partial download.
     */
    public static String getTextFromPart(Part part) throws MessagingException {
        jakarta.mail.Part mimePart = part == null ? null : part.getMimePart();
        String type = mimePart == null ? null : part.getMimeType();
        if (type == null || !type.startsWith("text/") || MimeUtility.hasMissingParts(part)) {
            return null;
        }
        try (InputStream in = mimePart.getInputStream()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length == 0 ? null : new String(bytes, charset(mimePart.getContentType()));
        } catch (IOException | jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to read text part", e);
        }
    }

    private static Charset charset(String contentType) {
        try {
            String name = contentType == null ? null : new ContentType(contentType).getParameter("charset");
            return name == null ? StandardCharsets.UTF_8
                    : Charset.forName(jakarta.mail.internet.MimeUtility.javaCharset(name));
        } catch (Exception e) {
            return StandardCharsets.UTF_8;
        }
    }
}
