/*
 * Applies a batch of messages that arrived for a remote folder to the matching local folder, then
 * reports the result to the controller's listeners and releases a waiting thread. The constructor
 * captures the controller, account, remote folder, message list, sync-only flag and latch, and run
 * uses them in a fixed order: open the local folder read-write, hand everything to a controller
 * accessor, then record the push time and unread count. On failure, run writes a "Push failed"
 * status and sends each listener the same error. Both paths pass the local folder to another
 * accessor and count down the latch. When the Instant Run field $change is set, the constructor
 * and run forward to it instead.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalStore;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MessagingController$39 implements Runnable {
    /**
     * When non-null, the constructor and run pass their arguments to access$dispatch under a
     * signature string; run then returns without touching the folder or the latch.
     */
    public static transient volatile IncrementalChange $change;
    public final Account val$account;
    public final MessagingController this$0;
    public final boolean val$flagSyncOnly;
    /**
     * Counted down once at the end of each run that gets past the $change check, whether the sync
     * succeeded or threw, so a thread waiting on it is always released on that path.
     */
    public final CountDownLatch val$latch;
    public final List val$messages;
    public final Folder val$remoteFolder;

    // Instant Run constructor, selected by the hash of the constructor key in the first argument
    MessagingController$39(Object[] args, InstantReloadException instantReloadException) {
        // The hash of this key picks the branch; any key that matches no case throws
        // InstantReloadException naming the key, its hash and this class's path.
        String key = (String) args[0];
        switch (key.hashCode()) {
            // This branch leaves every reference field null and the flag false.
            case -1968665286: {
                this.this$0 = null;
                this.val$account = null;
                this.val$remoteFolder = null;
                this.val$messages = null;
                this.val$flagSyncOnly = false;
                this.val$latch = null;
                break;
            }
            // Slots 1 to 6 arrive in the same order as the public constructor's parameters; slot 5
            // is unboxed from a Boolean, so a null there throws NullPointerException.
            case 1408104236: {
                this.this$0 = (MessagingController) args[1];
                this.val$account = (Account) args[2];
                this.val$remoteFolder = (Folder) args[3];
                this.val$messages = (List) args[4];
                this.val$flagSyncOnly = ((Boolean) args[5]).booleanValue();
                this.val$latch = (CountDownLatch) args[6];
                break;
            }
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$39"));
        }
    }

    public MessagingController$39(MessagingController messagingController, Account account, Folder remoteFolder, List list, boolean flagSyncOnly, CountDownLatch countDownLatch) {
        // $change is volatile, so it is read once into a local and the null check and both
        // dispatch calls all see the same value.
        IncrementalChange incrementalChange = $change;
        this.this$0 = messagingController;
        this.val$account = account;
        this.val$remoteFolder = remoteFolder;
        this.val$messages = list;
        this.val$flagSyncOnly = flagSyncOnly;
        this.val$latch = countDownLatch;
        if (incrementalChange != null) {
            // Slot 0 holds the array itself and slots 1 to 6 the constructor arguments in order,
            // with the flag boxed as a Boolean.
            Object[] args = new Object[7];
            args[0] = args;
            args[1] = messagingController;
            args[2] = account;
            args[3] = remoteFolder;
            args[4] = list;
            args[5] = Boolean.valueOf(flagSyncOnly);
            args[6] = countDownLatch;
            // init$args is dispatched first with the whole array, then init$body with this
            // instance and the same six values.
            incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;ZLjava/util/concurrent/CountDownLatch;)Ljava/lang/Object;", args);
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$39;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;ZLjava/util/concurrent/CountDownLatch;)V",
                    new Object[]{this, args[1], args[2], args[3], args[4], args[5], args[6]});
        }
    }

    @Override
    public void run() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        // Declared outside the try so the catch and finally blocks can reach it; it stays null if
        // getLocalStore or getFolder throws.
        LocalFolder localFolder = null;
        try {
            LocalStore localStore = this.val$account.getLocalStore();
            // The local folder is found by the remote folder's name, so the two must share a name
            // for the messages to land in the right place.
            localFolder = localStore.getFolder(this.val$remoteFolder.getName());
            // Opened read-write before the accessor call, which receives the open folder.
            localFolder.open(Folder.OPEN_MODE_RW);
            this.val$account.setRingNotified(false);
            // The returned count is only used in the debug log below.
            int newCount = MessagingController.access$2600(this.this$0, this.val$account, this.val$remoteFolder, localFolder, this.val$messages, this.val$flagSyncOnly);
            // Read after the accessor returns, so it includes whatever that call stored; the same
            // value drives the cancel check and every listener callback.
            int unreadMessageCount = localFolder.getUnreadMessageCount();
            localFolder.setLastPush(System.currentTimeMillis());
            // A successful push clears any earlier error status by setting it to null.
            localFolder.setStatus(null);
            if (K9.DEBUG) {
                Log.i("k9", "messagesArrived newCount = " + newCount + ", unread count = " + unreadMessageCount);
            }
            // Only a count of exactly zero triggers notifyAccountCancel, which gets the value from
            // access$700 and the account.
            if (unreadMessageCount == 0) {
                this.this$0.notifyAccountCancel(MessagingController.access$700(this.this$0), this.val$account);
            }
            // Each listener receives the account, the folder name and the unread count, in the
            // order getListeners iterates them.
            Iterator<MessagingListener> iterator = this.this$0.getListeners().iterator();
            while (iterator.hasNext()) {
                MessagingListener messagingListener = iterator.next();
                messagingListener.folderStatusChanged(this.val$account, this.val$remoteFolder.getName(), unreadMessageCount);
            }
        }
        catch (Exception e) {
            // The accessor turns the exception into a string, and the prefix is added to it; a
            // root message of "timeout" gives "Push failed: timeout".
            String rootMessage = MessagingController.access$2700(this.this$0, e);
            String errorMessage = "Push failed: " + rootMessage;
            // Wrapped in its own try so a failure here, including a localFolder still null from an
            // early throw, is only logged and the listeners below are still told.
            try {
                localFolder.setStatus(errorMessage);
            }
            catch (Exception se) {
                Log.e("k9", "Unable to set failed status on localFolder", se);
            }
            // Every listener gets synchronizeMailboxFailed with the same error text built above.
            Iterator<MessagingListener> iterator = this.this$0.getListeners().iterator();
            while (iterator.hasNext()) {
                MessagingListener messagingListener = iterator.next();
                messagingListener.synchronizeMailboxFailed(this.val$account, this.val$remoteFolder.getName(), errorMessage);
            }
            // The original exception, not the prefixed text, goes to addErrorMessage, with null as
            // the second argument.
            this.this$0.addErrorMessage(this.val$account, null, e);
        }
        finally {
            // Runs after either path; localFolder may still be null here if the lookup failed.
            MessagingController.access$100(this.this$0, localFolder);
            // Done last, so a thread waiting on the latch resumes only after listeners have been
            // called and the folder has been passed to access$100.
            this.val$latch.countDown();
        }
    }

    /**
     * Maps the hash of key to one of the private super$ wrappers, boxing int and boolean results
     * and returning null for void ones; any other key throws InstantReloadException.
     */
    public static Object access$super(MessagingController$39 instance, String key, Object... args) {
        try {
            Object result;
            switch (key.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments are read through Number, so any boxed numeric type is accepted for
                    // the timeout and nanosecond values.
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
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$39"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every throwable, checked or not, passes through rethrow$ and reaches the caller as
            // the same object.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Always throws and never returns; the RuntimeException return type lets callers write
        // throw rethrow$(...) so that branch needs no return after it.
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper calls Object's own implementation through super, giving access$super a
     * named entry point for it.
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

    /**
     * The class implements only Runnable, not Cloneable, so Object.clone throws
     * CloneNotSupportedException here, which access$super rethrows.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
