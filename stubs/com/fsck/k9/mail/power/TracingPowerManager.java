// Stand-in for the mail library's TracingPowerManager, handing the work to Android's PowerManager.
package com.fsck.k9.mail.power;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

/**
 * Makes wake locks that log when they are taken and let go, and how long they were held.
 */
public class TracingPowerManager {
    private static TracingPowerManager sInstance;

    private final PowerManager mPowerManager;

    private TracingPowerManager(Context context) {
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public static synchronized TracingPowerManager getPowerManager(Context context) {
        if (sInstance == null) {
            Context appContext = context.getApplicationContext();
            sInstance = new TracingPowerManager(appContext != null ? appContext : context);
        }
        return sInstance;
    }

    public TracingWakeLock newWakeLock(int flags, String tag) {
        return new TracingWakeLock(flags, tag);
    }

    /** A {@link PowerManager.WakeLock} that logs its use under the log tag "k9". */
    public class TracingWakeLock {
        private final PowerManager.WakeLock mWakeLock;
        private final String mTag;
        private long mAcquiredAt;

        TracingWakeLock(int flags, String tag) {
            mTag = tag;
            mWakeLock = mPowerManager.newWakeLock(flags, tag);
        }

        public void acquire() {
            mWakeLock.acquire();
            acquired("");
        }

        /** Takes the lock; it lets go by itself after {@code timeout} milliseconds. */
        public void acquire(long timeout) {
            mWakeLock.acquire(timeout);
            acquired(" for " + timeout + " ms");
        }

        /** Lets go of the lock; does nothing when it is no longer held (a timeout ran out). */
        public void release() {
            if (!mWakeLock.isHeld()) {
                Log.v("k9", "Wake lock " + mTag + " was no longer held");
                return;
            }
            mWakeLock.release();
            Log.v("k9", "Wake lock " + mTag + " released after "
                    + (SystemClock.elapsedRealtime() - mAcquiredAt) + " ms");
        }

        public void setReferenceCounted(boolean counted) {
            mWakeLock.setReferenceCounted(counted);
        }

        private void acquired(String detail) {
            mAcquiredAt = SystemClock.elapsedRealtime();
            Log.v("k9", "Wake lock " + mTag + " acquired" + detail);
        }
    }
}
