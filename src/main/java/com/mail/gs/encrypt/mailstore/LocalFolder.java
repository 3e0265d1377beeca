/*
 * Maps the Folder API onto the local SQLite tables folders and messages owned by LocalStore. Every
 * operation runs as a lambda through mStore.execute, with the first argument true where several
 * rows are changed together. Message rows are located by rowId: the stored id of a LocalMessage,
 * else the message's uid within this folder. Messages are stored as raw MIME bytes plus header
 * columns, and thread_root links replies to earlier messages. The folder row is created on demand
 * by requireId from open, create, appendMessages, copyMessages and every column write.
 */
package com.mail.gs.encrypt.mailstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fsck.k9.mail.Address;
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
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

/**
 * A folder of the local store. The object only names the folder: every call reads or writes the
 * database, so several objects for the same name see the same folder.
 */
public class LocalFolder extends Folder {
    private static final String LOG_TAG = "k9";

    /** Prefix of the uids of messages that exist only locally (not yet on the server). */
    private static final String LOCAL_UID_PREFIX = "Local";

    /** SQL condition on a message row (no alias): it is in the folder named by the argument. */
    private static final String IN_FOLDER = " folder_id = (SELECT id FROM folders WHERE name = ?) ";

    private final LocalStore mStore;
    private final String mName;
    /**
     * Only open, close and delete change this flag, and no other method checks it: reads and
     * writes work whether or not the folder is open.
     */
    private volatile boolean mOpen;

