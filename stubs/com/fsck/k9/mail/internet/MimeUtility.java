// Stand-in for the mail library's MimeUtility, handing the MIME work to Jakarta Mail.
package com.fsck.k9.mail.internet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

import jakarta.mail.Multipart;
import jakarta.mail.internet.ContentDisposition;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimePart;
import org.eclipse.angus.mail.imap.IMAPBodyPart;

/**
 * Walks the MIME tree of a {@link Part}. Children of a multipart are {@link BodyPart}s whose ids
 * are IMAP section numbers: "1", "2", ... under a message, "2.1", "2.2", ... under part "2".
 */
public class MimeUtility {
    /** Header marking a leaf part whose body was not downloaded. */
    private static final String HEADER_PART_MISSING = "X-Part-Missing";

    private static final byte[] CRLF = {'\r', '\n'};

    private MimeUtility() {
    }

    /**
     * The first part, depth-first and the given part included, whose base type is
     * {@code mimeType} (a type ending in "/*" matches the whole family); null when none is.
     */
    public static Part findFirstPartByMimeType(Part part, String mimeType) throws MessagingException {
        String type = part.getMimeType();
        String wanted = mimeType.toLowerCase();
        if (type != null && (type.equals(wanted)
                || wanted.endsWith("/*") && type.startsWith(wanted.substring(0, wanted.length() - 1)))) {
            return part;
        }
        for (BodyPart child : getBodyParts(part)) {
            Part found = findFirstPartByMimeType(child, mimeType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The direct children of a multipart part with their section ids; empty for any other part. */
    public static List<BodyPart> getBodyParts(Part part) throws MessagingException {
        List<BodyPart> children = new ArrayList<>();
        String type = part.getMimeType();
        if (type == null || !type.startsWith("multipart/") || hasMissingHeader(part.getMimePart())) {
            return children;
        }
        String prefix = part instanceof BodyPart ? ((BodyPart) part).getPartId() + "." : "";
        try {
            Object content = part.getMimePart().getContent();
            if (content instanceof Multipart) {
                Multipart multipart = (Multipart) content;
                for (int i = 0; i < multipart.getCount(); i++) {
                    children.add(new BodyPart((MimeBodyPart) multipart.getBodyPart(i), prefix + (i + 1)));
                }
            }
        } catch (IOException | jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to read multipart", e);
        }
        return children;
    }

    /** True when the part, or a part inside it, was left out by a partial download. */
    public static boolean hasMissingParts(Part part) throws MessagingException {
        if (hasMissingHeader(part.getMimePart())) {
            return true;
        }
        for (BodyPart child : getBodyParts(part)) {
            if (hasMissingParts(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the message with all its headers and the same multipart structure (boundaries
     * kept), in which text/* leaf parts keep their content and every other leaf part keeps its
     * headers but gets an empty body and {@code X-Part-Missing: true}. Only the text parts'
     * content is read from the source, so an IMAP message downloads just those.
     */
    public static RawMimeMessage partialCopy(MimeMessage source) throws MessagingException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyPart(source, out);
            return RawMimeMessage.parse(out.toByteArray());
        } catch (IOException | jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to copy message", e);
        }
    }

    private static void copyPart(MimePart part, ByteArrayOutputStream out)
            throws IOException, jakarta.mail.MessagingException {
        ContentType type = new ContentType(part.getContentType() == null
                ? "text/plain" : part.getContentType());
        Object content = type.match("multipart/*") ? part.getContent() : null;
        boolean text = type.match("text/*");
        boolean leaf = !(content instanceof Multipart);
        writeHeaders(part, out);
        if (leaf && !text) {
            out.write((HEADER_PART_MISSING + ": true").getBytes(StandardCharsets.US_ASCII));
            out.write(CRLF);
        }
        out.write(CRLF);
        if (text) {
            try (InputStream in = part instanceof MimeMessage
                    ? ((MimeMessage) part).getRawInputStream()
                    : ((MimeBodyPart) part).getRawInputStream()) {
                in.transferTo(out);
            }
        } else if (!leaf) {
            Multipart multipart = (Multipart) content;
            byte[] boundary = ("--" + type.getParameter("boundary")).getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < multipart.getCount(); i++) {
                out.write(CRLF);
                out.write(boundary);
                out.write(CRLF);
                copyPart((MimeBodyPart) multipart.getBodyPart(i), out);
            }
            out.write(CRLF);
            out.write(boundary);
            out.write("--".getBytes(StandardCharsets.US_ASCII));
            out.write(CRLF);
        }
    }

    private static void writeHeaders(MimePart part, ByteArrayOutputStream out)
            throws IOException, jakarta.mail.MessagingException {
        for (String line : headerLines(part)) {
            if (!line.regionMatches(true, 0, HEADER_PART_MISSING + ":", 0, HEADER_PART_MISSING.length() + 1)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.write(CRLF);
            }
        }
    }

    /**
     * The part's header lines. For a part inside a message on an IMAP server they are made from
     * the server's BODYSTRUCTURE: GreenMail answers BODY[1.1.MIME] with the headers of part 1.
     */
    private static List<String> headerLines(MimePart part) throws jakarta.mail.MessagingException {
        if (!(part instanceof IMAPBodyPart)) {
            return Collections.list(part.getAllHeaderLines());
        }
        List<String> lines = new ArrayList<>();
        lines.add("Content-Type: " + part.getContentType());
        if (part.getEncoding() != null) {
            lines.add("Content-Transfer-Encoding: " + part.getEncoding());
        }
        if (part.getDisposition() != null) {
            ContentDisposition disposition = new ContentDisposition(part.getDisposition(), null);
            if (part.getFileName() != null) {
                disposition.setParameter("filename", part.getFileName());
            }
            lines.add("Content-Disposition: " + disposition);
        }
        if (part.getContentID() != null) {
            lines.add("Content-ID: " + part.getContentID());
        }
        if (part.getDescription() != null) {
            lines.add("Content-Description: " + part.getDescription());
        }
        return lines;
    }

    private static boolean hasMissingHeader(jakarta.mail.Part part) throws MessagingException {
        try {
            String[] values = part == null ? null : part.getHeader(HEADER_PART_MISSING);
            return values != null && values.length > 0 && "true".equalsIgnoreCase(values[0].trim());
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to read header", e);
        }
    }
}
