// Stand-in for the mail library's Folder.
package com.fsck.k9.mail;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A folder of messages, on a server or in the local store.
 */
public abstract class Folder {
    public static final int OPEN_MODE_RW = 0;
    public static final int OPEN_MODE_RO = 1;

    private long mLastChecked;
    private long mLastPush;

    public abstract String getName();

    public abstract void open(int mode) throws MessagingException;

    /** Closes the folder; never throws. */
    public abstract void close();

    public abstract boolean isOpen();

    public abstract boolean exists() throws MessagingException;

    /** Creates the folder; false when it could not be created. */
    public abstract boolean create() throws MessagingException;

    public abstract void delete(boolean recurse) throws MessagingException;

    public abstract int getMessageCount() throws MessagingException;

    public abstract int getUnreadMessageCount() throws MessagingException;

    /** The message with this uid, or null when the folder has none. Nothing is fetched yet. */
    public abstract Message getMessage(String uid) throws MessagingException;

    /** Every message in the folder, with its uid only; {@link #fetch} loads the rest. */
    public abstract List<? extends Message> getMessages(MessageRetrievalListener listener)
            throws MessagingException;

    /** Loads what the profile names into each message. */
    public abstract void fetch(List<? extends Message> messages, FetchProfile fp,
            MessageRetrievalListener listener) throws MessagingException;

    /** Loads the content of one part of a message (a {@link BodyPart}, matched by its part id). */
    public abstract void fetchPart(Message message, Part part, MessageRetrievalListener listener)
            throws MessagingException;

    public abstract void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value)
            throws MessagingException;

    /** Copies messages into another folder of the same store; old uid to new uid where known. */
    public abstract Map<String, String> copyMessages(List<? extends Message> messages, Folder folder)
            throws MessagingException;

    /** Adds copies of the messages to this folder; old uid to new uid where known. */
    public abstract Map<String, String> appendMessages(List<? extends Message> messages)
            throws MessagingException;

    /** Removes the messages flagged {@link Flag#DELETED}. */
    public abstract void expunge() throws MessagingException;

    public long getLastChecked() {
        return mLastChecked;
    }

    public void setLastChecked(long lastChecked) throws MessagingException {
        mLastChecked = lastChecked;
    }

    public long getLastPush() {
        return mLastPush;
    }

    public void setLastPush(long lastPush) throws MessagingException {
        mLastPush = lastPush;
    }

    @Override
    public String toString() {
        return getName();
    }
}