    public LocalFolder(LocalStore store, String name) {
        mStore = store;
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    Account getAccount() {
        return mStore.getAccount();
    }

    /** Opens the folder, creating it when it does not exist yet. */
    @Override
    public void open(int mode) throws MessagingException {
        // Creating the row here means later writes by id find an existing folder.
        mStore.execute(false, this::requireId);
        mOpen = true;
    }

    @Override
    public void close() {
        mOpen = false;
    }

    @Override
    public boolean isOpen() {
        return mOpen;
    }

    @Override
    public boolean exists() throws MessagingException {
        return mStore.execute(false, this::findId) != 0;
    }

    @Override
    public boolean create() throws MessagingException {
        mStore.execute(false, this::requireId);
        // Returns true even when the row already existed, since requireId creates a row only when
        // none is found.
        return true;
    }

    /** Removes the folder and its messages. */
    @Override
    public void delete(boolean recurse) throws MessagingException {
        if (K9.DEBUG) {
            Log.v(LOG_TAG, "Deleting local folder " + mName);
        }
        // Messages go first because IN_FOLDER finds the folder id by name; deleting the folder row
        // first would turn the subquery into NULL and leave the messages behind.
        mStore.execute(true, db -> {
            String[] args = {mName};
            db.delete("messages", IN_FOLDER, args);
            return db.delete("folders", "name = ?", args);
        });
        mOpen = false;
    }

    /** The folder's row id; 0 when it does not exist (or can't be read). */
    public long getId() {
        try {
            // Read errors are logged and reported as 0, the same value as a missing folder, so
            // callers cannot tell the two apart.
            return mStore.execute(false, this::findId);
        } catch (MessagingException e) {
            Log.w(LOG_TAG, "Unable to read the id of folder " + mName, e);
            return 0;
        }
    }

    private long findId(SQLiteDatabase db) {
        return LocalStore.queryLong(db, "SELECT id FROM folders WHERE name = ?", 0, mName);
    }

    /** The folder's row id, creating the folder when it does not exist. */
    private long requireId(SQLiteDatabase db) {
        // findId returns 0 when no row has the name, which is the signal to insert.
        long id = findId(db);
        if (id == 0) {
            ContentValues values = new ContentValues();
            values.put("name", mName);
            // A new folder starts with the account's display count as its visible limit.
            values.put("visible_limit", getAccount().getDisplayCount());
            id = db.insertWithOnConflict("folders", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            // -1 means no row was inserted, for instance when the ignore conflict rule skipped it,
            // so the id is read again; if that also finds none, 0 is returned.
            if (id == -1) {
                id = findId(db);
            }
        }
        return id;
    }

    /** Messages not flagged deleted. */
    @Override
    public int getMessageCount() throws MessagingException {
        return count(LocalStore.FLAG_NOT_SET, LocalStore.flagArg(Flag.DELETED));
    }

    /** Messages neither seen nor flagged deleted. */
    @Override
    public int getUnreadMessageCount() throws MessagingException {
        // The flag arguments follow the order of the placeholders: SEEN for the first condition,
        // DELETED for the second.
        return count(LocalStore.FLAG_NOT_SET + " AND " + LocalStore.FLAG_NOT_SET,
                LocalStore.flagArg(Flag.SEEN), LocalStore.flagArg(Flag.DELETED));
    }

    /** Messages flagged, not flagged deleted. */
    public int getFlaggedMessageCount() throws MessagingException {
        return count(LocalStore.FLAG_SET + " AND " + LocalStore.FLAG_NOT_SET,
                LocalStore.flagArg(Flag.FLAGGED), LocalStore.flagArg(Flag.DELETED));
    }

    private int count(String where, String... flagArgs) throws MessagingException {
        // The folder name fills IN_FOLDER's placeholder first, then the flag arguments follow in
        // order; for unread counts this gives {mName, flagArg(SEEN), flagArg(DELETED)}.
        String[] args = new String[flagArgs.length + 1];
        args[0] = mName;
        System.arraycopy(flagArgs, 0, args, 1, flagArgs.length);
        return mStore.execute(false, db -> (int) LocalStore.queryLong(db,
                "SELECT COUNT(*) FROM messages WHERE" + IN_FOLDER + "AND " + where, 0, args));
    }

    /** The message with this uid, flags and MIME data loaded; null when there is none. */
    @Override
    public LocalMessage getMessage(String uid) throws MessagingException {
        // queryMessages uses m for the messages table and f for folders; if several rows match,
        // only the first is returned.
        List<LocalMessage> messages = mStore.execute(false, db -> mStore.queryMessages(db, this, null,
                "f.name = ? AND m.uid = ?", mName, uid));
        return messages.isEmpty() ? null : messages.get(0);
    }

    /** The messages not flagged deleted, oldest row first. */
    @Override
    public List<LocalMessage> getMessages(MessageRetrievalListener listener) throws MessagingException {
        List<LocalMessage> messages = mStore.execute(false, db -> mStore.queryMessages(db, this, null,
                "f.name = ? AND" + LocalStore.FLAG_NOT_SET, mName, LocalStore.flagArg(Flag.DELETED)));
        // The listener is told only after all rows are loaded, with each message's index and the
        // total count.
        if (listener != null) {
            for (int i = 0; i < messages.size(); i++) {
                listener.messageFinished(messages.get(i), i, messages.size());
            }
        }
        return messages;
    }

    /** Loads the stored flags and MIME data into the messages (whatever the profile asks for). */
    @Override
    public void fetch(List<? extends Message> messages, FetchProfile fp, MessageRetrievalListener listener)
            throws MessagingException {
        // The fetch profile is not consulted: every stored field is loaded whatever it asks for.
        mStore.execute(false, db -> {
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                long id = rowId(db, message);
                List<LocalMessage> stored = id == 0 ? Collections.emptyList()
                        : mStore.queryMessages(db, this, null, "m.id = ?", Long.toString(id));
                // A message with no stored row is skipped without a listener call, so indexes
                // passed to the listener can have gaps.
                if (stored.isEmpty()) {
                    continue;
                }
                LocalMessage source = stored.get(0);
                // A LocalMessage takes the stored row id as well; any other Message gets every
                // Flag set to its stored state, so flags absent from the row are cleared on the
                // object.
                if (message instanceof LocalMessage) {
                    ((LocalMessage) message).populate(source.getId(), source.getFlags(),
                            source.getMimeMessage(), source.getRootId(), source.getSize(),
                            source.getInternalDate());
                } else {
                    for (Flag flag : Flag.values()) {
                        message.setFlag(flag, source.isSet(flag));
                    }
                    message.setMimeMessage(source.getMimeMessage());
                    message.setSize(source.getSize());
                    message.setInternalDate(source.getInternalDate());
                }
                if (listener != null) {
                    listener.messageFinished(message, i, messages.size());
                }
            }
            return null;
        });
    }

    /** Nothing to do: the content of local messages is already here. */
    @Override
    public void fetchPart(Message message, Part part, MessageRetrievalListener listener) {
    }

    /** Sets or clears the flags on the stored messages and on the objects. */
    @Override
    public void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value)
            throws MessagingException {
        // A message with no row still gets the flags changed on the object, so memory and database
        // can differ for unstored messages.
        mStore.execute(true, db -> {
            for (Message message : messages) {
                long id = rowId(db, message);
                if (id != 0) {
                    updateFlags(db, id, flags, value);
                }
                if (message instanceof LocalMessage) {
                    ((LocalMessage) message).setFlagsInMemory(flags, value);
                } else {
                    for (Flag flag : flags) {
                        message.setFlag(flag, value);
                    }
                }
            }
            return null;
        });
    }

