// Stand-in for the mail library's PushReceiver.
package com.fsck.k9.mail;

import java.util.List;

/**
 * Receives what a {@link Pusher} sees on a remote folder.
 */
public interface PushReceiver {
    /** New messages are on the server in this folder. */
    void messagesArrived(Folder folder, List<Message> messages);

    /** The folder changed in a way that needs a full sync. */
    void syncFolder(Folder folder);

    /** Pushing on the folder started or stopped. */
    void setPushActive(String folderName, boolean enabled);

    /** Pushing failed; the pusher keeps trying until stopped. */
    void pushError(String errorMessage, Exception e);
}
