/*
 * Queues mail work as Command objects on one blocking queue that a single daemon thread drains in
 * order, so queued commands run one at a time for all accounts. Most public methods wrap a
 * MessagingController$N runnable and queue it. The Synchronous methods do the work and report to
 * the registered listeners plus the caller's listener. Local changes such as flags, moves,
 * deletions and sent mail are applied to the local store first and recorded there as pending
 * commands. processPendingCommandsSynchronous then replays them on the remote store and gives the
 * local copies the uids the server assigns.
 */
package com.mail.gs.encrypt.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.Pusher;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.Transport;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.fsck.k9.mail.power.TracingPowerManager;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.Preferences;
import com.mail.gs.encrypt.R;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.search.LocalSearch;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import jakarta.mail.internet.InternetAddress;

/**
 * Runs the app's mail work: a singleton with one background thread that runs queued commands in
 * order and tells the registered {@link MessagingListener}s what happened. Work on the server
 * follows local changes through pending commands kept in the account's local store.
 *
 * <p>The commands are the {@code MessagingController$N} classes; they reach back through the
 * {@code access$N} statics below.
 */
public class MessagingController implements Runnable {
    /**
     * These names are stored with each pending command in the local store, so changing a value
     * leaves the commands already stored unmatched. Such commands fall to the default case, are
     * logged with a warning and are removed.
     */
    static final String PENDING_COMMAND_SET_FLAG_BULK = "com.mail.gs.encrypt.MessagingController.setFlagBulk";
    static final String PENDING_COMMAND_EXPUNGE = "com.mail.gs.encrypt.MessagingController.expunge";
    private static final String PENDING_COMMAND_MOVE_OR_COPY = "com.mail.gs.encrypt.MessagingController.moveOrCopyBulk";
    private static final String PENDING_COMMAND_APPEND = "com.mail.gs.encrypt.MessagingController.append";

    /** Uids of messages that exist only in the local store start with this. */
    private static final String LOCAL_UID_PREFIX = "Local";

    private static final String NOTIFICATION_CHANNEL = "mail";
    /**
     * Added to the per-account base in notificationId, which gives each account four distinct ids,
     * one for each kind.
     */
    private static final int NOTIFICATION_NEW_MAIL = 0;
    private static final int NOTIFICATION_FETCHING = 1;
    private static final int NOTIFICATION_SENDING = 2;
    private static final int NOTIFICATION_CERTIFICATE = 3;

    /** The states of a mailbox sync; {@code MessagingController$40} holds the switch table. */
    public enum MemorizingState { STARTED, FINISHED, FAILED }

    /** Work done on the messages of one account and folder; see {@link #actOnMessages}. */
    interface MessageActor {
        void act(Account account, Folder folder, List<Message> messages);
    }

    /** A queued piece of work. */
    private static class Command {
        /**
         * The description is used only in log lines. When the listener is not null, it is told
         * about completion along with the registered listeners.
         */
        final String description;
        final MessagingListener listener;
        final Runnable runnable;

        Command(String description, MessagingListener listener, Runnable runnable) {
            this.description = description;
            this.listener = listener;
            this.runnable = runnable;
        }
    }

    /**
     * getInstance replaces it when the application context differs; the earlier instance keeps its
     * own queue and thread.
     */
    private static MessagingController sInstance;

    private final Context mApplicationContext;
    /**
     * Copy-on-write, so listeners can be added or removed while the controller thread is iterating
     * over them.
     */
    private final Set<MessagingListener> mListeners = new CopyOnWriteArraySet<>();
    private final BlockingQueue<Command> mCommands = new LinkedBlockingQueue<>();
    private final Thread mThread;
    /**
     * One pusher per account uuid; setupPushing stops and removes the old entry before storing a
     * new one.
     */
    private final Map<String, Pusher> mPushers = new ConcurrentHashMap<>();
    /** Messages on their way out, hidden from searches: "account uuid:folder:uid". */
    private final Set<String> mSuppressedMessages = ConcurrentHashMap.newKeySet();
    /**
     * Read and written only under synchronized(this); see addErrorMessage.
     */
    private boolean mAddingErrorMessage;

    private MessagingController(Context context) {
        mApplicationContext = context.getApplicationContext();
        mThread = new Thread(this, "MessagingController");
        // A daemon thread doesn't keep the process alive. It starts in the constructor, so the
        // queue is served as soon as the instance exists.
        mThread.setDaemon(true);
        mThread.start();
    }

    /** The controller of the running application (a new one when the application is new). */
    public static synchronized MessagingController getInstance(Context context) {
        // The application contexts are compared by identity; a different one gets a new controller
        // with its own thread and empty queue.
        if (sInstance == null || sInstance.mApplicationContext != context.getApplicationContext()) {
            sInstance = new MessagingController(context);
        }
        return sInstance;
    }

    /** Runs the queued commands in order, for as long as the process lives. */
    @Override
    public void run() {
        while (true) {
            Command command;
            try {
                // take blocks until a command is queued. Interruption is the only way out of the
                // loop.
                command = mCommands.take();
            } catch (InterruptedException e) {
                return;
            }
            if (K9.DEBUG) {
                Log.v("k9", "Running command " + command.description);
            }
            // A runtime failure in one command is logged and the loop goes on to the next, so one
            // bad command doesn't stop the queue.
            try {
                command.runnable.run();
            } catch (UnavailableAccountException e) {
                Log.i("k9", "Command " + command.description + " skipped: account unavailable", e);
            } catch (RuntimeException e) {
                Log.e("k9", "Command " + command.description + " failed", e);
            }
            // Sent after success and failure alike. The argument tells whether more commands are
            // waiting, for example false when this was the last one queued.
            for (MessagingListener l : getListeners(command.listener)) {
                l.controllerCommandCompleted(!mCommands.isEmpty());
            }
        }
    }

    private void putBackground(String description, MessagingListener listener, Runnable runnable) {
        // The queue was built without a capacity, so add doesn't block, and commands run in the
        // order they were added.
        mCommands.add(new Command(description, listener, runnable));
    }

