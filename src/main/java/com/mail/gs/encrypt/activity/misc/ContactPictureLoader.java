/*
 * Holds what a contact picture loader is built with: the application context and the background
 * colour for generated pictures, both fixed at construction.
 */
package com.mail.gs.encrypt.activity.misc;

import android.content.Context;

/**
 * Loads contact pictures; for a contact without one, a picture is drawn on the given background
 * colour (0 = a colour picked per contact).
 */
public class ContactPictureLoader {

    private final Context mContext;

    private final int mDefaultBackgroundColor;

    /**
     * @param context
     *            Any context; only its application context is kept.
     * @param defaultBackgroundColor
     *            Background of generated pictures, or 0 to colorize them.
     */
    public ContactPictureLoader(Context context, int defaultBackgroundColor) {
        // Keeping the application context instead of the given one means the loader doesn't keep
        // an activity alive.
        mContext = context.getApplicationContext();
        mDefaultBackgroundColor = defaultBackgroundColor;
    }

    public int getDefaultBackgroundColor() {
        return mDefaultBackgroundColor;
    }
}