    /** Sets or clears flags of a stored message (read, changed and written in one go). */
    void updateFlags(long id, Set<Flag> flags, boolean value) throws MessagingException {
        mStore.execute(true, db -> {
            updateFlags(db, id, flags, value);
            return null;
        });
    }

    /**
     * Reads the flags string, changes the set and writes it back. For example, stored {SEEN} with
     * FLAGGED and value true becomes {SEEN, FLAGGED}. A missing row means no change.
     */
    private static void updateFlags(SQLiteDatabase db, long id, Set<Flag> flags, boolean value) {
        String[] args = {Long.toString(id)};
        Set<Flag> stored;
        try (Cursor cursor = db.rawQuery("SELECT flags FROM messages WHERE id = ?", args)) {
            if (!cursor.moveToFirst()) {
                return;
            }
            stored = LocalStore.parseFlags(cursor.getString(0));
        }
        if (value) {
            stored.addAll(flags);
        } else {
            stored.removeAll(flags);
        }
        ContentValues values = new ContentValues();
        values.put("flags", LocalStore.flagsToString(stored));
        db.update("messages", values, "id = ?", args);
    }

    /** Gives a stored message another uid; a different row of the folder with that uid goes. */
    void updateUid(long id, String uid) throws MessagingException {
        mStore.execute(true, db -> {
            String[] ids = {Long.toString(id)};
            // The other row with the target uid in the same folder is removed first, so the folder
            // never holds two rows with one uid; id != ? keeps the message itself.
            db.delete("messages", "folder_id = (SELECT folder_id FROM messages WHERE id = ?) AND uid = ? AND id != ?",
                    new String[] {ids[0], uid, ids[0]});
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            return db.update("messages", values, "id = ?", ids);
        });
    }

