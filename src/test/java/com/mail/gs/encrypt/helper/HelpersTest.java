/*
 * Robolectric tests for three helpers: ClipboardManager writing a labelled clip, the
 * ContactPicture loader picking its default background from the global K9 colorize setting, and
 * UrlEncodingHelper's UTF-8 form encoding. The colorize setting is static state shared by the
 * whole process, so the @After hook sets it back to true after every test, or the test that turns
 * it off could change later tests.
 */
package com.mail.gs.encrypt.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;

import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @After
    public void resetColorize() {
        K9.setColorizeMissingContactPictures(true);
    }

    @Test
    public void setTextPutsLabelledTextOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        new ClipboardManager(context).setText("subject", "Hello there");

        // The clip is read back through the platform clipboard service rather than the helper, so
        // the assertions check the system's primary clip and not any state kept by the helper.
        android.content.ClipboardManager system =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = system.getPrimaryClip();
        assertEquals("subject", clip.getDescription().getLabel().toString());
        assertEquals("Hello there", clip.getItemAt(0).getText().toString());
    }

    @Test
    public void contactPictureLoaderUsesThemeColourOnlyWhenNotColorizing() {
        // A real started Activity is used because getColor resolves the colour resource through
        // the context's theme.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        K9.setColorizeMissingContactPictures(false);
        assertEquals(activity.getColor(R.color.contact_picture_fallback_background),
                ContactPicture.getContactPictureLoader(activity).getDefaultBackgroundColor());

        K9.setColorizeMissingContactPictures(true);
        assertEquals(0, ContactPicture.getContactPictureLoader(activity).getDefaultBackgroundColor());
    }

    @Test
    public void urlEncodingRoundTrips() {
        // Spaces become '+' and '&' becomes %26, and decoding reverses both; a '%' not followed by
        // two hex digits must make decoding throw IllegalArgumentException rather than pass the
        // text through.
        assertEquals("a+b%26c", UrlEncodingHelper.encodeUtf8("a b&c"));
        assertEquals("a b&c", UrlEncodingHelper.decodeUtf8("a+b%26c"));
        assertThrows(IllegalArgumentException.class, () -> UrlEncodingHelper.decodeUtf8("%zz"));
    }
}
