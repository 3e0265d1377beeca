/*
 * Handles one account-and-folder group of a message deletion, in the same shape as the thread
 * variant, but it also carries a listener. act() passes the captured message list and the account
 * to access$1800. It then passes access$1900 the label "deleteMessages", a null argument and a new
 * MessagingController$30$1. That Runnable receives this actor itself and later reads this$0 and
 * val$listener from it, so these fields must stay populated for as long as the Runnable may run.
 * The constructor and act() forward to the static $change hook whenever it is set.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$30 implements MessagingController.MessageActor {
    /**
     * Null means the bodies in this class run as written. Because the field is static, one
     * installed patch covers every instance.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * This class never uses the listener directly. It reaches access$2000 only through
     * MessagingController$30$1, which reads it from this instance.
     */
    public final MessagingListener val$listener;
    /**
     * The list captured at construction, which act() passes to access$1800 in place of its
     * accountMessages argument.
     */
    public final List val$messages;
    public final MessagingController this$0;

    /**
     * The final fields take the caller's values before the hook is checked, so a patch can
     * influence only the arguments that init$body receives.
     */
    public MessagingController$30(MessagingController messagingController, List list, MessagingListener messagingListener) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = messagingController;
        this.val$messages = list;
        this.val$listener = messagingListener;
        MessagingController messagingController1;
        List list1;
        MessagingListener messagingListener1;
        if (incrementalChange != null) {
            Object[] args = new Object[4];
            // The array stores a reference to itself in slot 0 and the arguments in slots 1 to 3.
            // Those slots are read back after the call, so replacement values written by the patch
            // are what init$body gets.
            args[0] = args;
            args[1] = messagingController;
            args[2] = list;
            args[3] = messagingListener;
            // A missing or non-string signature in the reply's slot 0 fails the cast below. An
            // unrecognised signature makes isOwnConstructor throw.
            Object[] initArgs = (Object[]) incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/util/List;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            messagingController1 = (MessagingController) args[1];
            list1 = (List) args[2];
            messagingListener1 = (MessagingListener) args[3];
            // The fields are final and already set, so only the chosen constructor is validated
            isOwnConstructor((String) initArgs[0]);
        } else {
            messagingListener1 = messagingListener;
            list1 = list;
            messagingController1 = messagingController;
        }
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$30;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/util/List;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, messagingController1, list1, messagingListener1});
        }
    }

    @Override
    public void act(final Account account, final Folder folder, final List<Message> accountMessages) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("act.(Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)V", new Object[]{this, account, folder, accountMessages});
            // Returning here keeps the original body from running after the patch has handled the
            // call.
            return;
        }
        MessagingController messagingController = this.this$0;
        // Because this call comes before the Runnable is even constructed, it precedes the
        // Runnable's work no matter when access$1900 runs it.
        MessagingController.access$1800(messagingController, account, this.val$messages);
        MessagingController.access$1900(messagingController, "deleteMessages", null,
                new MessagingController$30$1(this, account, folder, accountMessages));
    }

    /**
     * Patched code builds an instance from an array through this constructor. When slot 0 names
     * Object's constructor, all three fields are null, including the two that
     * MessagingController$30$1 later reads.
     */
    MessagingController$30(Object[] args, InstantReloadException e) {
        boolean ownConstructor = isOwnConstructor((String) args[0]);
        this.this$0 = ownConstructor ? (MessagingController) args[1] : null;
        this.val$messages = ownConstructor ? (List) args[2] : null;
        this.val$listener = ownConstructor ? (MessagingListener) args[3] : null;
    }

    // Instant Run: true when the patched code picked this constructor, false for Object's
    private static boolean isOwnConstructor(String signature) {
        switch (signature.hashCode()) {
            case -1968665286:
                return false;
            case -1649676977:
                return true;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$30")));
        }
    }

    /**
     * Lets a patch call Object's methods on an instance, selected by signature hash. Primitive
     * results are boxed and void calls return null, and an unknown hash throws
     * InstantReloadException.
     */
    public static Object access$super(MessagingController$30 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$30"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any throwable leaves unchanged, including a checked InterruptedException from wait
            // and the exception from the default case.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so a checked throwable escapes without being declared. The return
     * type exists only so callers can write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This helper and the ones below each call a single Object method through super, which gives
     * access$super access to the inherited implementation.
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
