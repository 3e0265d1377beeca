/*
 * Keeps one account's settings in fields that start at their declared defaults. The constructor
 * replaces each field with the value stored under the uuid-prefixed key when there is one, and
 * save writes them all back along with the uuid list that Preferences reads. The remote store is
 * built on first use from the store URI and dropped when that URI changes. The local store is
 * looked up again on each call. Preferences creates and lists these objects, and
 * MessagingController reads their folder names, sizes, intervals and flags.
 */
package com.mail.gs.encrypt;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

import java.io.File;

/**
 * A mail account: its settings, saved in the shared preferences under keys that start with its
 * uuid, and its local and remote stores.
 */
public class Account implements BaseAccount {
    /** A special folder name meaning "no such folder". */
    private static final String NO_FOLDER = "-NONE-";

    /**
     * Fixed for the account's life: it prefixes every preference key and names the database file,
     * so changing it would leave the stored settings and database unreachable.
     */
    private final String mUuid;
    private String mDescription;
    private String mEmail;
    private String mStoreUri;
    private String mTransportUri;
    private String mInboxFolderName = "INBOX";
    private String mOutboxFolderName = "Outbox";
    private String mDraftsFolderName = "Drafts";
    private String mSentFolderName = "Sent";
    private String mTrashFolderName = "Trash";
    private String mErrorFolderName = "Errors";
    private int mDisplayCount = 25;
    /**
     * The default of -1 means a new account is never checked on a schedule: checkMailForAccount
     * turns this into milliseconds and skips the account when the result is not positive, unless
     * it is told to ignore the last-checked time.
     */
    private int mAutomaticCheckIntervalMinutes = -1;
    private boolean mPushEnabled;
    /**
     * Compared with each new message's size in MessagingController.downloadMessages, where a value
     * of 0 or less means every new message is fetched whole.
     */
    private int mMaximumAutoDownloadMessageSize = 32768;
    /**
     * Volatile so a write from one thread, such as notifyAccount on the controller thread, is seen
     * by reads on other threads.
     */
    private volatile boolean mRingNotified;

    /** The remote store made from {@link #mStoreUri}, kept so that its connection is reused. */
    private Store mRemoteStore;

    /**
     * An account with default settings, or with those saved under its uuid when there are some.
     */
    Account(SharedPreferences storage, String uuid) {
        // The uuid must be set before load, which builds every key from it.
        mUuid = uuid;
        load(storage);
    }

    private synchronized void load(SharedPreferences storage) {
        // Key prefix, so uuid abc gives keys like abc.description. Each current field value is
        // passed as the default, so a key that is absent leaves the field's initial value, which
        // is why a fresh uuid yields a default account.
        String p = mUuid + ".";
        mDescription = storage.getString(p + "description", mDescription);
        mEmail = storage.getString(p + "email", mEmail);
        mStoreUri = storage.getString(p + "storeUri", mStoreUri);
        mTransportUri = storage.getString(p + "transportUri", mTransportUri);
        mInboxFolderName = storage.getString(p + "inboxFolderName", mInboxFolderName);
        mOutboxFolderName = storage.getString(p + "outboxFolderName", mOutboxFolderName);
        mDraftsFolderName = storage.getString(p + "draftsFolderName", mDraftsFolderName);
        mSentFolderName = storage.getString(p + "sentFolderName", mSentFolderName);
        mTrashFolderName = storage.getString(p + "trashFolderName", mTrashFolderName);
        mErrorFolderName = storage.getString(p + "errorFolderName", mErrorFolderName);
        mDisplayCount = storage.getInt(p + "displayCount", mDisplayCount);
        mAutomaticCheckIntervalMinutes = storage.getInt(p + "automaticCheckIntervalMinutes",
                mAutomaticCheckIntervalMinutes);
        mPushEnabled = storage.getBoolean(p + "pushEnabled", mPushEnabled);
        mMaximumAutoDownloadMessageSize = storage.getInt(p + "maximumAutoDownloadMessageSize",
                mMaximumAutoDownloadMessageSize);
        mRingNotified = storage.getBoolean(p + "ringNotified", mRingNotified);
    }

