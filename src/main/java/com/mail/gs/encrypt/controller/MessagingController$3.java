/*
 * Brings an account's local folder list into line with its remote store and reports the result to
 * listeners. run() collects the remote folder names and creates local folders for names that are
 * missing locally. It then deletes local folders named "-NONE-" and any that are neither special
 * for the account nor present remotely, and sends the refreshed local list to listeners followed
 * by a finished signal. An exception becomes listFoldersFailed with an empty message plus
 * addErrorMessage. In every case, each folder in the last local list read is passed to access$100.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalStore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MessagingController$3 implements Runnable {
    /**
     * When this hook is set, the constructor and run() forward to it and skip their own bodies.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    /**
     * This listener is passed to getListeners before each of the three notification passes, so
     * every pass reaches whatever listeners that method returns for it at that moment.
     */
    public final MessagingListener val$listener;

    /**
     * The final fields take the caller's values first. A patch can swap only the values read back
     * from args, which then go to init$body.
     */
    public MessagingController$3(MessagingController messagingController, Account account, MessagingListener messagingListener) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = messagingController;
        this.val$account = account;
        this.val$listener = messagingListener;
        MessagingController messagingController1;
        Account account1;
        MessagingListener messagingListener1;
        if (incrementalChange != null) {
            Object[] args = new Object[4];
            args[0] = args;
            args[1] = messagingController;
            args[2] = account;
            args[3] = messagingListener;
            // Slot 0 of args is the array itself. The reply must carry a signature string in slot
            // 0, or the cast below fails.
            Object[] initArgs = (Object[]) incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            messagingController1 = (MessagingController) args[1];
            account1 = (Account) args[2];
            messagingListener1 = (MessagingListener) args[3];
            // The fields are final and already set, so only the chosen constructor is validated
            isOwnConstructor((String) initArgs[0]);
        } else {
            messagingListener1 = messagingListener;
            account1 = account;
            messagingController1 = messagingController;
        }
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$3;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, messagingController1, account1, messagingListener1});
        }
    }

    @Override
    public void run() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The return below keeps the original body from also running once the patch has
            // handled the call.
            incrementalChange.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        // Declared outside the try so that finally can see the latest local list. It stays null if
        // the remote read or the first local read throws.
        List<? extends Folder> localFolders = null;
        try {
            Iterator<? extends Folder> it;
            List<? extends Folder> remoteFolders = this.val$account.getRemoteStore().getPersonalNamespaces(false);
            LocalStore localStore = this.val$account.getLocalStore();
            // Holds every remote name, not only the new ones, because the deletion pass checks
            // local names against the full remote set.
            Set<String> remoteFolderNames = new HashSet<>();
            List<LocalFolder> foldersToCreate = new LinkedList<>();
            localFolders = localStore.getPersonalNamespaces(false);
            Set<String> localFolderNames = new HashSet<>();
            // Local names go into a set so the remote loop can test membership without rescanning
            // the local list.
            for (Folder localFolder : localFolders) {
                localFolderNames.add(localFolder.getName());
            }
            // For example, with remote folders INBOX and Work and local folders INBOX and Old,
            // Work is queued for creation and remoteFolderNames becomes {INBOX, Work}. In the
            // deletion pass, Old is then deleted unless the account marks it as special.
            for (Folder remoteFolder : remoteFolders) {
                if (!localFolderNames.contains(remoteFolder.getName())) {
                    foldersToCreate.add(localStore.getFolder(remoteFolder.getName()));
                }
                remoteFolderNames.add(remoteFolder.getName());
            }
            // All missing folders are handed over in one call, together with the account's display
            // count.
            localStore.createFolders(foldersToCreate, this.val$account.getDisplayCount());
            // Read again so that the newly created folders take part in the deletion pass and in
            // the cleanup in finally.
            localFolders = localStore.getPersonalNamespaces(false);
            it = localFolders.iterator();
            while (it.hasNext()) {
                Folder localFolder = it.next();
                String localFolderName = localFolder.getName();
                // A folder with this name is deleted even when the remote store lists it or the
                // account treats it as special.
                if ("-NONE-".equals(localFolderName)) {
                    localFolder.delete(false);
                }
                // Special folders are kept even when the remote store has no folder with that
                // name.
                if (!this.val$account.isSpecialFolder(localFolderName) && !remoteFolderNames.contains(localFolderName)) {
                    localFolder.delete(false);
                }
            }
            // Read a third time so that listeners receive the list after both creation and
            // deletion.
            localFolders = localStore.getPersonalNamespaces(false);
            for (MessagingListener listener : this.this$0.getListeners(this.val$listener)) {
                listener.listFolders(this.val$account, localFolders);
            }
            // A second pass, so every listFolders call finishes before any listFoldersFinished
            // call.
            for (MessagingListener listener : this.this$0.getListeners(this.val$listener)) {
                listener.listFoldersFinished(this.val$account);
            }
        } catch (Exception e) {
            // The failure message is an empty string. The exception itself reaches only
            // addErrorMessage, which runs after every listener has been told.
            for (MessagingListener listener : this.this$0.getListeners(this.val$listener)) {
                listener.listFoldersFailed(this.val$account, "");
            }
            this.this$0.addErrorMessage(this.val$account, null, e);
        } finally {
            // If an exception struck midway, localFolders may be an earlier read that lacks
            // folders just created or still includes folders since deleted. Each folder in it is
            // passed to access$100 all the same.
            if (localFolders != null) {
                Iterator<? extends Folder> it = localFolders.iterator();
                while (it.hasNext()) {
                    MessagingController.access$100(this.this$0, it.next());
                }
            }
        }
    }

    /**
     * Builds an instance from an argument array supplied by a patch. When slot 0 names Object's
     * constructor, all three fields are left null.
     */
    MessagingController$3(Object[] args, InstantReloadException e) {
        boolean ownConstructor = isOwnConstructor((String) args[0]);
        this.this$0 = ownConstructor ? (MessagingController) args[1] : null;
        this.val$account = ownConstructor ? (Account) args[2] : null;
        this.val$listener = ownConstructor ? (MessagingListener) args[3] : null;
    }

    // Instant Run: true when the patched code picked this constructor, false for Object's
    private static boolean isOwnConstructor(String signature) {
        switch (signature.hashCode()) {
            case -1968665286:
                return false;
            case -344900711:
                return true;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$3")));
        }
    }

    /**
     * Routes a patch's call on an instance to one of Object's methods by signature hash. Primitive
     * results are boxed and void calls yield null. Any throwable, including the exception thrown
     * for an unknown hash, leaves through rethrow$ unchanged.
     */
    public static Object access$super(MessagingController$3 instance, String methodSignature, Object... args) {
        try {
            Object result;
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$3"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast a no-op, so checked exceptions propagate without a throws clause. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This helper and the ones below each reach one inherited Object method through super, for use
     * by access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
