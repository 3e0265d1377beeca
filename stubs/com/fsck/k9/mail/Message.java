// Stand-in for the mail library's Message.
package com.fsck.k9.mail;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import com.fsck.k9.mail.internet.RawMimeMessage;

import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * A message in a folder: its uid there, its flags and, once fetched, its MIME data (a Jakarta Mail
 * message). Header getters give null or an empty array when the data is not loaded.
 */
public class Message implements Part {
    public enum RecipientType { TO, CC, BCC }

    protected String mUid;
    protected Folder mFolder;
    protected final Set<Flag> mFlags = EnumSet.noneOf(Flag.class);
    protected MimeMessage mMimeMessage;
    protected int mSize;
    protected Date mInternalDate;

    public Message() {
    }

    /**
     * Unlike the mail library's Message, which is abstract, this class can be built directly and
     * keeps its data in a Jakarta Mail MimeMessage.
     */
    public Message(String uid, Folder folder) {
        mUid = uid;
        mFolder = folder;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public boolean isSet(Flag flag) {
        return mFlags.contains(flag);
    }

    /** A copy of the flags that are set. */
    public Set<Flag> getFlags() {
        return mFlags.isEmpty() ? EnumSet.noneOf(Flag.class) : EnumSet.copyOf(mFlags);
    }

    /** Sets or clears a flag on this object; stores and folders override or follow up. */
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
    }

    public MimeMessage getMimeMessage() {
        return mMimeMessage;
    }

    public void setMimeMessage(MimeMessage mimeMessage) {
        mMimeMessage = mimeMessage;
    }

    @Override
    public MimeMessage getMimePart() {
        return mMimeMessage;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public Date getInternalDate() {
        return mInternalDate;
    }

    public void setInternalDate(Date date) {
        mInternalDate = date;
    }

    public String getSubject() {
        try {
            return mMimeMessage == null ? null : mMimeMessage.getSubject();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public Address[] getFrom() {
        try {
            return convert(mMimeMessage == null ? null : mMimeMessage.getFrom());
        } catch (jakarta.mail.MessagingException e) {
            return new Address[0];
        }
    }

    public Address[] getRecipients(RecipientType type) {
        if (mMimeMessage == null) {
            return new Address[0];
        }
        jakarta.mail.Message.RecipientType jakartaType = type == RecipientType.TO
                ? jakarta.mail.Message.RecipientType.TO
                : type == RecipientType.CC ? jakarta.mail.Message.RecipientType.CC
                : jakarta.mail.Message.RecipientType.BCC;
        try {
            return convert(mMimeMessage.getRecipients(jakartaType));
        } catch (jakarta.mail.MessagingException e) {
            return new Address[0];
        }
    }

    public Date getSentDate() {
        try {
            return mMimeMessage == null ? null : mMimeMessage.getSentDate();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public String getMessageId() {
        try {
            return mMimeMessage == null ? null : mMimeMessage.getMessageID();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    /** The message ids this message refers to: its References, then its In-Reply-To. */
    public List<String> getReferences() {
        List<String> ids = new ArrayList<>();
        try {
            for (String name : new String[] {"References", "In-Reply-To"}) {
                for (String value : getHeader(name)) {
                    for (String id : value.trim().split("\\s+")) {
                        if (id.startsWith("<") && !ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
        } catch (MessagingException e) {
            // no references
        }
        return ids;
    }

    @Override
    public String getMimeType() throws MessagingException {
        return baseType(mMimeMessage);
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        return header(mMimeMessage, name);
    }

    /** Writes the raw RFC 822 message. */
    public void writeTo(OutputStream out) throws MessagingException {
        try {
            mMimeMessage.writeTo(out);
        } catch (IOException | jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to write message " + mUid, e);
        }
    }

    /** The raw RFC 822 message. */
    public byte[] toBytes() throws MessagingException {
        return RawMimeMessage.toBytes(mMimeMessage);
    }

    static String baseType(jakarta.mail.Part part) throws MessagingException {
        if (part == null) {
            return null;
        }
        try {
            String type = part.getContentType();
            return type == null ? "text/plain" : new ContentType(type).getBaseType().toLowerCase();
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to read content type", e);
        }
    }

    static String[] header(jakarta.mail.Part part, String name) throws MessagingException {
        try {
            String[] values = part == null ? null : part.getHeader(name);
            return values == null ? new String[0] : values;
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to read header " + name, e);
        }
    }

    private static Address[] convert(jakarta.mail.Address[] addresses) {
        if (addresses == null) {
            return new Address[0];
        }
        Address[] result = new Address[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            if (addresses[i] instanceof InternetAddress) {
                InternetAddress a = (InternetAddress) addresses[i];
                result[i] = new Address(a.getAddress(), a.getPersonal());
            } else {
                result[i] = new Address(addresses[i].toString(), null);
            }
        }
        return result;
    }
}