    /**
     * Writes every setting to the shared preferences and adds the uuid to the account list.
     */
    public synchronized void save(Preferences preferences) {
        // Writes to the same storage that holds the uuid list, so the settings and the list change
        // together in the single commit below.
        SharedPreferences storage = preferences.getStorage();
        String p = mUuid + ".";
        SharedPreferences.Editor editor = storage.edit()
                .putString(p + "description", mDescription)
                .putString(p + "email", mEmail)
                .putString(p + "storeUri", mStoreUri)
                .putString(p + "transportUri", mTransportUri)
                .putString(p + "inboxFolderName", mInboxFolderName)
                .putString(p + "outboxFolderName", mOutboxFolderName)
                .putString(p + "draftsFolderName", mDraftsFolderName)
                .putString(p + "sentFolderName", mSentFolderName)
                .putString(p + "trashFolderName", mTrashFolderName)
                .putString(p + "errorFolderName", mErrorFolderName)
                .putInt(p + "displayCount", mDisplayCount)
                .putInt(p + "automaticCheckIntervalMinutes", mAutomaticCheckIntervalMinutes)
                .putBoolean(p + "pushEnabled", mPushEnabled)
                .putInt(p + "maximumAutoDownloadMessageSize", mMaximumAutoDownloadMessageSize)
                .putBoolean(p + "ringNotified", mRingNotified);
        // The uuid is appended only when it is not already listed, so saving twice doesn't
        // duplicate it. An empty list becomes just the uuid rather than one starting with a comma.
        // Example: a,b plus c gives a,b,c.
        String uuids = storage.getString(Preferences.ACCOUNT_UUIDS, "");
        if (!Preferences.splitUuids(uuids).contains(mUuid)) {
            editor.putString(Preferences.ACCOUNT_UUIDS, uuids.isEmpty() ? mUuid : uuids + "," + mUuid);
        }
        // commit writes synchronously, so the settings are on disk when save returns.
        editor.commit();
    }

