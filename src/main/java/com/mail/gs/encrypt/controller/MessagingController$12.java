/*
 * Wraps one account in a Runnable that passes it, with the owning controller, to
 * MessagingController.access$900. Storage failures become an UnavailableAccountException thrown
 * out of run. Other messaging failures are logged and recorded through addErrorMessage. When the
 * static $change field is non-null, the constructor and run are both diverted to
 * IncrementalChange.access$dispatch with a method descriptor string. access$super and the super$
 * helpers let that dispatcher reach the Object methods of an instance.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.MessagingException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

public class MessagingController$12 implements Runnable {

    // Instant Run hook: when set, calls are routed to the reloaded implementation.
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned before the $change check, so this and val$account hold their values whether or not
     * a dispatch follows.
     */
    public final MessagingController this$0;
    public final Account val$account;

    public MessagingController$12(final MessagingController controller, final Account account) {
        // Reading the volatile field once into a local means the null test and both dispatch calls
        // see the same hook.
        final IncrementalChange $change = MessagingController$12.$change;
        this.this$0 = controller;
        this.val$account = account;
        if ($change != null) {
            final Object[] args = new Object[3];
            // Slot 0 holds the array itself and slots 1 and 2 hold the constructor arguments, in
            // the order the init$args descriptor lists them.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            $change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;)Ljava/lang/Object;", args);
            // The value returned by init$args is not used; init$body receives this instance plus
            // the two values read back from the array.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$12;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;)V",
                    new Object[]{this, args[1], args[2]});
        }
    }

    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$12.$change;
        if ($change != null) {
            // Once the hook handles run, the return keeps the body below from running as well.
            $change.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        try {
            // Any UnavailableStorageException or MessagingException raised here lands in one of
            // the two catch blocks below.
            MessagingController.access$900(this.this$0, this.val$account);
        } catch (UnavailableStorageException e) {
            // The storage failure is logged at info level and then rethrown wrapped, so it leaves
            // run rather than being swallowed.
            Log.i("k9", "Failed to process pending command because storage is not available - trying again later.");
            throw new UnavailableAccountException(e);
        } catch (MessagingException me) {
            Log.e("k9", "processPendingCommands", me);
            // Unlike the storage case, this path ends run normally: the error is logged with its
            // stack trace and recorded for the account with a null second argument.
            this.this$0.addErrorMessage(this.val$account, null, me);
        }
    }

    // Gives reloaded code access to the Object super methods of this instance.
    public static Object access$super(MessagingController$12 instance, String name, Object... args) {
        // Every Throwable from the switch, including the InstantReloadException from the default
        // branch, goes through rethrow$ unchanged.
        try {
            Object result;
            // A name is matched only through its hash code; one whose hash has no case reaches the
            // default branch.
            switch (name.hashCode()) {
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
                    // Primitive results are boxed because the method returns Object; the void
                    // calls yield null.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$12"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the Object implementation directly, giving access$super a route to
     * it from outside the instance.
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
