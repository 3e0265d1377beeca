/*
 * Creates a ContactPictureLoader whose default background color comes from the current theme when
 * missing contact pictures are not colorized, and is 0 otherwise.
 */
package com.mail.gs.encrypt.helper;

import android.content.Context;
import android.util.TypedValue;

import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.R;
import com.mail.gs.encrypt.activity.misc.ContactPictureLoader;

public class ContactPicture {
    /**
     * Constructor.
     */
    public ContactPicture() {
    }

    /**
     * Helper to get {@link ContactPictureLoader}.
     */
    public static ContactPictureLoader getContactPictureLoader(Context context) {
        // Stays 0 unless colorizing is turned off.
        int defaultBgColor = 0;

        if (!K9.isColorizeMissingContactPictures()) {
            TypedValue typedValue = new TypedValue();
            // Passing true follows attribute references, so data holds the resolved color value.
            context.getTheme().resolveAttribute(R.attr.contactPictureFallbackDefaultBackgroundColor, typedValue, true);
            defaultBgColor = typedValue.data;
        }

        return new ContactPictureLoader(context, defaultBgColor);
    }
}
