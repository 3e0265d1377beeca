/*
 * Keeps one LocalStore per account uuid, each wrapping an SQLiteOpenHelper for the account's
 * database file. Every database access goes through execute, which opens the database through
 * database() after checking the account's storage, optionally wraps the work in a transaction, and
 * turns SQLite errors into MessagingException. Message reads add a caller's condition to
 * MESSAGE_QUERY, filter rows by subject or sender text in Java, and then read each raw blob in
 * chunks and parse it into a LocalMessage. Flags are stored as comma-separated names; pending
 * commands form a queue ordered by row id, with their arguments as a JSON array.
 */
package com.mail.gs.encrypt.mailstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.search.LocalSearch;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An account's messages on the device: one SQLite database per account (file uuid + ".db") with
 * its folders, its messages (flags and raw RFC 822 data) and the queue of commands still to be
 * run against the server.
 */
public class LocalStore extends Store {
    private static final String LOG_TAG = "k9";
    /**
     * The helper calls onUpgrade whenever this number is raised, and onUpgrade drops every table,
     * so raising it discards all stored folders, messages and commands.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * onCreate runs these statements in order. Folder names are unique, which lets createFolders
     * skip existing folders, and a uid can appear only once per folder.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE folders (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE,"
                + " visible_limit INTEGER, last_checked INTEGER NOT NULL DEFAULT 0,"
                + " last_push INTEGER NOT NULL DEFAULT 0, status TEXT)",
        "CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, folder_id INTEGER NOT NULL,"
                + " uid TEXT NOT NULL, subject TEXT, sender TEXT, date INTEGER, internal_date INTEGER,"
                + " size INTEGER NOT NULL DEFAULT 0, flags TEXT NOT NULL DEFAULT '', raw BLOB,"
                + " message_id TEXT, thread_root INTEGER, UNIQUE (folder_id, uid))",
        "CREATE INDEX messages_message_id ON messages (folder_id, message_id)",
        "CREATE INDEX messages_thread_root ON messages (thread_root)",
        "CREATE TABLE pending_commands (id INTEGER PRIMARY KEY AUTOINCREMENT, command TEXT NOT NULL,"
                + " arguments TEXT)"
    };

    /** The columns {@link #readMessage} reads, from messages m joined with their folder f. */
    private static final String MESSAGE_QUERY = "SELECT m.id, m.uid, m.flags, length(m.raw),"
            + " m.thread_root, m.size, m.internal_date, f.name, m.subject, m.sender"
            + " FROM messages m JOIN folders f ON f.id = m.folder_id WHERE ";

    /** SQL condition on a message row: the flag bound as {@link #flagArg} is not set. */
    static final String FLAG_NOT_SET = " instr(',' || flags || ',', ?) = 0 ";

    /** SQL condition on a message row: the flag bound as {@link #flagArg} is set. */
    static final String FLAG_SET = " instr(',' || flags || ',', ?) > 0 ";

    /** Raw messages are read in pieces of this size, well under a cursor window. */
    private static final int RAW_CHUNK = 512 * 1024;

    /**
     * Keyed by account uuid and guarded by locking the map itself in getInstance and
     * removeInstance.
     */
    private static final Map<String, LocalStore> sInstances = new HashMap<>();

    /**
     * Volatile because getInstance replaces it with the caller's latest Account object for the
     * same uuid while other threads may be reading it.
     */
    private volatile Account mAccount;
    private final Context mContext;
    private final String mDatabaseName;
    private final SQLiteOpenHelper mHelper;

    /** Work done with the database; see {@link #execute}. */
    interface DbWork<T> {
        T run(SQLiteDatabase db) throws MessagingException;
    }

    /** A command to run against the server later; {@link #arguments} depend on the command. */
    public static class PendingCommand {
        public long mId;
        public String command;
        public String[] arguments;

        @Override
        public String toString() {
            return command + " " + Arrays.toString(arguments);
        }
    }

