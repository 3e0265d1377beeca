// Stand-in for the mail library's IMAP folder, handing the work to Jakarta Mail (Angus IMAPFolder).
package com.fsck.k9.mail.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.RawMimeMessage;

import jakarta.mail.Flags;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.search.MessageIDTerm;
import org.eclipse.angus.mail.imap.AppendUID;
import org.eclipse.angus.mail.imap.IMAPFolder;

/**
 * A folder on an IMAP server. Message operations open it read/write when it is not open (or its
 * connection was lost); counts, existence, creation and deletion work on a closed folder.
 * Messages are identified by their IMAP uid and carry this folder.
 */
public class ImapFolder extends Folder {
    /** The flags that exist on the server, with their Jakarta Mail counterparts. */
    private static final Map<Flag, Flags.Flag> SERVER_FLAGS = new LinkedHashMap<>();

    static {
        SERVER_FLAGS.put(Flag.SEEN, Flags.Flag.SEEN);
        SERVER_FLAGS.put(Flag.FLAGGED, Flags.Flag.FLAGGED);
        SERVER_FLAGS.put(Flag.ANSWERED, Flags.Flag.ANSWERED);
        SERVER_FLAGS.put(Flag.DELETED, Flags.Flag.DELETED);
        SERVER_FLAGS.put(Flag.DRAFT, Flags.Flag.DRAFT);
    }

    private static final byte[] CRLF = {'\r', '\n'};

    private final ImapStore mStore;
    private final String mName;
    private IMAPFolder mFolder;

    ImapFolder(ImapStore store, String name) {
        mStore = store;
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    /** Opens the folder read/write ({@link #OPEN_MODE_RW}) or read-only; reopens on a mode change. */
    @Override
    public synchronized void open(int mode) throws MessagingException {
        int jakartaMode = mode == OPEN_MODE_RO ? jakarta.mail.Folder.READ_ONLY : jakarta.mail.Folder.READ_WRITE;
        if (isOpen() && mFolder.getMode() == jakartaMode) {
            return;
        }
        close();
        IMAPFolder folder = mStore.jakartaFolder(mName);
        try {
            folder.open(jakartaMode);
        } catch (jakarta.mail.MessagingException e) {
            throw fail("open", e);
        }
        mFolder = folder;
    }

    @Override
    public synchronized void close() {
        try {
            if (isOpen()) {
                mFolder.close(false);
            }
        } catch (jakarta.mail.MessagingException | IllegalStateException e) {
            // closed anyway
        }
        mFolder = null;
    }

    @Override
    public synchronized boolean isOpen() {
        return mFolder != null && mFolder.isOpen();
    }

    @Override
    public boolean exists() throws MessagingException {
        try {
            return mStore.jakartaFolder(mName).exists();
        } catch (jakarta.mail.MessagingException e) {
            throw fail("check", e);
        }
    }

    @Override
    public boolean create() throws MessagingException {
        try {
            return mStore.jakartaFolder(mName).create(jakarta.mail.Folder.HOLDS_MESSAGES);
        } catch (jakarta.mail.MessagingException e) {
            throw fail("create", e);
        }
    }

    @Override
    public void delete(boolean recurse) throws MessagingException {
        close();
        try {
            if (!mStore.jakartaFolder(mName).delete(recurse)) {
                throw new MessagingException("Unable to delete folder " + mName);
            }
        } catch (jakarta.mail.MessagingException e) {
            throw fail("delete", e);
        }
    }

    @Override
    public int getMessageCount() throws MessagingException {
        try {
            return (isOpen() ? mFolder : mStore.jakartaFolder(mName)).getMessageCount();
        } catch (jakarta.mail.MessagingException e) {
            throw fail("count messages in", e);
        }
    }

    @Override
    public int getUnreadMessageCount() throws MessagingException {
        try {
            return (isOpen() ? mFolder : mStore.jakartaFolder(mName)).getUnreadMessageCount();
        } catch (jakarta.mail.MessagingException e) {
            throw fail("count unread messages in", e);
        }
    }

    @Override
    public Message getMessage(String uid) throws MessagingException {
        long serverUid = parseUid(uid);
        try {
            return serverUid > 0 && openFolder().getMessageByUID(serverUid) != null
                    ? new Message(uid, this) : null;
        } catch (jakarta.mail.MessagingException e) {
            throw fail("get a message from", e);
        }
    }

    @Override
    public List<Message> getMessages(MessageRetrievalListener listener) throws MessagingException {
        try {
            IMAPFolder folder = openFolder();
            jakarta.mail.Message[] all = folder.getMessages();
            jakarta.mail.FetchProfile fp = new jakarta.mail.FetchProfile();
            fp.add(UIDFolder.FetchProfileItem.UID);
            folder.fetch(all, fp);
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < all.length; i++) {
                Message message = new Message(String.valueOf(folder.getUID(all[i])), this);
                messages.add(message);
                if (listener != null) {
                    listener.messageFinished(message, i, all.length);
                }
            }
            return messages;
        } catch (jakarta.mail.MessagingException e) {
            throw fail("list messages in", e);
        }
    }