    public void addListener(MessagingListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(MessagingListener listener) {
        mListeners.remove(listener);
    }

    public Set<MessagingListener> getListeners() {
        return mListeners;
    }

    /** The registered listeners plus the given one when it is not null. */
    public Set<MessagingListener> getListeners(MessagingListener listener) {
        // With a null listener, the live registered set is returned without copying.
        if (listener == null) {
            return mListeners;
        }
        // Otherwise returns a copy in registration order with the caller's listener at the end. It
        // appears once even when it is also registered, so it gets each event a single time.
        Set<MessagingListener> listeners = new LinkedHashSet<>(mListeners);
        listeners.add(listener);
        return listeners;
    }

    // ---- access$N: how the command classes reach this controller ----

    static void access$100(MessagingController controller, Folder folder) {
        controller.closeFolder(folder);
    }

    static void access$300(MessagingController controller, Account account, String folder,
            MessagingListener listener, Folder providedRemoteFolder) {
        controller.synchronizeMailboxSynchronous(account, folder, listener, providedRemoteFolder);
    }

    static Context access$700(MessagingController controller) {
        return controller.mApplicationContext;
    }

    static void access$900(MessagingController controller, Account account) throws MessagingException {
        controller.processPendingCommandsSynchronous(account);
    }

    static void access$1000(MessagingController controller, Account account, LocalStore.PendingCommand command) {
        controller.queuePendingCommand(account, command);
    }

    static void access$1100(MessagingController controller, Account account) {
        controller.processPendingCommands(account);
    }

    static void access$1200(MessagingController controller, Account account, List<Long> ids, Flag flag,
            boolean newState, boolean threadedList) {
        controller.setFlagSynchronous(account, ids, flag, newState, threadedList);
    }

    static void access$1300(MessagingController controller, Account account, LocalMessage message) {
        controller.markMessageAsReadOnView(account, message);
    }

    static void access$1400(MessagingController controller, Account account) {
        controller.notifyWhileSending(account);
    }

    static void access$1500(MessagingController controller, Account account) {
        controller.notifyWhileSendingDone(account);
    }

    static void access$1600(MessagingController controller, Account account, String srcFolder,
            List<? extends Message> messages, String destFolder, boolean isCopy, MessagingListener listener) {
        controller.moveOrCopyMessageSynchronous(account, srcFolder, messages, destFolder, isCopy, listener);
    }

    static void access$1700(MessagingController controller, Account account, String folder) {
        controller.queueExpunge(account, folder);
    }

    static void access$1800(MessagingController controller, Account account, List<? extends Message> messages) {
        controller.suppressMessages(account, messages);
    }

    static void access$1900(MessagingController controller, String description, MessagingListener listener,
            Runnable runnable) {
        controller.putBackground(description, listener, runnable);
    }

    static void access$2000(MessagingController controller, Account account, String folder,
            List<? extends Message> messages, MessagingListener listener) {
        controller.deleteMessagesSynchronous(account, folder, messages, listener);
    }

    static void access$2300(MessagingController controller, Context context, Account account,
            boolean ignoreLastCheckedTime, Preferences prefs, MessagingListener listener) {
        controller.checkMailForAccount(context, account, ignoreLastCheckedTime, prefs, listener);
    }

    static void access$2400(MessagingController controller, Account account, Folder folder) {
        controller.notifyFetchingMail(account, folder);
    }

    static void access$2500(MessagingController controller, Account account) {
        controller.notifyFetchingMailCancel(account);
    }

    static int access$2600(MessagingController controller, Account account, Folder remoteFolder,
            LocalFolder localFolder, List<? extends Message> messages, boolean flagSyncOnly)
            throws MessagingException {
        // Passes a null listener, so only the registered listeners hear about progress and new
        // messages on this path.
        return controller.downloadMessages(account, remoteFolder, localFolder, messages, flagSyncOnly, null);
    }

    static String access$2700(MessagingController controller, Throwable t) {
        return controller.getRootCauseMessage(t);
    }

    private void closeFolder(Folder folder) {
        if (folder != null) {
            folder.close();
        }
    }

    /** The message of the innermost cause, or its class name when it has none. */
    private String getRootCauseMessage(Throwable t) {
        Throwable root = t;
        // Walks the cause chain and stops at a cause that is itself, so a self-cause can't loop.
        // Example: a MessagingException caused by an IOException with message timeout yields
        // timeout; a root with a null message yields its simple class name.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String message = root.getMessage();
        return message != null ? message : root.getClass().getSimpleName();
    }

    // ---- folders ----

    /** Lists the account's folders; refreshes them from the server when asked or when there are none. */
    public void listFolders(Account account, boolean refreshRemote, MessagingListener listener) {
        // Queued with the caller's listener, which also gets the completion callback from the
        // command loop.
        putBackground("listFolders", listener, new MessagingController$2(this, account, refreshRemote, listener));
    }

    public void listFoldersSynchronous(Account account, boolean refreshRemote, MessagingListener listener) {
        for (MessagingListener l : getListeners(listener)) {
            l.listFoldersStarted(account);
        }
        // Declared outside the try so the finally block can close whatever folders were loaded,
        // even when listing fails.
        List<LocalFolder> localFolders = null;
        try {
            localFolders = account.getLocalStore().getPersonalNamespaces(false);
            // An empty local list, as for a new account, forces a remote refresh. The refresh is
            // queued as a separate command, so this method returns before it runs and sends
            // neither listFolders nor listFoldersFinished itself.
            if (refreshRemote || localFolders.isEmpty()) {
                doRefreshRemote(account, listener);
                return;
            }
            for (MessagingListener l : getListeners(listener)) {
                l.listFolders(account, localFolders);
            }
            for (MessagingListener l : getListeners(listener)) {
                l.listFoldersFinished(account);
            }
        } catch (Exception e) {
            // Listeners get the exception's own message here, not the root cause's, and the
            // failure is also stored as an error message.
            for (MessagingListener l : getListeners(listener)) {
                l.listFoldersFailed(account, e.getMessage());
            }
            addErrorMessage(account, null, e);
        } finally {
            if (localFolders != null) {
                for (Folder folder : localFolders) {
                    closeFolder(folder);
                }
            }
        }
    }

    private void doRefreshRemote(Account account, MessagingListener listener) {
        putBackground("doRefreshRemote", listener, new MessagingController$3(this, account, listener));
    }

    // ---- search ----

    public void searchLocalMessages(LocalSearch search, MessagingListener listener) {
        putBackground("searchLocalMessages", listener, new MessagingController$4(this, search, listener));
    }

    /** Reports the matching local messages of each searched account, leaving out those being deleted. */
    public void searchLocalMessagesSynchronous(LocalSearch search, MessagingListener listener) {
        Preferences prefs = Preferences.getPreferences(mApplicationContext);
        for (Account account : prefs.getAvailableAccounts()) {
            // An empty uuid list in the search means every available account; otherwise unlisted
            // accounts are skipped. Unavailable accounts are never searched.
            if (!search.getAccountUuids().isEmpty() && !search.getAccountUuids().contains(account.getUuid())) {
                continue;
            }
            try {
                List<LocalMessage> messages = new ArrayList<>();
                for (LocalMessage message : account.getLocalStore().searchForMessages(search)) {
                    // Hides messages queued for deletion: suppressMessages adds their keys, and
                    // deleteMessagesSynchronous removes them when it is done.
                    if (!isSuppressed(account, message.getFolder().getName(), message.getUid())) {
                        messages.add(message);
                    }
                }
                for (MessagingListener l : getListeners(listener)) {
                    l.listLocalMessagesAddMessages(account, null, messages);
                }
            } catch (MessagingException e) {
                Log.e("k9", "Unable to search account " + account.getDescription(), e);
                for (MessagingListener l : getListeners(listener)) {
                    l.listLocalMessagesFailed(account, null, e.getMessage());
                }
            }
        }
        // Sent once after all accounts, whether or not any of them failed.
        for (MessagingListener l : getListeners(listener)) {
            l.listLocalMessagesFinished(null, null);
        }
    }

    // ---- mailbox sync ----

    public void synchronizeMailbox(Account account, String folder, MessagingListener listener,
            Folder providedRemoteFolder) {
        putBackground("synchronizeMailbox", listener,
                new MessagingController$8(this, account, folder, listener, providedRemoteFolder));
    }

    /**
     * Brings the local folder in line with the server's: new messages down, flags updated,
     * messages gone from the server removed. Reports through the listeners; throws nothing.
     */
    private void synchronizeMailboxSynchronous(Account account, String folder, MessagingListener listener,
            Folder providedRemoteFolder) {
        for (MessagingListener l : getListeners(listener)) {
            l.synchronizeMailboxStarted(account, folder);
        }
        Folder remoteFolder = null;
        LocalFolder localFolder = null;
        try {
            try {
                // Pending local changes go to the server first, so flags and moves made locally
                // are not undone by the server state fetched below. A failure there is logged and
                // stored but doesn't stop the sync.
                processPendingCommandsSynchronous(account);
            } catch (MessagingException e) {
                Log.e("k9", "Failure processing pending commands before sync", e);
                addErrorMessage(account, null, e);
            }
            localFolder = account.getLocalStore().getFolder(folder);
            localFolder.open(Folder.OPEN_MODE_RW);
            // A remote folder passed in by the caller is used as is and never closed here; only a
            // folder fetched here is closed in the finally block.
            remoteFolder = providedRemoteFolder != null ? providedRemoteFolder
                    : account.getRemoteStore().getFolder(folder);
            // A folder missing on the server ends the sync as finished with zero counts and leaves
            // the local messages untouched.
            if (!remoteFolder.exists()) {
                for (MessagingListener l : getListeners(listener)) {
                    l.synchronizeMailboxFinished(account, folder, 0, 0);
                }
                return;
            }
            remoteFolder.open(Folder.OPEN_MODE_RW);
            // getMessages(null) lists every message in the server folder; the loop below uses only
            // their uids.
            List<? extends Message> remoteMessages = remoteFolder.getMessages(null);
            Set<String> remoteUids = new LinkedHashSet<>();
            for (Message message : remoteMessages) {
                remoteUids.add(message.getUid());
            }
            List<LocalMessage> removed = new ArrayList<>();
            for (LocalMessage message : localFolder.getMessages(null)) {
                // Local-only messages, whose uid starts with LOCAL_UID_PREFIX, are kept even
                // though the server lacks them; every other local message absent from the server
                // is destroyed. Example: local 1, 2 and Local5 against remote 2 and 3 removes only
                // 1.
                if (!message.getUid().startsWith(LOCAL_UID_PREFIX) && !remoteUids.contains(message.getUid())) {
                    removed.add(message);
                }
            }
            // Removal comes before the download, so the unread count below doesn't include
            // messages the server dropped.
            localFolder.destroyMessages(removed, new MessagingController$9(this, account, folder));

            int newMessages = downloadMessages(account, remoteFolder, localFolder, remoteMessages, false, listener);
            int unreadCount = localFolder.getUnreadMessageCount();
            // The last-checked time and a cleared status are set only after full success; on
            // failure the status holds the root-cause message instead.
            localFolder.setLastChecked(System.currentTimeMillis());
            localFolder.setStatus(null);
            for (MessagingListener l : getListeners(listener)) {
                l.folderStatusChanged(account, folder, unreadCount);
            }
            for (MessagingListener l : getListeners(listener)) {
                // Reports the server's message count and the number of new unread messages stored.
                l.synchronizeMailboxFinished(account, folder, remoteMessages.size(), newMessages);
            }
        } catch (Exception e) {
            Log.e("k9", "synchronizeMailbox", e);
            String rootMessage = getRootCauseMessage(e);
            // localFolder is null when the failure came before the local store returned it, so
            // there is nothing to mark.
            if (localFolder != null) {
                try {
                    localFolder.setStatus(rootMessage);
                } catch (MessagingException se) {
                    Log.e("k9", "Unable to set failed status on localFolder", se);
                }
            }
            for (MessagingListener l : getListeners(listener)) {
                l.synchronizeMailboxFailed(account, folder, rootMessage);
            }
            // true marks the failure as incoming, which only changes the notification's subtext.
            notifyUserIfCertificateProblem(mApplicationContext, e, account, true);
            addErrorMessage(account, null, e);
        } finally {
            if (providedRemoteFolder == null) {
                closeFolder(remoteFolder);
            }
            closeFolder(localFolder);
        }
    }

    /**
     * Stores the server messages that the local folder lacks (whole up to the account's
     * auto-download size, else their text parts only) and brings the flags of the others up to
     * date. Returns the number of new unread messages.
     */
    private int downloadMessages(Account account, Folder remoteFolder, LocalFolder localFolder,
            List<? extends Message> inputMessages, boolean flagSyncOnly, MessagingListener listener)
            throws MessagingException {
        String folder = remoteFolder.getName();
        List<Message> unsynced = new ArrayList<>();
        List<Message> known = new ArrayList<>();
        // Splits the server messages into those the local folder lacks and those it has. With
        // flagSyncOnly the missing ones are dropped, so only the flags of known messages are
        // updated.
        for (Message message : inputMessages) {
            LocalMessage localMessage = localFolder.getMessage(message.getUid());
            if (localMessage == null) {
                if (!flagSyncOnly) {
                    unsynced.add(message);
                }
            } else {
                known.add(message);
            }
        }
        FetchProfile flags = new FetchProfile();
        flags.add(FetchProfile.Item.FLAGS);
        List<Message> all = new ArrayList<>(unsynced);
        all.addAll(known);
        // Flags for both groups are fetched in one call, before the SEEN test on the stored new
        // messages and the flag comparison of the known ones below.
        remoteFolder.fetch(all, flags, null);

        FetchProfile envelope = new FetchProfile();
        envelope.add(FetchProfile.Item.ENVELOPE);
        // Envelopes are fetched only for new messages, before their sizes are compared below.
        remoteFolder.fetch(unsynced, envelope, null);
        int maxSize = account.getMaximumAutoDownloadMessageSize();
        List<Message> small = new ArrayList<>();
        List<Message> large = new ArrayList<>();
        // Example with the default 32768: a 20000-byte message is fetched whole, and a 50000-byte
        // one gets only its text parts. A limit of 0 or less puts every message in the whole
        // group.
        for (Message message : unsynced) {
            (maxSize <= 0 || message.getSize() <= maxSize ? small : large).add(message);
        }
        int newMessages = 0;
        // Holds the most recent unread message stored, whose sender the notification shows.
        Message lastNew = null;
        int done = 0;
        // Small messages go first, so the whole downloads finish before the partial ones. Progress
        // counts across both groups against the total of new messages.
        for (List<Message> batch : Arrays.asList(small, large)) {
            boolean whole = batch == small;
            FetchProfile body = new FetchProfile();
            body.add(whole ? FetchProfile.Item.BODY : FetchProfile.Item.TEXT_PARTS);
            for (Message message : batch) {
                // Each message is fetched and stored on its own, so a failure part-way leaves the
                // earlier ones stored and propagates out of this method.
                remoteFolder.fetch(Collections.singletonList(message), body, null);
                localFolder.appendMessages(Collections.singletonList(message));
                // Re-read from the local folder so the download flag is set on the stored copy,
                // not on the server message.
                LocalMessage localMessage = localFolder.getMessage(message.getUid());
                localMessage.setFlag(whole ? Flag.X_DOWNLOADED_FULL : Flag.X_DOWNLOADED_PARTIAL, true);
                done++;
                for (MessagingListener l : getListeners(listener)) {
                    l.synchronizeMailboxProgress(account, folder, done, unsynced.size());
                }
                // Only messages stored without SEEN count as new and can lead to the notification.
                if (!localMessage.isSet(Flag.SEEN)) {
                    newMessages++;
                    lastNew = message;
                    for (MessagingListener l : getListeners(listener)) {
                        l.synchronizeMailboxNewMessage(account, folder, localMessage);
                    }
                }
            }
        }
        for (Message remoteMessage : known) {
            LocalMessage localMessage = localFolder.getMessage(remoteMessage.getUid());
            boolean changed = false;
            // Only these three flags are copied from the server, and a listener hears about a
            // known message only when at least one of them differed.
            for (Flag flag : new Flag[] {Flag.SEEN, Flag.FLAGGED, Flag.ANSWERED}) {
                if (remoteMessage.isSet(flag) != localMessage.isSet(flag)) {
                    localMessage.setFlag(flag, remoteMessage.isSet(flag));
                    changed = true;
                }
            }
            if (changed) {
                for (MessagingListener l : getListeners(listener)) {
                    l.synchronizeMailboxAddOrUpdateMessage(account, folder, localMessage);
                }
            }
        }
        // One notification for the whole batch, showing the sender of the last new message and the
        // folder's unread count at that point.
        if (lastNew != null) {
            notifyAccount(mApplicationContext, account, lastNew, localFolder.getUnreadMessageCount());
        }
        return newMessages;
    }

    // ---- pending commands ----

    private void queuePendingCommand(Account account, LocalStore.PendingCommand command) {
        try {
            account.getLocalStore().addPendingCommand(command);
        } catch (MessagingException e) {
            // Wrapped in a RuntimeException, so a storage failure here reaches the caller's catch
            // or the command loop rather than being returned.
            throw new RuntimeException("Unable to enqueue pending command", e);
        }
    }

    private void processPendingCommands(Account account) {
        // Queued with no caller listener, so only the registered listeners hear about its
        // completion.
        putBackground("processPendingCommands", null, new MessagingController$12(this, account));
    }

    /**
     * Runs the account's queued server commands in order, removing each once done. A failure stops
     * the run and leaves the failed command queued.
     */
    private void processPendingCommandsSynchronous(Account account) throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        List<LocalStore.PendingCommand> commands = localStore.getPendingCommands();
        // Returns before asking for the remote store, so when nothing is pending no remote store
        // is requested.
        if (commands.isEmpty()) {
            return;
        }
        // Only the registered listeners are told here, because this path has no caller listener.
        for (MessagingListener l : getListeners()) {
            l.pendingCommandsProcessing(account);
        }
        // Fetched once for all commands; each handler opens and closes its own folders on it.
        Store remoteStore = account.getRemoteStore();
        // Commands run in stored order. Each one is removed only after its handler returns, so an
        // exception leaves it and every later command stored for the next run, and a command that
        // failed part-way then runs again from the start.
        for (LocalStore.PendingCommand command : commands) {
            if (K9.DEBUG) {
                Log.d("k9", "Processing pending command " + command.command);
            }
            for (MessagingListener l : getListeners()) {
                l.pendingCommandStarted(account, command.command);
            }
            switch (command.command) {
                case PENDING_COMMAND_SET_FLAG_BULK:
                    processPendingSetFlag(remoteStore, command.arguments);
                    break;
                case PENDING_COMMAND_EXPUNGE:
                    processPendingExpunge(remoteStore, command.arguments);
                    break;
                case PENDING_COMMAND_MOVE_OR_COPY:
                    processPendingMoveOrCopy(account, remoteStore, command.arguments);
                    break;
                case PENDING_COMMAND_APPEND:
                    processPendingAppend(account, remoteStore, command.arguments);
                    break;
                // Unknown names are logged and then removed like finished commands, so they don't
                // block the ones behind them.
                default:
                    Log.w("k9", "Unknown pending command " + command.command);
            }
            localStore.removePendingCommand(command);
            for (MessagingListener l : getListeners()) {
                l.pendingCommandCompleted(account, command.command);
            }
        }
        for (MessagingListener l : getListeners()) {
            l.pendingCommandsFinished(account);
        }
    }