    private LocalStore(Account account, Context context) {
        mAccount = account;
        mContext = context;
        mDatabaseName = account.getUuid() + ".db";
        // Without localized collators Android adds no table before onConfigure, so the
        // auto_vacuum setting there still applies to a new database.
        SQLiteDatabase.OpenParams params = new SQLiteDatabase.OpenParams.Builder()
                .addOpenFlags(SQLiteDatabase.NO_LOCALIZED_COLLATORS).build();
        // Nothing is opened here; the file is created or opened on the first getWritableDatabase
        // call in database().
        mHelper = new SQLiteOpenHelper(context, mDatabaseName, DATABASE_VERSION, params) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // Space of deleted data is kept for reuse until compact(); Android's default
                // would shrink the file on every delete.
                db.execSQL("PRAGMA auto_vacuum = NONE");
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                if (K9.DEBUG) {
                    Log.v(LOG_TAG, "Creating local store " + mDatabaseName);
                }
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade keeps no data: every table is dropped and the schema is built again
                // empty.
                db.execSQL("DROP TABLE IF EXISTS folders");
                db.execSQL("DROP TABLE IF EXISTS messages");
                db.execSQL("DROP TABLE IF EXISTS pending_commands");
                onCreate(db);
            }
        };
        // A plain rollback journal: the database file alone then holds the data, so getSize()
        // and compact() mean what they say.
        mHelper.setWriteAheadLoggingEnabled(false);
    }

    /**
     * The store of this account (one per account uuid).
     *
     * @throws UnavailableStorageException when the account's storage can't be used
     */
    public static LocalStore getInstance(Account account, Context context) throws MessagingException {
        // The cache is keyed with the application context, so callers passing different contexts
        // of the same app share one store.
        Context appContext = context.getApplicationContext();
        if (!account.isAvailable(appContext)) {
            throw new UnavailableStorageException("Storage not available for account "
                    + account.getDescription());
        }
        synchronized (sInstances) {
            LocalStore store = sInstances.get(account.getUuid());
            // A cached store built with a different application context is replaced rather than
            // reused.
            if (store == null || store.mContext != appContext) {
                store = new LocalStore(account, appContext);
                sInstances.put(account.getUuid(), store);
            }
            // The cached store always takes the Account object of the latest caller.
            store.mAccount = account;
            return store;
        }
    }

    /**
     * Forgets the account's store and deletes its database (used when the account is deleted).
     */
    public static void removeInstance(Account account, Context context) {
        synchronized (sInstances) {
            LocalStore store = sInstances.remove(account.getUuid());
            if (store != null) {
                // The helper is closed before the file is deleted, so no open handle refers to the
                // deleted database.
                store.mHelper.close();
            }
        }
        // The file is deleted even when no store was cached for the account.
        context.deleteDatabase(account.getUuid() + ".db");
    }

    public Account getAccount() {
        return mAccount;
    }

    /** The open database; throws when the account's storage can't be used. */
    private synchronized SQLiteDatabase database() throws MessagingException {
        // Availability is checked on every access, not only in getInstance, so work started after
        // the storage became unavailable fails with UnavailableStorageException.
        if (!mAccount.isAvailable(mContext)) {
            throw new UnavailableStorageException("Storage not available for account "
                    + mAccount.getDescription());
        }
        try {
            // On the first call this creates the file and runs onConfigure and onCreate; later
            // calls return the already open database. The method is synchronized so that two
            // threads never open it at the same time.
            return mHelper.getWritableDatabase();
        } catch (SQLException e) {
            throw new UnavailableStorageException("Unable to open " + mDatabaseName, e);
        }
    }

    /**
     * Runs the work with the database, inside a transaction when asked; database errors become
     * MessagingExceptions.
     */
    <T> T execute(boolean transaction, DbWork<T> work) throws MessagingException {
        SQLiteDatabase db = database();
        try {
            if (transaction) {
                // When the work throws, setTransactionSuccessful is skipped, so endTransaction in
                // the finally block rolls back everything the work wrote.
                db.beginTransaction();
            }
            try {
                T result = work.run(db);
                if (transaction) {
                    db.setTransactionSuccessful();
                }
                return result;
            } finally {
                if (transaction) {
                    db.endTransaction();
                }
            }
        } catch (SQLException | IllegalStateException e) {
            throw new MessagingException("Database error in " + mDatabaseName, e);
        }
    }

    /** All local folders, by name. */
    @Override
    public List<LocalFolder> getPersonalNamespaces(boolean forceListAll) throws MessagingException {
        return execute(false, db -> {
            List<LocalFolder> folders = new ArrayList<>();
            // The cursor is closed by try-with-resources, even when reading a row fails.
            try (Cursor cursor = db.rawQuery("SELECT name FROM folders ORDER BY name", null)) {
                while (cursor.moveToNext()) {
                    folders.add(new LocalFolder(this, cursor.getString(0)));
                }
            }
            return folders;
        });
    }

    /** The folder with this name; it may not exist yet. */
    @Override
    public LocalFolder getFolder(String name) {
        // No database access happens here, so the folder row is not created.
        return new LocalFolder(this, name);
    }

    /** Creates the folders that don't exist yet, with the given visible limit. */
    public void createFolders(List<LocalFolder> folders, int visibleLimit) throws MessagingException {
        execute(true, db -> {
            for (LocalFolder folder : folders) {
                ContentValues values = new ContentValues();
                values.put("name", folder.getName());
                values.put("visible_limit", visibleLimit);
                // With CONFLICT_IGNORE and unique names, an existing folder keeps its own visible
                // limit. All inserts share one transaction, so either every new folder is added or
                // none is.
                db.insertWithOnConflict("folders", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            return null;
        });
    }

    /** Size of the database file in bytes. */
    public long getSize() {
        // Write-ahead logging is off, so the main file holds all the data. File.length gives 0
        // while the database has not been created yet.
        return mContext.getDatabasePath(mDatabaseName).length();
    }

    /** Gives the space of deleted data back to the file system (VACUUM). */
    public void compact() throws MessagingException {
        if (K9.DEBUG) {
            Log.v(LOG_TAG, "Compacting " + mDatabaseName);
        }
        execute(false, db -> {
            // SQLite refuses VACUUM inside a transaction, which is why execute is called without
            // one here.
            db.execSQL("VACUUM");
            return null;
        });
    }

    /** Removes every message and pending command (folders stay), then compacts. */
    public void clear() throws MessagingException {
        execute(true, db -> {
            db.delete("messages", null, null);
            db.delete("pending_commands", null, null);
            return null;
        });
        // compact runs only after the delete transaction has ended, since VACUUM cannot run inside
        // it.
        compact();
    }

    /** Deletes the database and builds it again, empty. */
    public synchronized void recreate() throws MessagingException {
        Log.i(LOG_TAG, "Recreating local store " + mDatabaseName);
        // Closing first means no open handle is left pointing at the file that is about to be
        // deleted. The method holds the same lock as database(), so no other thread can reopen the
        // file in between.
        mHelper.close();
        mContext.deleteDatabase(mDatabaseName);
        // Reopening runs onCreate on a new file, which leaves the schema in place with no rows.
        database();
    }

    public void resetVisibleLimits(int visibleLimit) throws MessagingException {
        execute(false, db -> {
            ContentValues values = new ContentValues();
            values.put("visible_limit", visibleLimit);
            // Every folder gets the new limit. The returned row count is not used.
            return db.update("folders", values, null, null);
        });
    }

    /** Adds the command to the end of the queue and sets its {@link PendingCommand#mId}. */
    public void addPendingCommand(PendingCommand command) throws MessagingException {
        ContentValues values = new ContentValues();
        values.put("command", command.command);
        // Null arguments are stored as SQL NULL and read back as a null array. An empty array is
        // stored as "[]" and comes back as an empty array.
        if (command.arguments != null) {
            JSONArray arguments = new JSONArray();
            for (String argument : command.arguments) {
                arguments.put(argument);
            }
            values.put("arguments", arguments.toString());
        }
        // insertOrThrow returns the new row id. AUTOINCREMENT keeps ids growing, so ordering by id
        // gives the order in which commands were added.
        command.mId = execute(false, db -> db.insertOrThrow("pending_commands", null, values));
    }

    /** The queued commands, oldest first. */
    public List<PendingCommand> getPendingCommands() throws MessagingException {
        return execute(false, db -> {
            List<PendingCommand> commands = new ArrayList<>();
            try (Cursor cursor = db.rawQuery(
                    "SELECT id, command, arguments FROM pending_commands ORDER BY id", null)) {
                while (cursor.moveToNext()) {
                    PendingCommand command = new PendingCommand();
                    command.mId = cursor.getLong(0);
                    command.command = cursor.getString(1);
                    // A NULL arguments column leaves arguments null; JSON null entries come back
                    // as null elements.
                    if (!cursor.isNull(2)) {
                        JSONArray arguments = new JSONArray(cursor.getString(2));
                        command.arguments = new String[arguments.length()];
                        for (int i = 0; i < arguments.length(); i++) {
                            command.arguments[i] = arguments.isNull(i) ? null : arguments.getString(i);
                        }
                    }
                    commands.add(command);
                }
            } catch (JSONException e) {
                throw new MessagingException("Unreadable pending command", e);
            }
            return commands;
        });
    }

    public void removePendingCommand(PendingCommand command) throws MessagingException {
        // Rows are matched only by mId. AUTOINCREMENT ids start at 1, so a command whose mId was
        // never set (0) removes nothing.
        execute(false, db -> db.delete("pending_commands", "id = ?",
                new String[] {Long.toString(command.mId)}));
    }

    /** The stored messages with these row ids, in the given order (missing ones left out). */
    public List<LocalMessage> getMessagesByIds(List<Long> ids) throws MessagingException {
        return execute(false, db -> {
            List<LocalMessage> messages = new ArrayList<>();
            // One query per id keeps the result in the list's order. An id without a row adds
            // nothing, and a repeated id adds its message again.
            for (Long id : ids) {
                messages.addAll(queryMessages(db, null, null, "m.id = ?", Long.toString(id)));
            }
            return messages;
        });
    }

    /** The thread's root message and every message whose thread root it is. */
    public List<LocalMessage> getMessagesInThread(long threadRootId) throws MessagingException {
        String id = Long.toString(threadRootId);
        // The same id is bound to both placeholders, so the root is returned together with the
        // rows that point to it.
        return execute(false, db -> queryMessages(db, null, null, "(m.id = ? OR m.thread_root = ?)", id, id));
    }

    /** The message with this row id, or null. */
    public LocalMessage getMessageById(long id) throws MessagingException {
        List<LocalMessage> messages = getMessagesByIds(Collections.singletonList(id));
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * The messages not flagged deleted in the search's folders (all when it names none) whose
     * subject or sender contains its text, ignoring case (any message when it has none).
     */
    public List<LocalMessage> searchForMessages(LocalSearch search) throws MessagingException {
        // Arguments must follow the order of the ? placeholders: first the deleted flag, then the
        // folder names.
        StringBuilder where = new StringBuilder(FLAG_NOT_SET);
        List<String> args = new ArrayList<>();
        args.add(flagArg(Flag.DELETED));
        List<String> folders = search.getFolderNames();
        // One placeholder per folder name; for two folders the condition gains " AND f.name IN
        // (?,?)".
        if (!folders.isEmpty()) {
            where.append(" AND f.name IN (").append(String.join(",", Collections.nCopies(folders.size(), "?")))
                    .append(")");
            args.addAll(folders);
        }
        // The text is lower-cased once with Locale.ROOT, the same way contains() lower-cases each
        // column value, so the match ignores case in a way that does not depend on the locale.
        String text = search.getText() == null ? null : search.getText().toLowerCase(Locale.ROOT);
        return execute(false, db -> queryMessages(db, null, text, where.toString(), args.toArray(new String[0])));
    }

    /**
     * The messages matching the condition (over messages m and folders f), in row order, each
     * with its flags and parsed MIME data. With a text, only those whose subject or sender
     * contains it (text in lower case).
     */
    List<LocalMessage> queryMessages(SQLiteDatabase db, LocalFolder folder, String text, String where,
            String... args) throws MessagingException {
        List<LocalMessage> messages = new ArrayList<>();
        // Arguments are bound as strings, and rows come back in row id order.
        try (Cursor cursor = db.rawQuery(MESSAGE_QUERY + where + " ORDER BY m.id", args)) {
            while (cursor.moveToNext()) {
                // Columns 8 and 9 are subject and sender. A row is filtered out before
                // readMessage, so the raw data of a message that does not match is never loaded.
                if (text == null || contains(cursor.getString(8), text) || contains(cursor.getString(9), text)) {
                    messages.add(readMessage(db, cursor, folder));
                }
            }
        }
        return messages;
    }

    private static boolean contains(String value, String lowerCaseText) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(lowerCaseText);
    }

    private LocalMessage readMessage(SQLiteDatabase db, Cursor cursor, LocalFolder folder)
            throws MessagingException {
        // When a folder is given it is shared by all results; otherwise each row gets a new
        // LocalFolder named from column 7.
        LocalMessage message = new LocalMessage(cursor.getString(1),
                folder != null ? folder : new LocalFolder(this, cursor.getString(7)));
        long id = cursor.getLong(0);
        // Column 3 is length(raw), the size of the blob in bytes. A NULL raw gives a message
        // without MIME data, and readRaw is not called.
        RawMimeMessage mime = cursor.isNull(3) ? null : RawMimeMessage.parse(readRaw(db, id, cursor.getInt(3)));
        message.populate(id, parseFlags(cursor.getString(2)), mime, cursor.getLong(4), cursor.getInt(5),
                cursor.isNull(6) ? null : new Date(cursor.getLong(6)));
        return message;
    }

    /** The raw message of a row, read in pieces so that large messages fit through cursors. */
    private static byte[] readRaw(SQLiteDatabase db, long id, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length);
        // substr counts from 1, hence offset + 1. For a 1,200,000-byte message with 524,288-byte
        // chunks, the offsets are 0, 524,288 and 1,048,576, so three queries run and the last one
        // returns 151,424 bytes.
        for (int offset = 0; offset < length; offset += RAW_CHUNK) {
            try (Cursor cursor = db.rawQuery("SELECT substr(raw, ?, ?) FROM messages WHERE id = ?",
                    new String[] {Integer.toString(offset + 1), Integer.toString(RAW_CHUNK), Long.toString(id)})) {
                // A missing row or a NULL chunk writes nothing, so the result can be shorter than
                // the length asked for.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    byte[] chunk = cursor.getBlob(0);
                    out.write(chunk, 0, chunk.length);
                }
            }
        }
        return out.toByteArray();
    }

    /** The first column of the first row as a long; the default when there is none. */
    static long queryLong(SQLiteDatabase db, String sql, long defaultValue, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            // A NULL value gives the default too, as for an aggregate over no rows.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : defaultValue;
        }
    }

    /** The argument that {@link #FLAG_SET} and {@link #FLAG_NOT_SET} take for a flag. */
    static String flagArg(Flag flag) {
        // Commas on both sides mean a flag name never matches part of another name. For a row
        // whose flags are "DELETED", instr looks for ",DELETED," in ",DELETED," and finds it at
        // position 1, so FLAG_SET holds (> 0) and FLAG_NOT_SET does not (= 0).
        return "," + flag.name() + ",";
    }

    /** Flags as stored: their names, comma-separated. */
    static String flagsToString(Set<Flag> flags) {
        StringBuilder result = new StringBuilder();
        for (Flag flag : flags) {
            // The comma goes before every name except the first. An empty set gives "", the
            // column's default.
            result.append(result.length() == 0 ? "" : ",").append(flag.name());
        }
        return result.toString();
    }

    static Set<Flag> parseFlags(String flags) {
        Set<Flag> result = EnumSet.noneOf(Flag.class);
        if (flags != null) {
            // Splitting "" gives one empty name, which is skipped, so an empty column yields no
            // flags.
            for (String name : flags.split(",")) {
                try {
                    if (!name.isEmpty()) {
                        result.add(Flag.valueOf(name));
                    }
                } catch (IllegalArgumentException e) {
                    // An unknown name is dropped, so the row still loads with the flags that could
                    // be read.
                    Log.w(LOG_TAG, "Unknown flag " + name);
                }
            }
        }
        return result;
    }
}
