/*
 * An Application subclass whose onCreate records the running instance in a static field, reads the
 * global settings from a private preferences file into static fields, and then sets up push
 * through the MessagingController for every available account that has push on. Other classes read
 * these statics, for example Account for the local store and the controller for debug logging and
 * the lock-screen form of notifications, so the values hold only after onCreate has run.
 */
package com.mail.gs.encrypt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mail.gs.encrypt.controller.MessagingController;

/**
 * The application: holds the global settings, loaded from the app's shared preferences, and
 * starts the {@link MessagingController} and push for the accounts that use it.
 */
public class K9 extends Application {

    private static final String LOG_TAG = "k9";

    /**
     * Name of the shared preferences file that holds the global settings.
     */
    private static final String GLOBAL_PREFERENCES = "com.mail.gs.encrypt_preferences";

    /**
     * When true, verbose logs are written.
     */
    public static boolean DEBUG = false;

    /**
     * The running application, set in {@link #onCreate()}.
     */
    public static Application app;

    /**
     * How much a new-mail notification shows on the lock screen. The order is fixed: the switch
     * tables in {@code MessagingController$40} are built on it.
     */
    public enum LockScreenNotificationVisibility {
        NOTHING,
        APP_NAME,
        SENDERS,
        EVERYTHING,
        MESSAGE_COUNT
    }

    /**
     * These defaults match the ones loadPrefs falls back to, so the values are the same before and
     * after loading when nothing is stored.
     */
    private static boolean sColorizeMissingContactPictures = true;

    private static LockScreenNotificationVisibility sLockScreenNotificationVisibility =
            LockScreenNotificationVisibility.MESSAGE_COUNT;

    public static boolean isColorizeMissingContactPictures() {
        return sColorizeMissingContactPictures;
    }

    public static void setColorizeMissingContactPictures(boolean colorize) {
        sColorizeMissingContactPictures = colorize;
    }

    public static LockScreenNotificationVisibility getLockScreenNotificationVisibility() {
        return sLockScreenNotificationVisibility;
    }

    public static void setLockScreenNotificationVisibility(LockScreenNotificationVisibility visibility) {
        sLockScreenNotificationVisibility = visibility;
    }

    /**
     * The shared preferences that hold the global settings.
     */
    public static SharedPreferences getGlobalPreferences(Context context) {
        return context.getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads the global settings; missing or unknown values fall back to the defaults.
     */
    static void loadPrefs(SharedPreferences prefs) {
        DEBUG = prefs.getBoolean("enableDebugLogging", false);
        sColorizeMissingContactPictures = prefs.getBoolean("colorizeMissingContactPictures", true);

        String visibility = prefs.getString("lockScreenNotificationVisibility", null);
        // Reset to the default before parsing, so an absent or unknown stored name leaves
        // MESSAGE_COUNT rather than the previous value. valueOf needs the exact constant name:
        // SENDERS works, while senders throws and only logs a warning.
        sLockScreenNotificationVisibility = LockScreenNotificationVisibility.MESSAGE_COUNT;
        if (visibility != null) {
            try {
                sLockScreenNotificationVisibility = LockScreenNotificationVisibility.valueOf(visibility);
            } catch (IllegalArgumentException e) {
                Log.w(LOG_TAG, "Unknown lock screen notification visibility: " + visibility);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because Account.getLocalStore reads K9.app, and the controller work started
        // below may reach it.
        app = this;
        // Loaded before the loop so that DEBUG already holds the stored value when the push log
        // lines check it.
        loadPrefs(getGlobalPreferences(this));

        MessagingController controller = MessagingController.getInstance(this);
        // Only accounts whose storage is usable are considered. The others get no pusher until
        // setupPushing is called for them again.
        for (Account account : Preferences.getPreferences(this).getAvailableAccounts()) {
            if (account.isPushEnabled()) {
                if (DEBUG) {
                    Log.v(LOG_TAG, "Setting up push for account " + account.getDescription());
                }
                controller.setupPushing(account);
            }
        }
    }
}