    /** Opens a server folder, creating it first when asked and it is missing; else null when absent. */
    private Folder openRemoteFolder(Store remoteStore, String name, boolean create) throws MessagingException {
        Folder folder = remoteStore.getFolder(name);
        // create() is tried only when asked. Example: an absent folder with create false gives
        // null; with create true, a failed create throws instead.
        if (!folder.exists() && !(create && folder.create())) {
            if (create) {
                throw new MessagingException("Unable to create folder " + name);
            }
            return null;
        }
        folder.open(Folder.OPEN_MODE_RW);
        return folder;
    }

    /** The server's messages for these uids, leaving out local-only and vanished ones. */
    private static List<Message> remoteMessages(Folder remoteFolder, List<String> uids) throws MessagingException {
        List<Message> messages = new ArrayList<>();
        for (String uid : uids) {
            // Local uids are never looked up on the server, and uids the server no longer has are
            // dropped, so handlers may get an empty list.
            Message message = uid.startsWith(LOCAL_UID_PREFIX) ? null : remoteFolder.getMessage(uid);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** Arguments: folder, new state, flag, uids... */
    private void processPendingSetFlag(Store remoteStore, String[] args) throws MessagingException {
        Folder remoteFolder = openRemoteFolder(remoteStore, args[0], false);
        // A folder gone from the server turns the command into a no-op, and it is still removed
        // from the queue.
        if (remoteFolder == null) {
            return;
        }
        try {
            // Uids start at index 3. Example: INBOX, true, SEEN, 7, 9 sets SEEN on messages 7 and
            // 9. The flag name must match a Flag constant, because valueOf throws on anything
            // else.
            List<Message> messages = remoteMessages(remoteFolder, Arrays.asList(args).subList(3, args.length));
            if (!messages.isEmpty()) {
                remoteFolder.setFlags(messages, EnumSet.of(Flag.valueOf(args[2])), Boolean.parseBoolean(args[1]));
            }
        } finally {
            closeFolder(remoteFolder);
        }
    }

    /** Arguments: folder. */
    private void processPendingExpunge(Store remoteStore, String[] args) throws MessagingException {
        Folder remoteFolder = openRemoteFolder(remoteStore, args[0], false);
        if (remoteFolder == null) {
            return;
        }
        try {
            remoteFolder.expunge();
        } finally {
            closeFolder(remoteFolder);
        }
    }

    /**
     * Arguments: source folder, destination folder, copy ("true") or move, then pairs of source uid
     * and the uid of the local copy, which takes the server's new uid.
     */
    private void processPendingMoveOrCopy(Account account, Store remoteStore, String[] args)
            throws MessagingException {
        Folder remoteSrc = openRemoteFolder(remoteStore, args[0], false);
        // A missing source folder drops the whole command, and the local copies keep the uids they
        // were given locally.
        if (remoteSrc == null) {
            return;
        }
        Folder remoteDest = null;
        LocalFolder localDest = null;
        try {
            Map<String, String> localCopies = new HashMap<>();
            // Pairs start at index 3. Example: INBOX, Archive, false, 11, a, 12, b maps 11 to a
            // and 12 to b; an unpaired trailing value fails the i + 1 test and is ignored.
            for (int i = 3; i + 1 < args.length; i += 2) {
                localCopies.put(args[i], args[i + 1]);
            }
            // The uids come in the map's key order, which HashMap doesn't fix. Only server
            // messages that still exist are copied.
            List<Message> messages = remoteMessages(remoteSrc, new ArrayList<>(localCopies.keySet()));
            if (messages.isEmpty()) {
                return;
            }
            // The destination is created on the server when missing, but only once source messages
            // are known to exist, so an empty request creates nothing.
            remoteDest = openRemoteFolder(remoteStore, args[1], true);
            Map<String, String> newUids = remoteSrc.copyMessages(messages, remoteDest);
            // For a move, the originals are flagged deleted and the source folder is expunged, and
            // only after the copy has succeeded.
            if (!Boolean.parseBoolean(args[2])) {
                remoteSrc.setFlags(messages, EnumSet.of(Flag.DELETED), true);
                remoteSrc.expunge();
            }
            // The local copies are looked up in the local folder that has the destination's name.
            localDest = account.getLocalStore().getFolder(args[1]);
            localDest.open(Folder.OPEN_MODE_RW);
            // newUids maps each server source uid to the uid the server gave its copy. The local
            // copy is found through localCopies, takes that uid, and listeners are told. Entries
            // with no local copy or no new uid are skipped.
            for (Map.Entry<String, String> entry : newUids.entrySet()) {
                String localUid = localCopies.get(entry.getKey());
                LocalMessage copy = localUid == null ? null : localDest.getMessage(localUid);
                if (copy != null && entry.getValue() != null) {
                    copy.setUid(entry.getValue());
                    for (MessagingListener l : getListeners()) {
                        l.messageUidChanged(account, args[1], localUid, entry.getValue());
                    }
                }
            }
        } finally {
            // All three are closed in finally; remoteDest and localDest are still null when the
            // method left early, and closeFolder ignores null.
            closeFolder(remoteSrc);
            closeFolder(remoteDest);
            closeFolder(localDest);
        }
    }

    /** Arguments: folder, uid of the local message to put on the server. */
    private void processPendingAppend(Account account, Store remoteStore, String[] args) throws MessagingException {
        LocalFolder localFolder = account.getLocalStore().getFolder(args[0]);
        Folder remoteFolder = null;
        try {
            localFolder.open(Folder.OPEN_MODE_RW);
            LocalMessage message = localFolder.getMessage(args[1]);
            // Stops when the message is gone or already has a server uid, so running the command
            // twice doesn't append twice.
            if (message == null || !message.getUid().startsWith(LOCAL_UID_PREFIX)) {
                return;
            }
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.BODY);
            // The body is loaded from the local store before appending, so the whole message goes
            // to the server.
            localFolder.fetch(Collections.singletonList(message), fp, null);
            remoteFolder = openRemoteFolder(remoteStore, args[0], true);
            // The returned map is keyed by the old local uid. The message then takes the server's
            // uid, which ends its local-only status for later syncs and deletes.
            String newUid = remoteFolder.appendMessages(Collections.singletonList(message)).get(args[1]);
            if (newUid != null) {
                message.setUid(newUid);
                for (MessagingListener l : getListeners()) {
                    l.messageUidChanged(account, args[0], args[1], newUid);
                }
            }
        } finally {
            closeFolder(remoteFolder);
            closeFolder(localFolder);
        }
    }

    private void queueSetFlag(Account account, String folderName, String newState, String flag, String[] uids) {
        // newState and flag are passed as strings because pending-command arguments are kept as a
        // String array.
        putBackground("queueSetFlag " + folderName, null,
                new MessagingController$13(this, uids, folderName, newState, flag, account));
    }

    private void queueExpunge(Account account, String folderName) {
        putBackground("queueExpunge " + folderName, null, new MessagingController$14(this, folderName, account));
    }

    /** Queues a server command; the caller then queues one run of the pending commands. */
    private void queuePendingCommand(Account account, String command, List<String> arguments) {
        LocalStore.PendingCommand pending = new LocalStore.PendingCommand();
        pending.command = command;
        // The argument order must match what the matching processPending handler reads by index.
        pending.arguments = arguments.toArray(new String[0]);
        queuePendingCommand(account, pending);
    }

    // ---- flags ----

    public void setFlag(Account account, List<Long> messageIds, Flag flag, boolean newState) {
        putBackground("setFlag", null, new MessagingController$15(this, account, messageIds, flag, newState));
    }

    public void setFlagForThreads(Account account, List<Long> threadRootIds, Flag flag, boolean newState) {
        putBackground("setFlagForThreads", null,
                new MessagingController$16(this, account, threadRootIds, flag, newState));
    }

    /**
     * Sets the flag on the messages with the given ids (or on every message of the threads with
     * those root ids), then queues the server change per folder.
     */
    private void setFlagSynchronous(Account account, List<Long> ids, Flag flag, boolean newState,
            boolean threadedList) {
        try {
            LocalStore localStore = account.getLocalStore();
            List<LocalMessage> messages = new ArrayList<>();
            // With threadedList, the ids are thread roots and every message of each thread is
            // collected; otherwise they are message ids.
            if (threadedList) {
                for (Long rootId : ids) {
                    messages.addAll(localStore.getMessagesInThread(rootId));
                }
            } else {
                messages.addAll(localStore.getMessagesByIds(ids));
            }
            // Grouped by folder name in first-seen order, because both the local change and the
            // pending command are made per folder.
            Map<String, List<LocalMessage>> byFolder = new LinkedHashMap<>();
            for (LocalMessage message : messages) {
                byFolder.computeIfAbsent(message.getFolder().getName(), k -> new ArrayList<>()).add(message);
            }
            for (Map.Entry<String, List<LocalMessage>> entry : byFolder.entrySet()) {
                LocalFolder localFolder = localStore.getFolder(entry.getKey());
                localFolder.open(Folder.OPEN_MODE_RW);
                localFolder.setFlags(entry.getValue(), EnumSet.of(flag), newState);
                closeFolder(localFolder);
                List<String> uids = new ArrayList<>();
                for (LocalMessage message : entry.getValue()) {
                    if (!message.getUid().startsWith(LOCAL_UID_PREFIX)) {
                        uids.add(message.getUid());
                    }
                }
                // Local-only uids and the Outbox and error folders never reach the server.
                // Example: flagging Local3 and 42 in INBOX queues the server change for 42 only.
                if (!uids.isEmpty() && !isLocalOnlyFolder(account, entry.getKey())) {
                    queueSetFlag(account, entry.getKey(), Boolean.toString(newState), flag.toString(),
                            uids.toArray(new String[0]));
                }
            }
        } catch (MessagingException e) {
            // A failure stops at the folder being handled; folders already done keep their new
            // flags.
            Log.e("k9", "Unable to set flag " + flag, e);
            addErrorMessage(account, null, e);
        }
    }

    private boolean isLocalOnlyFolder(Account account, String folder) {
        // The names are compared exactly. Sync, flag, move and delete all use this test to keep
        // these folders off the server.
        return folder.equals(account.getOutboxFolderName()) || folder.equals(account.getErrorFolderName());
    }

    // ---- viewing messages ----

    public void loadMessageForViewRemote(Account account, String folder, String uid, MessagingListener listener) {
        putBackground("loadMessageForViewRemote", listener,
                new MessagingController$17(this, account, folder, uid, listener));
    }

    /**
     * Downloads the whole message from the server into the local store (unless it is already
     * whole there and nothing forces it), marks it full and reports it. False on failure.
     */
    public boolean loadMessageForViewRemoteSynchronous(Account account, String folder, String uid,
            MessagingListener listener, boolean force, boolean loadPartialFromSearch) {
        Folder remoteFolder = null;
        LocalFolder localFolder = null;
        try {
            // The local folder is opened first even when the message then comes from the server,
            // because the server copy is stored into it.
            localFolder = account.getLocalStore().getFolder(folder);
            localFolder.open(Folder.OPEN_MODE_RW);
            LocalMessage message = localFolder.getMessage(uid);
            // The server is asked when forced, when the message came from a partial search result,
            // when it isn't stored locally, or when only part of it is. Example: a stored message
            // marked X_DOWNLOADED_FULL with both switches off is read from the local store alone.
            if (force || loadPartialFromSearch || message == null || !message.isSet(Flag.X_DOWNLOADED_FULL)) {
                remoteFolder = account.getRemoteStore().getFolder(folder);
                remoteFolder.open(Folder.OPEN_MODE_RW);
                Message remoteMessage = remoteFolder.getMessage(uid);
                if (remoteMessage == null) {
                    // Turned into a failure, so listeners get loadMessageForViewFailed and the
                    // method returns false.
                    throw new MessagingException("Message not on the server: folder=" + folder + ", uid=" + uid);
                }
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                fp.add(FetchProfile.Item.BODY);
                remoteFolder.fetch(Collections.singletonList(remoteMessage), fp, null);
                localFolder.appendMessages(Collections.singletonList(remoteMessage));
                // Re-read after storing so the flags are set on the local copy; a message that was
                // partial is now marked full only.
                message = localFolder.getMessage(uid);
                message.setFlag(Flag.X_DOWNLOADED_PARTIAL, false);
                message.setFlag(Flag.X_DOWNLOADED_FULL, true);
            }
            // Envelope and body are loaded from the local store in both cases, so listeners always
            // receive a fully loaded local message.
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.BODY);
            localFolder.fetch(Collections.singletonList(message), fp, null);
            for (MessagingListener l : getListeners(listener)) {
                l.loadMessageForViewHeadersAvailable(account, folder, uid, message);
            }
            for (MessagingListener l : getListeners(listener)) {
                l.loadMessageForViewBodyAvailable(account, folder, uid, message);
            }
            for (MessagingListener l : getListeners(listener)) {
                l.loadMessageForViewFinished(account, folder, uid, message);
            }
            return true;
        } catch (Exception e) {
            for (MessagingListener l : getListeners(listener)) {
                l.loadMessageForViewFailed(account, folder, uid, e);
            }
            notifyUserIfCertificateProblem(mApplicationContext, e, account, true);
            addErrorMessage(account, null, e);
            return false;
        } finally {
            // closeFolder ignores null, so the remote folder is closed only when it was fetched.
            closeFolder(remoteFolder);
            closeFolder(localFolder);
        }
    }

