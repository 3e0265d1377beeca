package com.mail.gs.encrypt.helper;

import android.content.ClipData;
import android.content.Context;

public class ClipboardManager {

    /**
     * The application context used to access the clipboard.
     */
    public Context mContext;

    /**
     * The singleton instance of this class.
     */
    private static ClipboardManager sInstance = null;

    /**
     * Get the singleton instance of this class.
     *
     * @param context
     *            The application context to access the clipboard. Must not be
     *            {@code null}.
     * @return The singleton instance.
     */
    public static ClipboardManager getInstance(Context context) {
        // A null context throws here even when the singleton already exists. Keeping only the
        // application context avoids holding a shorter-lived context such as an Activity.
        Context appContext = context.getApplicationContext();
        // Only the first caller's context is stored. Later calls return that instance and ignore
        // their own argument.
        if (sInstance == null) {
            sInstance = new ClipboardManager(appContext);
        }
        return sInstance;
    }

    /**
     * Constructor.
     *
     * @param context
     *            An context to access the clipboard.
     */
    public ClipboardManager(Context context) {
        mContext = context;
    }

    /**
     * Set the clipboard text to the specified text. This action will replace
     * all prior clip data.
     *
     * @param label
     *            The user-visible label for the clip data.
     * @param text
     *            The text to be saved to the clipboard.
     */
    public void setText(String label, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }
}