    /**
     * FLAGS sets the server flags on each message; ENVELOPE its headers (as a header-only
     * message), size and internal date; BODY the whole message; TEXT_PARTS the message with
     * only its text parts' content. Messages the server no longer has are skipped.
     */
    @Override
    public void fetch(List<? extends Message> messages, FetchProfile fp, MessageRetrievalListener listener)
            throws MessagingException {
        if (messages.isEmpty()) {
            return;
        }
        try {
            IMAPFolder folder = openFolder();
            jakarta.mail.Message[] found = serverMessages(folder, messages);
            jakarta.mail.FetchProfile jakartaFp = new jakarta.mail.FetchProfile();
            if (fp.contains(FetchProfile.Item.FLAGS)) {
                jakartaFp.add(jakarta.mail.FetchProfile.Item.FLAGS);
            }
            if (fp.contains(FetchProfile.Item.ENVELOPE)) {
                jakartaFp.add(IMAPFolder.FetchProfileItem.HEADERS);
                jakartaFp.add(jakarta.mail.FetchProfile.Item.SIZE);
                jakartaFp.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
            }
            folder.fetch(nonNull(found), jakartaFp);
            boolean content = fp.contains(FetchProfile.Item.BODY) || fp.contains(FetchProfile.Item.TEXT_PARTS);
            for (int i = 0; i < found.length; i++) {
                MimeMessage server = (MimeMessage) found[i];
                Message message = messages.get(i);
                if (server == null) {
                    continue;
                }
                if (fp.contains(FetchProfile.Item.FLAGS)) {
                    Flags flags = server.getFlags();
                    for (Map.Entry<Flag, Flags.Flag> flag : SERVER_FLAGS.entrySet()) {
                        message.setFlag(flag.getKey(), flags.contains(flag.getValue()));
                    }
                }
                if (fp.contains(FetchProfile.Item.ENVELOPE)) {
                    if (!content) {
                        message.setMimeMessage(RawMimeMessage.parse(headers(server.getAllHeaderLines())));
                    }
                    message.setSize(server.getSize());
                    message.setInternalDate(server.getReceivedDate());
                }
                if (fp.contains(FetchProfile.Item.BODY)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    server.writeTo(out);
                    message.setMimeMessage(RawMimeMessage.parse(out.toByteArray()));
                    if (message.getSize() == 0) {
                        message.setSize(out.size());
                    }
                } else if (fp.contains(FetchProfile.Item.TEXT_PARTS)) {
                    message.setMimeMessage(MimeUtility.partialCopy(server));
                }
                if (listener != null) {
                    listener.messageFinished(message, i, found.length);
                }
            }
        } catch (jakarta.mail.MessagingException | IOException | IllegalStateException e) {
            throw fail("fetch messages from", e);
        }
    }