    public void loadMessageForView(Account account, String folder, String uid, MessagingListener listener) {
        // Started is sent on the caller's thread before queuing, so the caller hears it at once
        // even when other commands are ahead in the queue.
        for (MessagingListener l : getListeners(listener)) {
            l.loadMessageForViewStarted(account, folder, uid);
        }
        putBackground("loadMessageForView", listener,
                new MessagingController$18(this, account, folder, uid, listener));
    }

    /** Marks a viewed message read, locally and (through a pending command) on the server. */
    private void markMessageAsReadOnView(Account account, LocalMessage message) {
        // Messages that are already read are left alone, so viewing them again doesn't queue
        // another server command.
        if (!message.isSet(Flag.SEEN)) {
            setFlagSynchronous(account, Collections.singletonList(message.getId()), Flag.SEEN, true, false);
        }
    }

    /** Fetches a part left out of a partial download from the server and stores it. */
    public void loadAttachment(Account account, LocalMessage message, Part part, MessagingListener listener) {
        putBackground("loadAttachment", listener, new MessagingController$19(this, message, account, part, listener));
    }

    /** Hands the message's text, subject, sender and recipients to another app. */
    public void sendAlternate(Context context, Account account, LocalMessage message) {
        if (K9.DEBUG) {
            Log.d("k9", "Sending message " + message.getUid() + " with an alternate program");
        }
        // Loads the message through the normal view path and passes MessagingController$32 as the
        // listener that receives it.
        loadMessageForView(account, message.getFolder().getName(), message.getUid(),
                new MessagingController$32(this, context));
    }

