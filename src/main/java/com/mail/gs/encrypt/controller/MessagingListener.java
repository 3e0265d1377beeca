/*
 * Defines the callbacks through which the messaging controller reports each kind of work. Most
 * operations come as a family of calls: a Started event, progress or per-message events, then a
 * Finished or a Failed one. Account and folder-name arguments tell a listener which mailbox an
 * event concerns. Listeners are reached through controller.getListeners(), as the push receiver
 * does for setPushActive.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;

import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Part;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.BaseAccount;
import com.mail.gs.encrypt.mailstore.LocalMessage;

import java.util.List;

/**
 * Receives what the {@link MessagingController} reports. Every method has an empty body, so a
 * listener overrides only the events it wants.
 */
public abstract class MessagingListener {
    /**
     * Both the old and the new size are passed, so a listener needs no stored earlier value to
     * compare with.
     */
    public void accountSizeChanged(Account account, long oldSize, long newSize) {
    }

    /**
     * Takes a BaseAccount rather than an Account, unlike the other account events here.
     */
    public void accountStatusChanged(BaseAccount account, AccountStats stats) {
    }

    public void checkMailFailed(Context context, Account account, String reason) {
    }

    public void checkMailFinished(Context context, Account account) {
    }

    public void checkMailStarted(Context context, Account account) {
    }

    /**
     * The flag says whether more controller commands are still queued after the one that just
     * completed.
     */
    public void controllerCommandCompleted(boolean moreCommandsToRun) {
    }

    public void emptyTrashCompleted(Account account) {
    }

    public void enableProgressIndicator(boolean enable) {
    }

    /**
     * The folder is passed by name, as in the other folder events here, not as a Folder object.
     */
    public void folderStatusChanged(Account account, String folder, int unreadMessageCount) {
    }

    /**
     * The list is a raw List, so its element type is not fixed by the signature and a listener
     * must cast.
     */
    public void listFolders(Account account, List folders) {
    }

    public void listFoldersFailed(Account account, String message) {
    }

    public void listFoldersFinished(Account account) {
    }

    public void listFoldersStarted(Account account) {
    }

    /**
     * Also a raw List; the messages added belong to the named folder of the account.
     */
    public void listLocalMessagesAddMessages(Account account, String folder, List messages) {
    }

    public void listLocalMessagesFailed(Account account, String folder, String message) {
    }

    public void listLocalMessagesFinished(Account account, String folder) {
    }

    public void listLocalMessagesRemoveMessage(Account account, String folder, Message message) {
    }

    public void listLocalMessagesStarted(Account account, String folder) {
    }

    public void listLocalMessagesUpdateMessage(Account account, String folder, Message message) {
    }

    public void loadAttachmentFailed(Account account, Message message, Part part, String reason) {
    }

    public void loadAttachmentFinished(Account account, Message message, Part part) {
    }

    /**
     * Comes with headers-available and body-available events for the same account, folder and uid;
     * these pass a Message, while the finished event passes a LocalMessage.
     */
    public void loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
    }

    /**
     * A failure here carries the Throwable itself rather than a reason string, unlike the other
     * Failed events.
     */
    public void loadMessageForViewFailed(Account account, String folder, String uid, Throwable error) {
    }

    public void loadMessageForViewFinished(Account account, String folder, String uid, LocalMessage message) {
    }

    public void loadMessageForViewHeadersAvailable(Account account, String folder, String uid, Message message) {
    }

    public void loadMessageForViewStarted(Account account, String folder, String uid) {
    }

    public void messageDeleted(Account account, String folder, Message message) {
    }

    /**
     * Both uids refer to the same message in the same folder; a listener keyed by uid must move
     * its entry from oldUid to newUid.
     */
    public void messageUidChanged(Account account, String folder, String oldUid, String newUid) {
    }

    public void messageViewFinished() {
    }

    public void pendingCommandCompleted(Account account, String commandTitle) {
    }

    public void pendingCommandStarted(Account account, String commandTitle) {
    }

    public void pendingCommandsFinished(Account account) {
    }

    public void pendingCommandsProcessing(Account account) {
    }

    /**
     * Remote search events carry no account, only the folder name; numDone of numTotal gives the
     * progress for each message added.
     */
    public void remoteSearchAddMessage(String folder, Message message, int numDone, int numTotal) {
    }

    public void remoteSearchFailed(String folder, String error) {
    }

    /**
     * extraResults is a raw List, so its element type is not fixed by the signature.
     */
    public void remoteSearchFinished(String folder, int numResults, int maxResults, List extraResults) {
    }

    public void remoteSearchServerQueryComplete(String folder, int numResults, int maxResults) {
    }

    public void remoteSearchStarted(String folder) {
    }

    public void searchStats(AccountStats stats) {
    }

    public void sendPendingMessagesCompleted(Account account) {
    }

    public void sendPendingMessagesFailed(Account account) {
    }

    public void sendPendingMessagesStarted(Account account) {
    }

    /**
     * MessagingControllerPushReceiver calls this on every listener from controller.getListeners(),
     * passing its own account.
     */
    public void setPushActive(Account account, String folder, boolean enabled) {
    }

    public void synchronizeMailboxAddOrUpdateMessage(Account account, String folder, Message message) {
    }

    public void synchronizeMailboxFailed(Account account, String folder, String message) {
    }

    /**
     * Gives the folder's total message count and how many messages were new in this sync.
     */
    public void synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
    }

    public void synchronizeMailboxHeadersFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
    }

    /**
     * Progress counts: completed out of total headers processed so far.
     */
    public void synchronizeMailboxHeadersProgress(Account account, String folder, int completed, int total) {
    }

    public void synchronizeMailboxHeadersStarted(Account account, String folder) {
    }

    public void synchronizeMailboxNewMessage(Account account, String folder, Message message) {
    }

    /**
     * Progress counts for the full sync: completed out of total messages.
     */
    public void synchronizeMailboxProgress(Account account, String folder, int completed, int total) {
    }

    public void synchronizeMailboxRemovedMessage(Account account, String folder, Message message) {
    }

    public void synchronizeMailboxStarted(Account account, String folder) {
    }

    public void systemStatusChanged() {
    }
}