    /**
     * Downloads the content of the part of the server's message with the same part id as
     * {@code part} (a {@link BodyPart} of the local copy) and sets it into {@code part}, under the
     * local part's headers less {@code X-Part-Missing}.
     */
    @Override
    public void fetchPart(Message message, Part part, MessageRetrievalListener listener)
            throws MessagingException {
        if (!(part instanceof BodyPart)) {
            throw new MessagingException("Only a body part can be fetched on its own");
        }
        if (message == null) {
            throw new MessagingException("No such message in " + mName);
        }
        String partId = ((BodyPart) part).getPartId();
        try {
            long uid = parseUid(message.getUid());
            jakarta.mail.Message found = uid > 0 ? openFolder().getMessageByUID(uid) : null;
            if (found == null) {
                throw new MessagingException("Message " + message.getUid() + " is not in " + mName);
            }
            Message server = new Message(message.getUid(), this);
            server.setMimeMessage((MimeMessage) found);
            BodyPart serverPart = findPart(server, partId);
            if (serverPart == null) {
                throw new MessagingException("Message " + message.getUid() + " has no part " + partId);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(headers(((BodyPart) part).getMimePart()
                    .getNonMatchingHeaderLines(new String[] {"X-Part-Missing"})));
            try (InputStream in = serverPart.getMimePart().getRawInputStream()) {
                in.transferTo(out);
            }
            ((BodyPart) part).setMimePart(new MimeBodyPart(new ByteArrayInputStream(out.toByteArray())));
            if (listener != null) {
                listener.messageFinished(message, 0, 1);
            }
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw fail("fetch part " + partId + " from", e);
        }
    }

    /** Sets or clears the server flags among {@code flags}; local-only (X_) flags are ignored. */
    @Override
    public void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value)
            throws MessagingException {
        Flags serverFlags = new Flags();
        for (Flag flag : flags) {
            if (SERVER_FLAGS.containsKey(flag)) {
                serverFlags.add(SERVER_FLAGS.get(flag));
            }
        }
        if (serverFlags.getSystemFlags().length == 0 || messages.isEmpty()) {
            return;
        }
        try {
            IMAPFolder folder = openFolder();
            folder.setFlags(nonNull(serverMessages(folder, messages)), serverFlags, value);
        } catch (jakarta.mail.MessagingException | IllegalStateException e) {
            throw fail("set flags in", e);
        }
    }

    @Override
    public Map<String, String> copyMessages(List<? extends Message> messages, Folder folder)
            throws MessagingException {
        Map<String, String> uidMap = new HashMap<>();
        try {
            IMAPFolder source = openFolder();
            jakarta.mail.Message[] found = serverMessages(source, messages);
            List<String> oldUids = new ArrayList<>();
            List<jakarta.mail.Message> copied = new ArrayList<>();
            for (int i = 0; i < found.length; i++) {
                if (found[i] != null) {
                    oldUids.add(messages.get(i).getUid());
                    copied.add(found[i]);
                }
            }
            if (copied.isEmpty()) {
                return uidMap;
            }
            IMAPFolder destination = mStore.jakartaFolder(folder.getName());
            AppendUID[] newUids = source.copyUIDMessages(copied.toArray(new jakarta.mail.Message[0]), destination);
            Map<String, String> byMessageId = new HashMap<>();
            for (int i = 0; i < copied.size(); i++) {
                if (newUids != null && newUids[i] != null) {
                    uidMap.put(oldUids.get(i), String.valueOf(newUids[i].uid));
                } else {
                    byMessageId.put(oldUids.get(i), ((MimeMessage) copied.get(i)).getMessageID());
                }
            }
            mapByMessageId(destination, byMessageId, uidMap);
        } catch (jakarta.mail.MessagingException | IllegalStateException e) {
            throw fail("copy messages from", e);
        }
        return uidMap;
    }