    @Override
    public String getUuid() {
        return mUuid;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getStoreUri() {
        return mStoreUri;
    }

    /**
     * Clearing the cached store makes the next getRemoteStore build one for the new URI. Both
     * methods are synchronized, so a store built from the old URI can't be cached after this
     * setter has run.
     */
    public synchronized void setStoreUri(String storeUri) {
        mStoreUri = storeUri;
        mRemoteStore = null;
    }

    public String getTransportUri() {
        return mTransportUri;
    }

    public void setTransportUri(String transportUri) {
        mTransportUri = transportUri;
    }

    public String getInboxFolderName() {
        return mInboxFolderName;
    }

    public void setInboxFolderName(String name) {
        mInboxFolderName = name;
    }

    public String getOutboxFolderName() {
        return mOutboxFolderName;
    }

    public void setOutboxFolderName(String name) {
        mOutboxFolderName = name;
    }

    public String getDraftsFolderName() {
        return mDraftsFolderName;
    }

    public void setDraftsFolderName(String name) {
        mDraftsFolderName = name;
    }

    public String getSentFolderName() {
        return mSentFolderName;
    }

    public void setSentFolderName(String name) {
        mSentFolderName = name;
    }

    public String getTrashFolderName() {
        return mTrashFolderName;
    }

    public void setTrashFolderName(String name) {
        mTrashFolderName = name;
    }

    public String getErrorFolderName() {
        return mErrorFolderName;
    }

    public void setErrorFolderName(String name) {
        mErrorFolderName = name;
    }

    /** How many messages of a folder are shown (its visible limit when created). */
    public int getDisplayCount() {
        return mDisplayCount;
    }

    public void setDisplayCount(int displayCount) {
        mDisplayCount = displayCount;
    }

    /** Minutes between automatic mail checks; -1 means never. */
    public int getAutomaticCheckIntervalMinutes() {
        return mAutomaticCheckIntervalMinutes;
    }

    public void setAutomaticCheckIntervalMinutes(int minutes) {
        mAutomaticCheckIntervalMinutes = minutes;
    }

    public boolean isPushEnabled() {
        return mPushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        mPushEnabled = pushEnabled;
    }

    /** Messages up to this size in bytes are downloaded whole. */
    public int getMaximumAutoDownloadMessageSize() {
        return mMaximumAutoDownloadMessageSize;
    }

    public void setMaximumAutoDownloadMessageSize(int size) {
        mMaximumAutoDownloadMessageSize = size;
    }

    /** True once the current new-mail notification has rung. */
    public boolean isRingNotified() {
        return mRingNotified;
    }

    public void setRingNotified(boolean ringNotified) {
        mRingNotified = ringNotified;
    }

    /**
     * The account's local store.
     *
     * @throws UnavailableStorageException when its storage can't be used
     */
    public LocalStore getLocalStore() throws MessagingException {
        // Uses the application held in K9.app, so it needs K9.onCreate to have run first; getStats
        // instead takes its context from the caller.
        return LocalStore.getInstance(this, K9.app);
    }

    /** The server's store, made from the store URI (and reused while the URI stays the same). */
    public synchronized Store getRemoteStore() throws MessagingException {
        // Synchronized, so two threads can't each create a store. If creation throws, the field
        // stays null and the next call tries again.
        if (mRemoteStore == null) {
            mRemoteStore = Store.getRemoteInstance(mStoreUri);
        }
        return mRemoteStore;
    }

    /**
     * True when the name is one of the account's special folders (inbox, outbox, drafts, sent,
     * trash, errors). The inbox matches case-insensitively when it is INBOX; -NONE- never matches.
     */
    public boolean isSpecialFolder(String name) {
        // The null check also guards the equals calls below, which are made on name.
        if (name == null || NO_FOLDER.equals(name)) {
            return false;
        }
        // Example: with the inbox set to Inbox, the name inbox matches because the setting equals
        // INBOX ignoring case; with the inbox set to Mail, only Mail matches. The other special
        // folders always compare exactly, so sent doesn't match Sent.
        if ("INBOX".equalsIgnoreCase(mInboxFolderName) ? name.equalsIgnoreCase(mInboxFolderName)
                : name.equals(mInboxFolderName)) {
            return true;
        }
        return name.equals(mOutboxFolderName) || name.equals(mDraftsFolderName)
                || name.equals(mSentFolderName) || name.equals(mTrashFolderName)
                || name.equals(mErrorFolderName);
    }

    /**
     * True when the folder that holds the account's database exists (or can be made) and is
     * writable.
     */
    public boolean isAvailable(Context context) {
        // getDatabasePath resolves the name against the app's database directory, so the parent is
        // that directory. mkdirs is tried only when the directory is missing, and a failed mkdirs
        // makes the result false.
        File directory = context.getDatabasePath(mUuid + ".db").getParentFile();
        return directory != null && (directory.isDirectory() || directory.mkdirs())
                && directory.canWrite();
    }

    /**
     * The local store's size and the unread and flagged counts over all its folders (messages
     * flagged deleted not counted).
     */
    public AccountStats getStats(Context context) throws MessagingException {
        // Takes the caller's context rather than K9.app. The counts are summed as int from each
        // folder, while size is a long taken once for the whole store.
        LocalStore store = LocalStore.getInstance(this, context);
        AccountStats stats = new AccountStats();
        stats.size = store.getSize();
        for (LocalFolder folder : store.getPersonalNamespaces(false)) {
            stats.unreadMessageCount += folder.getUnreadMessageCount();
            stats.flaggedMessageCount += folder.getFlaggedMessageCount();
        }
        return stats;
    }

    @Override
    public String toString() {
        // The description is null until one is set or loaded, and then toString returns null.
        return mDescription;
    }
}
