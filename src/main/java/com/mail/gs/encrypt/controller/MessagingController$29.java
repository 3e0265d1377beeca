/*
 * Handles one account-and-folder group of a thread deletion. act() first passes the captured
 * message list and the account to MessagingController.access$1800. It then passes access$1900 the
 * label "deleteThreads", a null argument and a new MessagingController$29$1 that holds the
 * account, the folder and that folder's messages. The Runnable is only built here, and access$1900
 * decides when it runs. The constructor and act() both check the static $change hook first, and
 * when it is set they forward to its access$dispatch instead of running their own bodies.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$29 implements MessagingController.MessageActor {
    /**
     * Instant Run patch hook, where null means the bodies in this class run as written. Because it
     * is static, one patch applies to every instance, and because it is volatile, a newly set
     * value is seen by every thread on its next read.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * This is the list captured from the enclosing call. act() passes this list, not its own
     * accountMessages argument, to access$1800.
     */
    public final List val$messages;

    /**
     * The final fields are set from the caller's arguments before the hook is checked. A patch can
     * therefore change only what init$body receives, not the stored fields.
     */
    public MessagingController$29(MessagingController messagingController, List list) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = messagingController;
        this.val$messages = list;
        MessagingController messagingController1;
        List list1;
        if (incrementalChange != null) {
            Object[] args = new Object[3];
            // Slot 0 holds the array itself, and slots 1 and 2 hold the arguments. The arguments
            // are read back from those slots after the call, so whatever the patch leaves there is
            // what init$body receives.
            args[0] = args;
            args[1] = messagingController;
            args[2] = list;
            // The returned array must carry a signature string in slot 0, or the cast below throws
            // ClassCastException.
            Object[] initArgs = (Object[]) incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/util/List;)Ljava/lang/Object;", args);
            messagingController1 = (MessagingController) args[1];
            list1 = (List) args[2];
            // The fields are final and already set, so only the chosen constructor is validated
            isOwnConstructor((String) initArgs[0]);
        } else {
            list1 = list;
            messagingController1 = messagingController;
        }
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$29;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/util/List;)V", new Object[]{this, messagingController1, list1});
        }
    }

    @Override
    public void act(final Account account, final Folder folder, final List<Message> accountMessages) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("act.(Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)V", new Object[]{this, account, folder, accountMessages});
            // Returning here makes the patch replace this body rather than run alongside it.
            return;
        }
        MessagingController messagingController = this.this$0;
        // This call runs on the calling thread before the Runnable is even constructed, so it
        // always comes before the Runnable's own work.
        MessagingController.access$1800(messagingController, account, this.val$messages);
        MessagingController.access$1900(messagingController, "deleteThreads", null,
                new MessagingController$29$1(this, account, folder, accountMessages));
    }

    /**
     * Patched code uses this constructor to build an instance from an argument array. Slot 0 names
     * the constructor that was picked, and when that is Object's constructor, both fields are left
     * null.
     */
    MessagingController$29(Object[] args, InstantReloadException e) {
        boolean ownConstructor = isOwnConstructor((String) args[0]);
        this.this$0 = ownConstructor ? (MessagingController) args[1] : null;
        this.val$messages = ownConstructor ? (List) args[2] : null;
    }

    // Instant Run: true when the patched code picked this constructor, false for Object's
    private static boolean isOwnConstructor(String signature) {
        switch (signature.hashCode()) {
            case -1968665286:
                return false;
            case -915965070:
                return true;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$29")));
        }
    }

    /**
     * Lets patched code call Object's inherited methods on an instance, chosen by the hash of the
     * method signature. Numeric arguments arrive boxed and are unboxed through Number, void
     * methods yield null, and an unknown hash throws InstantReloadException.
     */
    public static Object access$super(MessagingController$29 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$29"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every throwable, including a checked InterruptedException from wait and the
            // exception from the default case, leaves unchanged and undeclared.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is, even when it is checked. The
     * RuntimeException return type only lets callers write throw rethrow$(...), and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This helper and the ones below each call one Object method through super, which gives
     * access$super a way to reach the inherited version.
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