    /** Appends the messages' MIME data with their server flags. */
    @Override
    public Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
        Map<String, String> uidMap = new HashMap<>();
        if (messages.isEmpty()) {
            return uidMap;
        }
        try {
            IMAPFolder folder = isOpen() ? mFolder : mStore.jakartaFolder(mName);
            jakarta.mail.Message[] appended = new jakarta.mail.Message[messages.size()];
            for (int i = 0; i < appended.length; i++) {
                Message message = messages.get(i);
                MimeMessage mime = message.getMimeMessage();
                if (mime == null) {
                    throw new MessagingException("Message " + message.getUid() + " has no content");
                }
                mime.setFlags(new Flags(), false);
                for (Map.Entry<Flag, Flags.Flag> flag : SERVER_FLAGS.entrySet()) {
                    mime.setFlag(flag.getValue(), message.isSet(flag.getKey()));
                }
                appended[i] = mime;
            }
            AppendUID[] newUids = folder.appendUIDMessages(appended);
            Map<String, String> byMessageId = new HashMap<>();
            for (int i = 0; i < appended.length; i++) {
                String oldUid = messages.get(i).getUid();
                if (newUids != null && newUids[i] != null) {
                    uidMap.put(oldUid, String.valueOf(newUids[i].uid));
                } else {
                    byMessageId.put(oldUid, messages.get(i).getMessageId());
                }
            }
            mapByMessageId(folder, byMessageId, uidMap);
        } catch (jakarta.mail.MessagingException e) {
            throw fail("append messages to", e);
        }
        return uidMap;
    }

    @Override
    public void expunge() throws MessagingException {
        try {
            openFolder().expunge();
        } catch (jakarta.mail.MessagingException | IllegalStateException e) {
            throw fail("expunge", e);
        }
    }

    private IMAPFolder openFolder() throws MessagingException {
        synchronized (this) {
            if (!isOpen()) {
                open(OPEN_MODE_RW);
            }
            return mFolder;
        }
    }

    /** The server's messages for the given ones, index for index; null where it has none. */
    private static jakarta.mail.Message[] serverMessages(IMAPFolder folder, List<? extends Message> messages)
            throws jakarta.mail.MessagingException {
        List<Long> uids = new ArrayList<>();
        for (Message message : messages) {
            long uid = parseUid(message.getUid());
            if (uid > 0) {
                uids.add(uid);
            }
        }
        jakarta.mail.Message[] found = uids.isEmpty() ? new jakarta.mail.Message[0]
                : folder.getMessagesByUID(uids.stream().mapToLong(Long::longValue).toArray());
        jakarta.mail.Message[] result = new jakarta.mail.Message[messages.size()];
        for (int i = 0, j = 0; i < result.length; i++) {
            if (parseUid(messages.get(i).getUid()) > 0) {
                result[i] = found[j++];
            }
        }
        return result;
    }

    private static jakarta.mail.Message[] nonNull(jakarta.mail.Message[] messages) {
        List<jakarta.mail.Message> list = new ArrayList<>();
        for (jakarta.mail.Message message : messages) {
            if (message != null) {
                list.add(message);
            }
        }
        return list.toArray(new jakarta.mail.Message[0]);
    }

    /** Fills in new uids by finding each Message-ID in the destination (highest uid wins). */
    private static void mapByMessageId(IMAPFolder destination, Map<String, String> messageIds,
            Map<String, String> uidMap) throws jakarta.mail.MessagingException {
        if (messageIds.isEmpty()) {
            return;
        }
        boolean wasOpen = destination.isOpen();
        if (!wasOpen) {
            destination.open(jakarta.mail.Folder.READ_ONLY);
        }
        try {
            for (Map.Entry<String, String> entry : messageIds.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                long newUid = 0;
                for (jakarta.mail.Message hit : destination.search(new MessageIDTerm(entry.getValue()))) {
                    newUid = Math.max(newUid, destination.getUID(hit));
                }
                if (newUid > 0) {
                    uidMap.put(entry.getKey(), String.valueOf(newUid));
                }
            }
        } finally {
            if (!wasOpen) {
                destination.close(false);
            }
        }
    }

    /** The part with this IMAP section id, searched from the message's MIME tree. */
    private static BodyPart findPart(Part parent, String partId) throws MessagingException {
        for (BodyPart child : MimeUtility.getBodyParts(parent)) {
            if (child.getPartId().equals(partId)) {
                return child;
            }
            if (partId.startsWith(child.getPartId() + ".")) {
                return findPart(child, partId);
            }
        }
        return null;
    }

    /** The header lines as a header block, ending with the empty line. */
    private static byte[] headers(Enumeration<String> lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (lines.hasMoreElements()) {
            out.writeBytes(lines.nextElement().getBytes(StandardCharsets.UTF_8));
            out.writeBytes(CRLF);
        }
        out.writeBytes(CRLF);
        return out.toByteArray();
    }

    /** The IMAP uid in a message uid; 0 when it is not one (such as a local-only uid). */
    private static long parseUid(String uid) {
        try {
            return uid == null ? 0 : Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private MessagingException fail(String action, Exception e) {
        return new MessagingException("Unable to " + action + " folder " + mName + ": " + e.getMessage(), e);
    }
}
