/*
 * Loads a stored message for viewing and reports each stage to listeners. run opens the named
 * local folder read-write and looks up the uid. A message with neither download flag set is loaded
 * remotely through loadMessageForViewRemoteSynchronous, and access$1300 follows only when that
 * load returns true. Otherwise, listeners hear that headers are available; envelope and body are
 * then fetched locally and the folder is closed. Listeners then hear that the body is available
 * and that loading has finished, and access$1300 runs last. An exception at any step goes to every
 * listener's loadMessageForViewFailed and then to addErrorMessage. The $change dispatch,
 * access$super and rethrow$ work as in the controller's other Runnables.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.mailstore.LocalStore;

import java.util.Collections;
import java.util.Iterator;

public class MessagingController$18 implements Runnable {
    /**
     * When set, constructor and run calls on any instance are dispatched away from this class;
     * volatile gives each thread the latest assignment.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Final fields, captured at construction and read only by run.
     */
    public final Account val$account;
    public final String val$folder;
    public final MessagingListener val$listener;
    public final String val$uid;
    public final MessagingController this$0;

    public MessagingController$18(final MessagingController controller, final Account account, final String folder, final String uid, final MessagingListener listener) {
        // One read of the static field serves both checks below.
        final IncrementalChange $change = MessagingController$18.$change;
        // The fields take the caller's values first; later replacements from init$args reach only
        // init$body.
        this.this$0 = controller;
        this.val$account = account;
        this.val$folder = folder;
        this.val$uid = uid;
        this.val$listener = listener;
        MessagingController controller1 = controller;
        Account account1 = account;
        String folder1 = folder;
        String uid1 = uid;
        MessagingListener listener1 = listener;
        if ($change != null) {
            // Index 0 holds the array itself and indexes 1 to 5 hold the arguments in constructor
            // order.
            final Object[] args = new Object[6];
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = folder;
            args[4] = uid;
            args[5] = listener;
            // The result's first element is the constructor id checked below.
            final Object[] initArgs = (Object[])$change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            controller1 = (MessagingController)args[1];
            account1 = (Account)args[2];
            folder1 = (String)args[3];
            uid1 = (String)args[4];
            listener1 = (MessagingListener)args[5];
            checkConstructor(initArgs);
        }
        if ($change != null) {
            // Called with this and the five values as they stand after init$args.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$18;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] { this, controller1, account1, folder1, uid1, listener1 });
        }
    }

    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$18.$change;
        if ($change != null) {
            // A replacement run takes the place of the whole load below.
            $change.access$dispatch("run.()V", new Object[] { this });
            return;
        }
        try {
            // From here on any exception, including the one for a missing message, is handled by
            // the catch block at the end.
            final LocalStore localStore = this.val$account.getLocalStore();
            final LocalFolder folder = localStore.getFolder(this.val$folder);
            // The folder is opened read-write before the lookup and the fetch that follow.
            folder.open(Folder.OPEN_MODE_RW);
            final LocalMessage message = folder.getMessage(this.val$uid);
            // Both a null result and an id of 0 count as not found. The IllegalArgumentException
            // goes to the catch block, so listeners receive it through loadMessageForViewFailed.
            if (message == null || message.getId() == 0L) {
                throw new IllegalArgumentException("Message not found: folder=" + this.val$folder + ", uid=" + this.val$uid);
            }
            // The remote path is taken only when both flags are clear; a message with either flag
            // set, such as a partial download, is served from the local store.
            if (!message.isSet(Flag.X_DOWNLOADED_FULL) && !message.isSet(Flag.X_DOWNLOADED_PARTIAL)) {
                // The fifth argument is false and the sixth true. access$1300 runs only on a true
                // result, and either way run returns without the local callbacks.
                if (this.this$0.loadMessageForViewRemoteSynchronous(this.val$account, this.val$folder, this.val$uid, this.val$listener, false, true)) {
                    MessagingController.access$1300(this.this$0, this.val$account, message);
                }
                return;
            }
            // getListeners(val$listener) is called again for each pass, and the headers callback
            // comes before the body fetch below.
            final Iterator<MessagingListener> iterator = this.this$0.getListeners(this.val$listener).iterator();
            while (iterator.hasNext()) {
                iterator.next().loadMessageForViewHeadersAvailable(this.val$account, this.val$folder, this.val$uid, message);
            }
            // The profile asks for envelope and body, and the fetch covers just this one message,
            // passing null as the third argument.
            final FetchProfile fetchProfile = new FetchProfile();
            fetchProfile.add(FetchProfile.Item.ENVELOPE);
            fetchProfile.add(FetchProfile.Item.BODY);
            folder.fetch(Collections.singletonList(message), fetchProfile, null);
            folder.close();
            // Body-available and finished are sent in separate passes. Every listener therefore
            // gets the body callback before any listener gets the finished callback.
            final Iterator<MessagingListener> iterator2 = this.this$0.getListeners(this.val$listener).iterator();
            while (iterator2.hasNext()) {
                iterator2.next().loadMessageForViewBodyAvailable(this.val$account, this.val$folder, this.val$uid, message);
            }
            final Iterator<MessagingListener> iterator3 = this.this$0.getListeners(this.val$listener).iterator();
            while (iterator3.hasNext()) {
                iterator3.next().loadMessageForViewFinished(this.val$account, this.val$folder, this.val$uid, message);
            }
            // This call runs only after every listener has been told the load finished.
            MessagingController.access$1300(this.this$0, this.val$account, message);
        }
        catch (Exception ex) {
            // Every listener gets the same exception, and addErrorMessage then receives it with
            // null as its second argument.
            for (final MessagingListener messagingListener : this.this$0.getListeners(this.val$listener)) {
                messagingListener.loadMessageForViewFailed(this.val$account, this.val$folder, this.val$uid, ex);
            }
            this.this$0.addErrorMessage(this.val$account, null, ex);
        }
    }

    // Accepts only the constructor ids of Object and of this class.
    private static void checkConstructor(final Object[] args) {
        // Slot 0 must be a non-null String, otherwise the cast or hashCode throws.
        final String signature = (String)args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case -812002671:
                break;
            default:
                // rethrow$ always throws; the throw keyword is there only to satisfy Java's
                // reachability rules.
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$18")));
        }
    }

    // Gives reloaded code access to the Object methods of an instance.
    public static Object access$super(final MessagingController$18 instance, final String methodSignature, final Object... args) {
        try {
            Object result;
            // The signature string is matched by its hash alone, one case for each Object method.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Numeric arguments may be any Number subtype and are narrowed to long and int
                    // here.
                    instance.super$wait(((Number)args[0]).longValue(), ((Number)args[1]).intValue());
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
                    instance.super$wait(((Number)args[0]).longValue());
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
                    // Results are boxed into Integer or Boolean so that every case returns an
                    // Object.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // This exception is caught just below and rethrown unchanged.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$18"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions from the Object methods pass through here without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to T lets a checked Throwable leave a method that does not declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * The helpers reach Object's implementations through super, ignoring any override.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(final long timeout, final int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(final long timeout) throws InterruptedException {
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

    private boolean super$equals(final Object other) {
        return super.equals(other);
    }

    /**
     * Because the class does not implement Cloneable, Object.clone throws
     * CloneNotSupportedException.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
