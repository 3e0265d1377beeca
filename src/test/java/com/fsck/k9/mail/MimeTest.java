package com.fsck.k9.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.RawMimeMessage;

import org.junit.Test;

/**
 * The MIME rules of the mail stand-in: part search, part ids, decoding, partial copies.
 */
public class MimeTest {
    static final String MIXED = "Subject: Report\r\nMessage-ID: <m1@test>\r\nMIME-Version: 1.0\r\n"
            + "Content-Type: multipart/mixed; boundary=outer\r\n\r\n"
            + "--outer\r\nContent-Type: multipart/alternative; boundary=inner\r\n\r\n"
            + "--inner\r\nContent-Type: text/plain; charset=utf-8\r\n"
            + "Content-Transfer-Encoding: quoted-printable\r\n\r\nCaf=C3=A9 au lait=\r\n ok\r\n"
            + "--inner\r\nContent-Type: text/html; charset=utf-8\r\n\r\n<p>Caf\u00e9</p>\r\n"
            + "--inner--\r\n"
            + "--outer\r\nContent-Type: application/pdf; name=a.pdf\r\n"
            + "Content-Transfer-Encoding: base64\r\n\r\nJVBERi0xLjQ=\r\n"
            + "--outer--\r\n";

    static Message message(String raw) throws MessagingException {
        Message message = new Message("1", null);
        message.setMimeMessage(RawMimeMessage.parse(raw.getBytes(StandardCharsets.UTF_8)));
        return message;
    }

    @Test
    public void findsPartsAndDecodesText() throws Exception {
        Message mixed = message(MIXED);
        Part plain = MimeUtility.findFirstPartByMimeType(mixed, "text/plain");
        assertEquals("1.1", ((BodyPart) plain).getPartId());
        assertEquals("Caf\u00e9 au lait ok", MessageExtractor.getTextFromPart(plain).trim());
        assertEquals("1.2", ((BodyPart) MimeUtility.findFirstPartByMimeType(mixed, "text/html")).getPartId());
        Part pdf = MimeUtility.findFirstPartByMimeType(mixed, "application/pdf");
        assertEquals("2", ((BodyPart) pdf).getPartId());
        assertNull(MessageExtractor.getTextFromPart(pdf));

        Message html = message("Content-Type: text/html; charset=iso-8859-1\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\nPGI+Q2Fm6TwvYj4=\r\n");
        assertNull(MimeUtility.findFirstPartByMimeType(html, "text/plain"));
        assertSame(html, MimeUtility.findFirstPartByMimeType(html, "text/html"));
        assertEquals("<b>Caf\u00e9</b>", MessageExtractor.getTextFromPart(html));
    }

    @Test
    public void numbersNestedParts() throws Exception {
        Message mixed = message(MIXED);
        List<BodyPart> top = MimeUtility.getBodyParts(mixed);
        assertEquals(2, top.size());
        assertEquals("2", top.get(1).getPartId());
        List<BodyPart> nested = MimeUtility.getBodyParts(top.get(0));
        assertEquals("1.1", nested.get(0).getPartId());
        assertEquals("1.2", nested.get(1).getPartId());
        assertTrue(MimeUtility.getBodyParts(nested.get(0)).isEmpty());
    }

    @Test
    public void partialCopyKeepsTextAndMarksTheRestMissing() throws Exception {
        Message original = message(MIXED);
        assertFalse(MimeUtility.hasMissingParts(original));
        Message copy = new Message("1", null);
        copy.setMimeMessage(MimeUtility.partialCopy(original.getMimeMessage()));
        assertEquals("Report", copy.getSubject());
        assertEquals("<m1@test>", copy.getMessageId());
        assertTrue(MimeUtility.hasMissingParts(copy));
        Part plain = MimeUtility.findFirstPartByMimeType(copy, "text/plain");
        assertEquals("Caf\u00e9 au lait ok", MessageExtractor.getTextFromPart(plain).trim());
        assertFalse(MimeUtility.hasMissingParts(plain));
        Part pdf = MimeUtility.findFirstPartByMimeType(copy, "application/pdf");
        assertEquals("2", ((BodyPart) pdf).getPartId());
        assertEquals("true", pdf.getHeader("X-Part-Missing")[0]);
        assertEquals("application/pdf; name=a.pdf", pdf.getHeader("Content-Type")[0]);
    }
}
