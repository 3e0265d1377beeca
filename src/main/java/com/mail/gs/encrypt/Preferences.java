/*
 * Keeps one process-wide instance per application context. That instance loads Account objects
 * lazily from the uuid list in the global preferences and caches them. Lookup, creation and
 * deletion all go through getAccounts, which fills the cache on first use. newAccount and
 * deleteAccount update both the cache and the stored list so the two stay in step. Every method
 * that touches the cache is synchronized on the instance.
 */
package com.mail.gs.encrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mail.gs.encrypt.mailstore.LocalStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * The accounts, kept in the app's shared preferences: the uuid list under {@link #ACCOUNT_UUIDS}
 * and each account's settings under keys that start with its uuid.
 */
public class Preferences {
    /** Key of the comma-separated list of account uuids, in creation order. */
    static final String ACCOUNT_UUIDS = "accountUuids";

    private static Preferences sInstance;

    private final Context mContext;
    private List<Account> mAccounts;

    /**
     * The instance for the application of this context (a new one when the application changed,
     * as between Robolectric tests).
     */
    public static synchronized Preferences getPreferences(Context context) {
        Context appContext = context.getApplicationContext();
        // Compared by identity, so a different application object replaces the instance and drops
        // its cached accounts.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new Preferences(appContext);
        }
        return sInstance;
    }

    /** Package-private so that a test can read the same storage through a fresh instance. */
    Preferences(Context context) {
        mContext = context;
    }

    public SharedPreferences getStorage() {
        return K9.getGlobalPreferences(mContext);
    }

    /** All accounts, in creation order. */
    public synchronized List<Account> getAccounts() {
        if (mAccounts == null) {
            mAccounts = new ArrayList<>();
            SharedPreferences storage = getStorage();
            for (String uuid : splitUuids(storage.getString(ACCOUNT_UUIDS, ""))) {
                mAccounts.add(new Account(storage, uuid));
            }
        }
        // Returns a copy so callers can't change the cached list; the Account objects themselves
        // are shared.
        return new ArrayList<>(mAccounts);
    }

    /** The accounts whose storage can be used now. */
    public synchronized Collection<Account> getAvailableAccounts() {
        List<Account> available = new ArrayList<>();
        for (Account account : getAccounts()) {
            if (account.isAvailable(mContext)) {
                available.add(account);
            }
        }
        return available;
    }

    /** The account with this uuid, or null. */
    public synchronized Account getAccount(String uuid) {
        for (Account account : getAccounts()) {
            if (account.getUuid().equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    /** A new account with default settings, already saved. */
    public synchronized Account newAccount() {
        // Called for its side effect of filling mAccounts, which the next lines use directly.
        getAccounts();
        Account account = new Account(getStorage(), UUID.randomUUID().toString());
        mAccounts.add(account);
        // save writes the default settings and adds the new uuid to the stored list.
        account.save(this);
        return account;
    }

    /** Removes the account's settings and its database. */
    public synchronized void deleteAccount(Account account) {
        getAccounts();
        String uuid = account.getUuid();
        SharedPreferences storage = getStorage();
        SharedPreferences.Editor editor = storage.edit();
        // Removes every key that starts with the uuid and a dot, such as abc.email. The dot stops
        // a uuid that is a prefix of another from matching the other's keys.
        for (String key : storage.getAll().keySet()) {
            if (key.startsWith(uuid + ".")) {
                editor.remove(key);
            }
        }
        List<String> uuids = splitUuids(storage.getString(ACCOUNT_UUIDS, ""));
        uuids.remove(uuid);
        // The uuid list and the key removals go out in one commit. Joining an empty list stores an
        // empty string, which splitUuids reads back as no accounts.
        editor.putString(ACCOUNT_UUIDS, String.join(",", uuids)).commit();
        mAccounts.removeIf(a -> a.getUuid().equals(uuid));

        LocalStore.removeInstance(account, mContext);
        if (K9.DEBUG) {
            Log.v("k9", "Deleted account " + uuid);
        }
    }

    /** The uuids of a comma-separated list, empty entries dropped. */
    static List<String> splitUuids(String uuids) {
        List<String> result = new ArrayList<>();
        // Example: ,a,,b splits into four parts, the empty ones are dropped, and the result is [a,
        // b]; an empty string yields an empty list.
        for (String uuid : uuids.split(",")) {
            if (!uuid.isEmpty()) {
                result.add(uuid);
            }
        }
        return result;
    }
}