    /**
     * Stores the messages: flags, raw MIME data (when loaded), header columns and thread root. A
     * message with the uid of a stored one replaces it (keeping its row); one without a uid gets
     * a local uid.
     *
     * @return the given uid of each message mapped to its uid here
     */
    @Override
    public Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
        // requireId creates the folder if needed; store then updates a row with the same uid or
        // inserts a new one.
        return mStore.execute(true, db -> {
            long folderId = requireId(db);
            Map<String, String> uids = new HashMap<>();
            for (Message message : messages) {
                String uid = message.getUid() != null ? message.getUid() : newLocalUid();
                store(db, folderId, message, uid);
                uids.put(message.getUid(), uid);
            }
            return uids;
        });
    }

    /**
     * Copies the messages into another folder of this store, each under a new local uid.
     *
     * @return the uid of each copied message mapped to the uid of its copy
     */
    @Override
    public Map<String, String> copyMessages(List<? extends Message> messages, Folder folder)
            throws MessagingException {
        // The destination must share this store object, because the copy is written with the same
        // database handle.
        if (!(folder instanceof LocalFolder) || ((LocalFolder) folder).mStore != mStore) {
            throw new MessagingException("Can only copy to a folder of the same local store");
        }
        LocalFolder destination = (LocalFolder) folder;
        return mStore.execute(true, db -> {
            // The copy is built from the freshly read row, not the given object, so unsaved
            // in-memory changes are not copied.
            long destinationId = destination.requireId(db);
            Map<String, String> uids = new HashMap<>();
            for (Message message : messages) {
                long id = rowId(db, message);
                List<LocalMessage> stored = id == 0 ? Collections.emptyList()
                        : mStore.queryMessages(db, this, null, "m.id = ?", Long.toString(id));
                // Messages with no stored row are skipped and left out of the returned map.
                if (!stored.isEmpty()) {
                    String uid = newLocalUid();
                    destination.store(db, destinationId, stored.get(0), uid);
                    uids.put(message.getUid(), uid);
                }
            }
            return uids;
        });
    }

    /**
     * Moves the messages into another folder of this store: copies, then removes the originals.
     *
     * @return the uid of each moved message mapped to its uid in the destination
     */
    public Map<String, String> moveMessages(List<? extends Message> messages, Folder folder)
            throws MessagingException {
        return mStore.execute(true, db -> {
            // Copies are written before the originals are removed; the null listener means no
            // removal events are sent.
            Map<String, String> uids = copyMessages(messages, folder);
            destroyMessages(messages, null);
            return uids;
        });
    }

    /** Removes the messages flagged deleted. */
    @Override
    public void expunge() throws MessagingException {
        // Only rows flagged deleted in this folder are removed; message objects already held
        // elsewhere are not touched.
        mStore.execute(false, db -> db.delete("messages", IN_FOLDER + "AND" + LocalStore.FLAG_SET,
                new String[] {mName, LocalStore.flagArg(Flag.DELETED)}));
    }

    /** Removes the messages' rows and tells the listener (which may be null) of each. */
    public void destroyMessages(List<? extends Message> messages, MessageRemovalListener listener)
            throws MessagingException {
        mStore.execute(true, db -> {
            for (Message message : messages) {
                long id = rowId(db, message);
                if (id != 0) {
                    db.delete("messages", "id = ?", new String[] {Long.toString(id)});
                }
            }
            return null;
        });
        // The listener is called after all deletes, once for every given message, including those
        // that had no row.
        if (listener != null) {
            for (Message message : messages) {
                listener.messageRemoved(message);
            }
        }
    }

    /**
     * Puts a part fetched later (a {@link BodyPart} with its content) into the stored message in
     * place of the part with the same part id, and saves it. When no part is missing any more the
     * message is marked fully downloaded.
     */
    public void addPartToMessage(LocalMessage message, Part part) throws MessagingException {
        // Only a BodyPart that already carries its MIME content can replace a stored part.
        if (!(part instanceof BodyPart) || part.getMimePart() == null) {
            throw new MessagingException("Not a fetched body part: " + part);
        }
        String partId = ((BodyPart) part).getPartId();
        mStore.execute(true, db -> {
            long id = rowId(db, message);
            List<LocalMessage> stored = id == 0 ? Collections.emptyList()
                    : mStore.queryMessages(db, this, null, "m.id = ?", Long.toString(id));
            if (stored.isEmpty() || stored.get(0).getMimeMessage() == null) {
                throw new MessagingException("Message " + message.getUid() + " is not stored in " + mName);
            }
            MimeMessage mime = stored.get(0).getMimeMessage();
            // The search runs over the stored message's own tree, so the replacement goes into the
            // object that is saved back.
            BodyPart target = findPart(stored.get(0), partId);
            if (target == null) {
                throw new MessagingException("No part " + partId + " in message " + message.getUid());
            }
            try {
                Multipart parent = target.getMimePart().getParent();
                // The match is by object identity, and the new part goes in at the same index so
                // the order of parts is kept; if no parent part matches, nothing is replaced,
                // though the message is still saved.
                for (int i = 0; i < parent.getCount(); i++) {
                    if (parent.getBodyPart(i) == target.getMimePart()) {
                        parent.removeBodyPart(i);
                        parent.addBodyPart(((BodyPart) part).getMimePart(), i);
                        break;
                    }
                }
                // saveChanges updates the MIME headers before the bytes are written back.
                mime.saveChanges();
            } catch (jakarta.mail.MessagingException e) {
                throw new MessagingException("Unable to add part " + partId + " to message "
                        + message.getUid(), e);
            }
            ContentValues values = new ContentValues();
            values.put("raw", RawMimeMessage.toBytes(mime));
            db.update("messages", values, "id = ?", new String[] {Long.toString(id)});
            message.setMimeMessage(mime);
            // Once nothing is missing, the flags switch from partial to full download, both in the
            // row and on the object.
            if (!MimeUtility.hasMissingParts(message)) {
                updateFlags(db, id, EnumSet.of(Flag.X_DOWNLOADED_FULL), true);
                updateFlags(db, id, EnumSet.of(Flag.X_DOWNLOADED_PARTIAL), false);
                message.setFlagsInMemory(EnumSet.of(Flag.X_DOWNLOADED_FULL), true);
                message.setFlagsInMemory(EnumSet.of(Flag.X_DOWNLOADED_PARTIAL), false);
            }
            return null;
        });
    }

    /** The part with this IMAP part id in the part's tree, or null. */
    private static BodyPart findPart(Part part, String partId) throws MessagingException {
        // Depth-first search: each child is checked before its own children, and the first match
        // wins.
        for (BodyPart child : MimeUtility.getBodyParts(part)) {
            if (partId.equals(child.getPartId())) {
                return child;
            }
            BodyPart found = findPart(child, partId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** When the folder was last synchronized (0 when never or unknown). */
    @Override
    public long getLastChecked() {
        return readLong("last_checked");
    }

    @Override
    public void setLastChecked(long lastChecked) throws MessagingException {
        // The base class keeps the value on the object as well as in the folder row.
        super.setLastChecked(lastChecked);
        write("last_checked", lastChecked);
    }

    @Override
    public long getLastPush() {
        return readLong("last_push");
    }

    @Override
    public void setLastPush(long lastPush) throws MessagingException {
        super.setLastPush(lastPush);
        write("last_push", lastPush);
    }

    /** The folder's status text (such as the last synchronization error); null when none. */
    public String getStatus() {
        try {
            return mStore.execute(false, db -> {
                try (Cursor cursor = db.rawQuery("SELECT status FROM folders WHERE name = ?", new String[] {mName})) {
                    // A missing row and a NULL status both give null.
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                }
            });
        } catch (MessagingException e) {
            Log.w(LOG_TAG, "Unable to read the status of folder " + mName, e);
            return null;
        }
    }

    public void setStatus(String status) throws MessagingException {
        write("status", status);
    }

    /** How many messages of the folder are shown. */
    public int getVisibleLimit() {
        // The stored long is narrowed to int; 0 when the row is missing or cannot be read.
        return (int) readLong("visible_limit");
    }

    public void setVisibleLimit(int visibleLimit) throws MessagingException {
        write("visible_limit", visibleLimit);
    }

    /** A long column of the folder's row; 0 when absent or unreadable. */
    private long readLong(String column) {
        try {
            // The column name is joined into the SQL text; this private method is called only with
            // fixed names from this class.
            return mStore.execute(false, db -> LocalStore.queryLong(db,
                    "SELECT " + column + " FROM folders WHERE name = ?", 0, mName));
        } catch (MessagingException e) {
            Log.w(LOG_TAG, "Unable to read " + column + " of folder " + mName, e);
            return 0;
        }
    }

    /** Writes a column of the folder's row, creating the folder when needed. */
    private void write(String column, Object value) throws MessagingException {
        mStore.execute(false, db -> {
            ContentValues values = new ContentValues();
            // The value's type chooses the ContentValues put: null writes NULL, a String stays
            // text, and any other value must be a Number and is stored as a long;
            // setVisibleLimit(25), for example, writes 25L.
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else {
                values.put(column, ((Number) value).longValue());
            }
            // requireId runs inside the same lambda, so writing to a folder that does not exist
            // yet creates it before the update.
            return db.update("folders", values, "id = ?", new String[] {Long.toString(requireId(db))});
        });
    }

    /** The row id of a message of this folder: a stored LocalMessage's own, else by uid; 0 if none. */
    private long rowId(SQLiteDatabase db, Message message) {
        // A LocalMessage with id 0 has no row yet, so it falls back to the uid lookup like any
        // other message.
        if (message instanceof LocalMessage && ((LocalMessage) message).getId() != 0) {
            return ((LocalMessage) message).getId();
        }
        if (message.getUid() == null) {
            return 0;
        }
        return LocalStore.queryLong(db, "SELECT id FROM messages WHERE" + IN_FOLDER + "AND uid = ?", 0,
                mName, message.getUid());
    }

    /** Writes a message into the folder under this uid; returns its row id. */
    private long store(SQLiteDatabase db, long folderId, Message message, String uid) throws MessagingException {
        String[] key = {Long.toString(folderId), uid};
        // A row with the same folder and uid decides between update and insert.
        long existing = LocalStore.queryLong(db, "SELECT id FROM messages WHERE folder_id = ? AND uid = ?", 0, key);
        ContentValues values = new ContentValues();
        values.put("folder_id", folderId);
        values.put("uid", uid);
        values.put("flags", LocalStore.flagsToString(message.getFlags()));
        // ContentValues holds only the columns put, so on update an absent internal date keeps the
        // stored one.
        if (message.getInternalDate() != null) {
            values.put("internal_date", message.getInternalDate().getTime());
        }
        values.put("size", message.getSize());
        // Raw bytes and header columns are written only when MIME data is loaded, so storing a
        // message without it over an existing row keeps that row's content.
        if (message.getMimeMessage() != null) {
            byte[] raw = message.toBytes();
            Address[] from = message.getFrom();
            values.put("raw", raw);
            values.put("subject", message.getSubject());
            values.put("sender", from.length > 0 ? from[0].toString() : null);
            values.put("date", message.getSentDate() == null ? null : message.getSentDate().getTime());
            values.put("message_id", message.getMessageId() == null ? null : message.getMessageId().trim());
            // A size of 0 or less is replaced by the raw length; for example, size 0 with 2048 raw
            // bytes stores 2048.
            if (message.getSize() <= 0) {
                values.put("size", raw.length);
            }
        }
        // The row's own id is excluded, so an updated message cannot find itself as a thread
        // parent.
        long root = findThreadRoot(db, folderId, message, existing);
        if (root != 0) {
            values.put("thread_root", root);
        }
        long id = existing;
        if (existing != 0) {
            db.update("messages", values, "id = ?", new String[] {Long.toString(existing)});
        } else {
            id = db.insertOrThrow("messages", null, values);
            // The row id is known only after the insert, so a new message that refers to no stored
            // message becomes its own thread root in a second write.
            if (root == 0) {
                ContentValues own = new ContentValues();
                own.put("thread_root", id);
                db.update("messages", own, "id = ?", new String[] {Long.toString(id)});
            }
        }
        if (K9.DEBUG) {
            Log.v(LOG_TAG, "Stored message " + uid + " in " + mName + " as row " + id);
        }
        return id;
    }

    /**
     * The thread root of the closest stored message of this folder that the message refers to
     * (In-Reply-To, then References from the last); 0 when it refers to none.
     */
    private static long findThreadRoot(SQLiteDatabase db, long folderId, Message message, long ownId) {
        // The references are copied before reversing, so the message's own list is left unchanged;
        // the last entry is then tried first.
        List<String> references = new ArrayList<>(message.getReferences());
        Collections.reverse(references);
        for (String reference : references) {
            try (Cursor cursor = db.rawQuery("SELECT id, thread_root FROM messages"
                    + " WHERE folder_id = ? AND message_id = ? AND id != ? LIMIT 1",
                    new String[] {Long.toString(folderId), reference, Long.toString(ownId)})) {
                if (cursor.moveToFirst()) {
                    // When the matched row has a NULL thread_root, the row itself is used as the
                    // root.
                    return cursor.isNull(1) ? cursor.getLong(0) : cursor.getLong(1);
                }
            }
        }
        return 0;
    }

    private static String newLocalUid() {
        // Appends a random UUID string to the local prefix, so local uids stand apart from the
        // uids given by messages.
        return LOCAL_UID_PREFIX + UUID.randomUUID();
    }
}