    // ---- sending ----

    public void sendPendingMessages(Account account, MessagingListener listener) {
        putBackground("sendPendingMessages", listener, new MessagingController$20(this, account));
    }

    /** Whether the account's Outbox holds anything. */
    public boolean messagesPendingSend(Account account) {
        try {
            LocalFolder outbox = account.getLocalStore().getFolder(account.getOutboxFolderName());
            // A storage failure is logged and reported as nothing pending.
            return outbox.exists() && outbox.getMessageCount() > 0;
        } catch (MessagingException e) {
            Log.e("k9", "Unable to check the Outbox", e);
            return false;
        }
    }

    /**
     * Sends each Outbox message over SMTP, then moves it to Sent (and the server's Sent, through a
     * pending command). A message that fails stays in the Outbox; the others are still sent.
     */
    public void sendPendingMessagesSynchronous(Account account) {
        LocalFolder outbox = null;
        LocalFolder sent = null;
        try {
            LocalStore localStore = account.getLocalStore();
            outbox = localStore.getFolder(account.getOutboxFolderName());
            // With no Outbox or an empty one, the method returns without telling listeners
            // anything, not even that sending started.
            if (!outbox.exists()) {
                return;
            }
            outbox.open(Folder.OPEN_MODE_RW);
            List<LocalMessage> messages = outbox.getMessages(null);
            if (messages.isEmpty()) {
                return;
            }
            for (MessagingListener l : getListeners()) {
                l.sendPendingMessagesStarted(account);
            }
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.BODY);
            // Envelopes and bodies are loaded for all messages before the first send, so the
            // transport gets complete messages.
            outbox.fetch(messages, fp, null);
            // One transport for the whole run, built from the account's transport URI.
            Transport transport = Transport.getInstance(account.getTransportUri());
            sent = localStore.getFolder(account.getSentFolderName());
            // The Sent folder is created locally when missing; on the server, the append command
            // creates it if needed.
            if (!sent.exists()) {
                sent.create();
            }
            sent.open(Folder.OPEN_MODE_RW);
            // Keeps only the last send failure. The loop goes on, so one bad message doesn't hold
            // back the rest.
            MessagingException failure = null;
            boolean queued = false;
            for (LocalMessage message : messages) {
                try {
                    transport.sendMessage(message);
                } catch (MessagingException e) {
                    failure = e;
                    continue;
                }
                // A message is marked read and moved only after the transport accepted it; a
                // failed one stays unchanged in the Outbox.
                message.setFlag(Flag.SEEN, true);
                Map<String, String> moved = outbox.moveMessages(Collections.singletonList(message), sent);
                String sentUid = moved.get(message.getUid());
                // moveMessages maps the Outbox uid to the uid in Sent, and the append command
                // later looks up that Sent uid locally. Without a mapping, nothing is queued for
                // the server.
                if (sentUid != null) {
                    queuePendingCommand(account, PENDING_COMMAND_APPEND,
                            Arrays.asList(account.getSentFolderName(), sentUid));
                    queued = true;
                }
            }
            // One processing run is queued for all the appends together.
            if (queued) {
                processPendingCommands(account);
            }
            if (failure != null) {
                // Thrown after the loop, so messages that did send are already moved and their
                // appends queued; the catch below then reports the whole run as failed.
                throw failure;
            }
            for (MessagingListener l : getListeners()) {
                l.sendPendingMessagesCompleted(account);
            }
        } catch (Exception e) {
            Log.e("k9", "Unable to send pending messages", e);
            for (MessagingListener l : getListeners()) {
                l.sendPendingMessagesFailed(account);
            }
            // false marks the certificate notification as outgoing.
            notifyUserIfCertificateProblem(mApplicationContext, e, account, false);
            addErrorMessage(account, "Failed to send message", e);
        } finally {
            closeFolder(outbox);
            closeFolder(sent);
        }
    }

    // ---- stats and store maintenance ----

    public void getAccountStats(Context context, Account account, MessagingListener listener) {
        putBackground("getAccountStats", listener, new MessagingController$21(this, account, context, listener));
    }

    public void compact(Account account, MessagingListener listener) {
        putBackground("compact:" + account.getDescription(), listener,
                new MessagingController$36(this, account, listener));
    }

    public void clear(Account account, MessagingListener listener) {
        putBackground("clear:" + account.getDescription(), listener,
                new MessagingController$37(this, account, listener));
    }

    public void recreate(Account account, MessagingListener listener) {
        putBackground("recreate:" + account.getDescription(), listener,
                new MessagingController$38(this, account, listener));
    }

    // ---- copy, move, delete ----

    public void copyMessages(Account account, String srcFolder, List<? extends Message> messages, String destFolder,
            MessagingListener listener) {
        // Queued with a null command listener; the caller's listener goes to the runnable instead.
        putBackground("copyMessages", null,
                new MessagingController$26(this, account, srcFolder, messages, destFolder, listener));
    }

    public void copyMessagesInThread(Account account, String srcFolder, List<? extends Message> messages,
            String destFolder) {
        putBackground("copyMessagesInThread", null,
                new MessagingController$27(this, account, messages, srcFolder, destFolder));
    }

    /** Every stored message of the threads the given messages belong to. */
    public List<Message> collectMessagesInThreads(Account account, List<? extends Message> messages)
            throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        Map<Long, Message> result = new LinkedHashMap<>();
        for (Message message : messages) {
            // The cast means only LocalMessage instances can be passed; anything else throws
            // ClassCastException.
            LocalMessage localMessage = (LocalMessage) message;
            // A root id of 0 means the message is itself the thread root, so its own id is used.
            // The map keyed by message id removes duplicates when two given messages share a
            // thread and keeps first-seen order.
            long rootId = localMessage.getRootId() != 0 ? localMessage.getRootId() : localMessage.getId();
            for (LocalMessage threadMessage : localStore.getMessagesInThread(rootId)) {
                result.put(threadMessage.getId(), threadMessage);
            }
        }
        return new ArrayList<>(result.values());
    }

    /**
     * Copies or moves messages locally, then queues the same on the server; the local copies take
     * the server's uids once that has run.
     */
    private void moveOrCopyMessageSynchronous(Account account, String srcFolder, List<? extends Message> messages,
            String destFolder, boolean isCopy, MessagingListener listener) {
        LocalFolder localSrc = null;
        LocalFolder localDest = null;
        try {
            LocalStore localStore = account.getLocalStore();
            localSrc = localStore.getFolder(srcFolder);
            localDest = localStore.getFolder(destFolder);
            // The local destination is created when missing; the server destination is created
            // later by the pending command.
            if (!localDest.exists()) {
                localDest.create();
            }
            localSrc.open(Folder.OPEN_MODE_RW);
            localDest.open(Folder.OPEN_MODE_RW);
            List<LocalMessage> localMessages = new ArrayList<>();
            for (Message message : messages) {
                // Messages are matched by uid in the local source. Ones not found there are left
                // out of both the local and the server step.
                LocalMessage localMessage = localSrc.getMessage(message.getUid());
                if (localMessage != null) {
                    localMessages.add(localMessage);
                }
            }
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.BODY);
            localSrc.fetch(localMessages, fp, null);
            // Either call returns a map from each source uid to the uid of the new local message,
            // which the server command and the listeners below use.
            Map<String, String> uidMap = isCopy ? localSrc.copyMessages(localMessages, localDest)
                    : localSrc.moveMessages(localMessages, localDest);
            List<String> args = new ArrayList<>(Arrays.asList(srcFolder, destFolder, Boolean.toString(isCopy)));
            for (Map.Entry<String, String> entry : uidMap.entrySet()) {
                // Local-only messages are moved or copied locally but never sent to the server.
                // Example: moving 5 and Local2 gives src, dest, false, 5, x, where x is the new
                // local uid of 5.
                if (!entry.getKey().startsWith(LOCAL_UID_PREFIX)) {
                    args.add(entry.getKey());
                    args.add(entry.getValue());
                }
                // For a move, listeners hear about the uid change of every message, local-only
                // ones too, under the source folder's name.
                if (!isCopy) {
                    for (MessagingListener l : getListeners(listener)) {
                        l.messageUidChanged(account, srcFolder, entry.getKey(), entry.getValue());
                    }
                }
            }
            // More than three arguments means at least one server uid pair. Moves out of the
            // Outbox or error folder stay local.
            if (args.size() > 3 && !isLocalOnlyFolder(account, srcFolder)) {
                queuePendingCommand(account, PENDING_COMMAND_MOVE_OR_COPY, args);
                processPendingCommands(account);
            }
        } catch (MessagingException e) {
            Log.e("k9", "Error moving or copying messages", e);
            addErrorMessage(account, null, e);
        } finally {
            closeFolder(localSrc);
            closeFolder(localDest);
        }
    }

    public void expunge(Account account, String folder) {
        putBackground("expunge", null, new MessagingController$28(this, account, folder));
    }

    public void deleteThreads(List<? extends Message> messages) {
        actOnMessages(messages, new MessagingController$29(this, messages));
    }

    public void deleteMessages(List<? extends Message> messages, MessagingListener listener) {
        actOnMessages(messages, new MessagingController$30(this, messages, listener));
    }

    /** Groups local messages by account and folder and hands each group to the actor. */
    private void actOnMessages(List<? extends Message> messages, MessageActor actor) {
        // Groups by account and then by folder within each account, both in first-seen order.
        Map<Account, Map<Folder, List<Message>>> groups = new LinkedHashMap<>();
        Map<String, Folder> folders = new HashMap<>();
        for (Message message : messages) {
            LocalMessage localMessage = (LocalMessage) message;
            Account account = localMessage.getAccount();
            // Folders are keyed by account uuid and name, so messages that return different folder
            // objects for the same folder still share one group; the first object seen stands for
            // all of them.
            Folder folder = folders.computeIfAbsent(account.getUuid() + ":" + localMessage.getFolder().getName(),
                    k -> localMessage.getFolder());
            groups.computeIfAbsent(account, k -> new LinkedHashMap<>())
                    .computeIfAbsent(folder, k -> new ArrayList<>()).add(message);
        }
        for (Map.Entry<Account, Map<Folder, List<Message>>> byAccount : groups.entrySet()) {
            for (Map.Entry<Folder, List<Message>> byFolder : byAccount.getValue().entrySet()) {
                // The actor runs on the calling thread; any queuing is up to the actor.
                actor.act(byAccount.getKey(), byFolder.getKey(), byFolder.getValue());
            }
        }
    }

    private static String suppressionKey(Account account, String folder, String uid) {
        // Example: uuid u, folder INBOX and uid 7 give u:INBOX:7. The same string is built for
        // searching and for deleting, so the keys match.
        return account.getUuid() + ":" + folder + ":" + uid;
    }

    private boolean isSuppressed(Account account, String folder, String uid) {
        return mSuppressedMessages.contains(suppressionKey(account, folder, uid));
    }

    /** Hides the messages from searches until they are deleted. */
    private void suppressMessages(Account account, List<? extends Message> messages) {
        for (Message message : messages) {
            // Uses each message's own folder name, while deleteMessagesSynchronous removes keys
            // built from its folder argument, so both must name the same folder for a key to be
            // removed.
            mSuppressedMessages.add(suppressionKey(account, message.getFolder().getName(), message.getUid()));
        }
    }

    public void deleteThreadsSynchronous(Account account, String folderName, List<? extends Message> messages) {
        try {
            // Expands the given messages to their whole threads first; the folder argument still
            // names one folder for all of them.
            deleteMessagesSynchronous(account, folderName, collectMessagesInThreads(account, messages), null);
        } catch (MessagingException e) {
            Log.e("k9", "Something went wrong while deleting threads", e);
            addErrorMessage(account, null, e);
        }
    }

    /**
     * Moves the messages to Trash, or removes them for good when they are in Trash already; the
     * server follows through pending commands.
     */
    private void deleteMessagesSynchronous(Account account, String folder, List<? extends Message> messages,
            MessagingListener listener) {
        LocalFolder localFolder = null;
        try {
            localFolder = account.getLocalStore().getFolder(folder);
            localFolder.open(Folder.OPEN_MODE_RW);
            String trash = account.getTrashFolderName();
            List<String> uids = new ArrayList<>();
            for (Message message : messages) {
                if (!message.getUid().startsWith(LOCAL_UID_PREFIX)) {
                    uids.add(message.getUid());
                }
            }
            // The server is involved only for non-local uids outside the Outbox and error folders.
            boolean onServer = !uids.isEmpty() && !isLocalOnlyFolder(account, folder);
            // Deleting from Trash itself, or with no usable trash folder (null or -NONE-), removes
            // the messages for good. Otherwise they are moved to Trash through the move path,
            // which queues its own server command.
            if (folder.equals(trash) || trash == null || "-NONE-".equals(trash)) {
                localFolder.setFlags(messages, EnumSet.of(Flag.DELETED), true);
                localFolder.destroyMessages(messages, null);
                if (onServer) {
                    List<String> args = new ArrayList<>(Arrays.asList(folder, "true", Flag.DELETED.toString()));
                    args.addAll(uids);
                    // Flagging deleted and then expunging are queued in that order and handled in
                    // one processing run.
                    queuePendingCommand(account, PENDING_COMMAND_SET_FLAG_BULK, args);
                    queuePendingCommand(account, PENDING_COMMAND_EXPUNGE, Collections.singletonList(folder));
                    processPendingCommands(account);
                }
            } else {
                // Passes the caller's listener, which then also hears about the move's uid
                // changes.
                moveOrCopyMessageSynchronous(account, folder, messages, trash, false, listener);
            }
            for (Message message : messages) {
                for (MessagingListener l : getListeners(listener)) {
                    // Every message is reported as deleted, even when it went to Trash.
                    l.messageDeleted(account, folder, message);
                }
            }
        } catch (MessagingException e) {
            Log.e("k9", "Error deleting messages", e);
            addErrorMessage(account, null, e);
        } finally {
            for (Message message : messages) {
                // Suppression keys are removed after success and failure alike, so the messages
                // show up in searches again if deletion failed.
                mSuppressedMessages.remove(suppressionKey(account, folder, message.getUid()));
            }
            closeFolder(localFolder);
        }
    }

    // ---- checking mail ----

    /**
     * Checks mail for one account, or for every available one when account is null: pending mail
     * sent, then each folder synced unless checked within the account's interval.
     */
    public void checkMail(Context context, Account account, boolean ignoreLastCheckedTime,
            boolean useManualWakeLock, MessagingListener listener) {
        TracingPowerManager.TracingWakeLock wakeLock = null;
        // The wake lock is taken before queuing and handed to the queued command. It isn't
        // reference counted, and its 10-minute timeout releases it at the latest.
        if (useManualWakeLock) {
            wakeLock = TracingPowerManager.getPowerManager(context)
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MessagingController checkMail");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(10 * 60 * 1000L);
        }
        for (MessagingListener l : getListeners(listener)) {
            l.checkMailStarted(context, account);
        }
        putBackground("checkMail", listener,
                new MessagingController$33(this, context, account, ignoreLastCheckedTime, listener, wakeLock));
    }

    private void checkMailForAccount(Context context, Account account, boolean ignoreLastCheckedTime,
            Preferences prefs, MessagingListener listener) {
        // Checked before anything is queued, so an unavailable account neither sends nor syncs.
        if (!account.isAvailable(context)) {
            Log.i("k9", "Skipping synchronizing unavailable account " + account.getDescription());
            return;
        }
        // Converts minutes to milliseconds in long arithmetic. Example: 15 gives 900000, while the
        // default -1 gives a negative value, so the account is skipped unless the last-checked
        // time is ignored.
        long accountInterval = account.getAutomaticCheckIntervalMinutes() * 60L * 1000L;
        if (!ignoreLastCheckedTime && accountInterval <= 0) {
            if (K9.DEBUG) {
                Log.v("k9", "Skipping synchronizing account " + account.getDescription());
            }
            return;
        }
        // Sending is queued first, so it runs before the folder syncs queued below.
        sendPendingMessages(account, listener);
        try {
            LocalStore localStore = account.getLocalStore();
            // With no local folders, the folder list is refreshed inline through
            // MessagingController$3 before the loop reads it again.
            if (localStore.getPersonalNamespaces(false).isEmpty()) {
                new MessagingController$3(this, account, listener).run();
            }
            for (Folder folder : localStore.getPersonalNamespaces(false)) {
                // The Outbox and the error folder are never synced from the server.
                if (isLocalOnlyFolder(account, folder.getName())) {
                    continue;
                }
                // Each folder gets its own queued command with a null command listener; the
                // caller's listener, the interval and the ignore switch go to
                // MessagingController$35.
                putBackground("sync" + folder.getName(), null, new MessagingController$35(this, account, folder,
                        ignoreLastCheckedTime, accountInterval, listener));
            }
        } catch (MessagingException e) {
            Log.e("k9", "Unable to synchronize account " + account.getDescription(), e);
            addErrorMessage(account, null, e);
        }
    }

    public void clearNotificationFlag(Context context, Account account) {
        putBackground("clearNotificationFlag", null, new MessagingController$34(this, account, context));
    }

    // ---- push ----

    /** Starts pushing on the account's inbox when the account has push on; stops any earlier pusher. */
    public boolean setupPushing(Account account) {
        // The old pusher is stopped first, so a call with push turned off just stops pushing and
        // returns false.
        stopPushing(account);
        if (!account.isPushEnabled()) {
            return false;
        }
        try {
            Pusher pusher = account.getRemoteStore().getPusher(
                    new MessagingControllerPushReceiver(mApplicationContext, account, this));
            // A null pusher means no push for this account, and nothing is stored in mPushers.
            if (pusher == null) {
                return false;
            }
            // Stored before start, so a later stopPushing finds the pusher even if start threw.
            mPushers.put(account.getUuid(), pusher);
            pusher.start(Collections.singletonList(account.getInboxFolderName()));
            return true;
        } catch (Exception e) {
            Log.e("k9", "Could not set up pushing", e);
            addErrorMessage(account, null, e);
            return false;
        }
    }

    public void stopPushing(Account account) {
        Pusher pusher = mPushers.remove(account.getUuid());
        if (pusher != null) {
            pusher.stop();
        }
    }

    /** Stores messages that a pusher saw arrive; waits until that has run. */
    public void messagesArrived(Account account, Folder remoteFolder, List<Message> messages, boolean flagSyncOnly) {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch is handed to the queued command, and this thread waits until that command
        // releases it. It must not be called on the controller thread, which would then wait on a
        // command queued behind itself.
        putBackground("Push messageArrived of account " + account.getDescription() + ", folder "
                + remoteFolder.getName(), null,
                new MessagingController$39(this, account, remoteFolder, messages, flagSyncOnly, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Log.e("k9", "Interrupted while awaiting latch release", e);
            // On interruption the wait ends early and the interrupt status is restored for the
            // caller.
            Thread.currentThread().interrupt();
        }
        if (K9.DEBUG) {
            Log.i("k9", "MessagingController.messagesArrivedLatch released");
        }
    }

    // ---- errors ----

    /**
     * Stores a message holding the throwable's stack trace in the account's local errors folder.
     */
    public void addErrorMessage(Account account, String subject, Throwable t) {
        Log.e("k9", "Error" + (subject != null ? " (" + subject + ")" : ""), t);
        // Always logged; a message is stored only when there is both an account and a throwable.
        if (account == null || t == null) {
            return;
        }
        synchronized (this) {
            // Only one error message is stored at a time. A call made while another is in
            // progress, from any thread and including a nested call from the storing code, is only
            // logged.
            if (mAddingErrorMessage) {
                return;
            }
            mAddingErrorMessage = true;
        }
        try {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            RawMimeMessage mime = new RawMimeMessage();
            // Without an account address, a placeholder sender is used. The subject falls back to
            // the throwable's toString, which gives its class name and message.
            mime.setFrom(new InternetAddress(account.getEmail() != null ? account.getEmail() : "error@localhost"));
            mime.setSubject(subject != null ? subject : String.valueOf(t));
            mime.setSentDate(new Date());
            mime.setText(trace.toString(), "UTF-8");
            mime.saveChanges();
            Message message = new Message(null, null);
            message.setMimeMessage(mime);
            LocalFolder errors = account.getLocalStore().getFolder(account.getErrorFolderName());
            // The error folder is created on first use.
            if (!errors.exists()) {
                errors.create();
            }
            errors.open(Folder.OPEN_MODE_RW);
            errors.appendMessages(Collections.singletonList(message));
            closeFolder(errors);
        } catch (Exception e) {
            // A failure while storing is only logged and never reaches the caller.
            Log.e("k9", "Could not save error message", e);
        } finally {
            // Reset in finally, so a failure doesn't leave the flag set and block later error
            // messages.
            synchronized (this) {
                mAddingErrorMessage = false;
            }
        }
    }

    // ---- notifications ----

    private int notificationId(Account account, int kind) {
        // Masking keeps the hash non-negative and small enough that multiplying by four and adding
        // a kind from 0 to 3 can't overflow. Example: a hash of -1 masks to 268435455, which gives
        // new-mail id 1073741820 and certificate id 1073741823.
        return (account.getUuid().hashCode() & 0x0fffffff) * 4 + kind;
    }

    private NotificationManager notificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on first use and found afterwards, because its id is constant.
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    private Notification.Builder builder(Context context, String title, String text) {
        // Shared base for every notification posted here: the channel, icon, title, text and
        // current time.
        return new Notification.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notify_new_mail)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis());
    }

    /**
     * Posts the account's new-mail notification. It rings only while the account's ring-notified
     * flag is off, then sets it; its lock-screen form follows K9's setting.
     */
    private void notifyAccount(Context context, Account account, Message message, int unreadCount) {
        Address[] from = message.getFrom();
        // An empty from array gives an empty sender rather than failing.
        String sender = from.length > 0 ? from[0].toString() : "";
        String title = context.getString(R.string.notification_new_messages_title, unreadCount);
        String text = context.getString(R.string.notification_new_one_message, sender);
        Notification.Builder builder = builder(context, title, text)
                .setSubText(account.getDescription())
                .setNumber(unreadCount);
        // The first notification after the flag was cleared rings with all defaults and sets the
        // flag. Later ones replace it without sound or vibration until the flag is cleared again.
        if (!account.isRingNotified()) {
            account.setRingNotified(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setOnlyAlertOnce(true).setSilent(true);
        }
        String appName = context.getString(R.string.app_name);
        // The table maps the ordinal to a case number, and the case comments name the constant
        // each one stands for, so the enum's order in K9 must not change.
        switch (MessagingController$40.$SwitchMap$com$mail$gs$encrypt$K9$LockScreenNotificationVisibility[
                K9.getLockScreenNotificationVisibility().ordinal()]) {
            case 1: // NOTHING
                // Secret keeps the notification off the lock screen entirely.
                builder.setVisibility(Notification.VISIBILITY_SECRET);
                break;
            case 2: // APP_NAME
                // On a locked screen the public version stands in for the real one and shows only
                // the app name and a generic title.
                builder.setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(
                        builder(context, appName, context.getString(R.string.notification_new_title)).build());
                break;
            case 3: // SENDERS
                // The public version keeps the unread-count title and shows only the sender.
                builder.setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setPublicVersion(builder(context, title, sender).build());
                break;
            case 4: // EVERYTHING
                // Shows the full notification on the lock screen, with no public version.
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                break;
            case 5: // MESSAGE_COUNT
            default:
                // The default also covers any ordinal the table doesn't map; its public version
                // shows the unread-count title with the app name.
                builder.setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setPublicVersion(builder(context, title, appName).build());
                break;
        }
        // Posting with the same id replaces the account's previous new-mail notification instead
        // of adding another.
        notificationManager(context).notify(notificationId(account, NOTIFICATION_NEW_MAIL), builder.build());
    }

    /** Removes the account's new-mail notification. */
    public void notifyAccountCancel(Context context, Account account) {
        notificationManager(context).cancel(notificationId(account, NOTIFICATION_NEW_MAIL));
    }

    private void notifyWhileSending(Account account) {
        Context context = mApplicationContext;
        // Ongoing, so the user can't swipe it away; notifyWhileSendingDone cancels it by the same
        // id.
        notificationManager(context).notify(notificationId(account, NOTIFICATION_SENDING),
                builder(context, context.getString(R.string.notification_bg_send_title),
                        context.getString(R.string.notification_bg_send_ticker, account.getDescription()))
                        .setOngoing(true).build());
    }

    private void notifyWhileSendingDone(Account account) {
        notificationManager(mApplicationContext).cancel(notificationId(account, NOTIFICATION_SENDING));
    }

    private void notifyFetchingMail(Account account, Folder folder) {
        Context context = mApplicationContext;
        // There is one fetching id per account, so a notice for a later folder replaces the
        // earlier one's text.
        notificationManager(context).notify(notificationId(account, NOTIFICATION_FETCHING),
                builder(context, context.getString(R.string.notification_bg_sync_title),
                        context.getString(R.string.notification_bg_sync_ticker, account.getDescription(),
                                folder.getName()))
                        .setOngoing(true).build());
    }

    private void notifyFetchingMailCancel(Account account) {
        notificationManager(mApplicationContext).cancel(notificationId(account, NOTIFICATION_FETCHING));
    }

    /** Posts a notification when the exception's cause chain holds a certificate failure. */
    public void notifyUserIfCertificateProblem(Context context, Exception e, Account account, boolean incoming) {
        // Walks the exception and its causes, stopping at a self-cause. The first certificate or
        // path-validation failure found posts one notification and ends the walk. Example: a
        // MessagingException caused by an SSLException caused by a CertificateException matches at
        // the third level.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof CertificateException || t instanceof CertPathValidatorException) {
                String title = context.getString(R.string.notification_certificate_error_title,
                        account.getDescription());
                // Uses the account's certificate id, so a repeated failure replaces the earlier
                // notification.
                notificationManager(context).notify(notificationId(account, NOTIFICATION_CERTIFICATE),
                        builder(context, title, context.getString(R.string.notification_certificate_error_text))
                                .setSubText(incoming ? "incoming" : "outgoing").build());
                return;
            }
        }
    }
}
