/*
 * A message read from or kept in the local store. LocalStore fills it through populate with the
 * row id, thread root, flags, parsed MIME data, size and internal date, without writing anything
 * back. After that, setFlag and setUid change the object and, once the row id is non-zero, write
 * the same change through the owning LocalFolder. setFlagsInMemory changes only the object, for
 * callers that write the flags themselves.
 */
package com.mail.gs.encrypt.mailstore;

import android.util.Log;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.mail.gs.encrypt.Account;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

import jakarta.mail.internet.MimeMessage;

/**
 * A message of the local store. Flag and uid changes are written to the database once the
 * message is stored (its row id is then not 0).
 */
public class LocalMessage extends Message {
    private long mId;
    private long mRootId;

    LocalMessage(String uid, LocalFolder folder) {
        super(uid, folder);
    }

    /** Sets what was read from the database (no writes). */
    void populate(long id, Set<Flag> flags, MimeMessage mime, long rootId, int size, Date internalDate) {
        mId = id;
        mRootId = rootId;
        // The flags are replaced rather than merged, so after a second populate the object holds
        // exactly the flags that were read.
        mFlags.clear();
        mFlags.addAll(flags);
        mMimeMessage = mime;
        mSize = size;
        mInternalDate = internalDate;
    }

    /** Sets or clears flags on this object only. */
    void setFlagsInMemory(Set<Flag> flags, boolean set) throws MessagingException {
        for (Flag flag : flags) {
            // super.setFlag changes only this object, so no row is touched.
            super.setFlag(flag, set);
        }
    }

    /** The message's row id; 0 when it is not stored. */
    public long getId() {
        return mId;
    }

    /** Row id of the root message of the message's thread. */
    public long getRootId() {
        return mRootId;
    }

    @Override
    public LocalFolder getFolder() {
        return (LocalFolder) mFolder;
    }

    public Account getAccount() {
        return getFolder().getAccount();
    }

    /** Sets or clears the flag, on this object and in the database. */
    @Override
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        super.setFlag(flag, set);
        // With row id 0 there is no row to update, so an unstored message changes only in memory.
        if (mId != 0) {
            getFolder().updateFlags(mId, EnumSet.of(flag), set);
        }
    }

    /**
     * Changes the uid, in the database too (as when the server has given the message its uid).
     * A failure to write it is logged.
     */
    @Override
    public void setUid(String uid) {
        super.setUid(uid);
        if (mId != 0) {
            try {
                getFolder().updateUid(mId, uid);
            } catch (MessagingException e) {
                // The error is logged because setUid declares no checked exception. The object
                // keeps the new uid even when the row still has the old one.
                Log.e("k9", "Unable to store uid " + uid + " of message " + mId, e);
            }
        }
    }

    /** Removes the message from the database. */
    public void destroy() throws MessagingException {
        getFolder().destroyMessages(Collections.singletonList(this), null);
    }
}
