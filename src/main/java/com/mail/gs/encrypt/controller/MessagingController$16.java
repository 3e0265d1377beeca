/*
 * Wraps one call to MessagingController.access$1200 in a Runnable that carries an account, a list
 * of thread root ids, a flag and a new state, passing true as the sixth argument. The constructor
 * and run both read the static $change field first. When it is non-null, an IncrementalChange gets
 * the call through access$dispatch, and run returns without its normal body. access$super and the
 * private super$ helpers let that dispatcher call Object's own methods on an instance, chosen by
 * the hash of a signature string. rethrow$ throws any Throwable, checked or not, without declaring
 * it.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Flag;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$16 implements Runnable {
    /**
     * Static and volatile, so one assignment affects every instance and each thread reads the
     * latest value; null means the code in this class runs as written.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * The captured values are final and set once in the constructor; run passes them on unchanged.
     */
    public final Account val$account;
    public final Flag val$flag;
    public final boolean val$newState;
    public final MessagingController this$0;
    public final List val$threadRootIds;

    public MessagingController$16(final MessagingController controller, final Account account, final List threadRootIds, final Flag flag, boolean newState) {
        // Read once into a local, so both checks below see the same value even if the field is
        // reassigned during construction.
        final IncrementalChange $change = MessagingController$16.$change;
        // Fields are assigned before any dispatch, so they keep the caller's values whatever
        // init$args puts back into the array.
        this.this$0 = controller;
        this.val$account = account;
        this.val$threadRootIds = threadRootIds;
        this.val$flag = flag;
        this.val$newState = newState;
        // These locals start as the caller's arguments and change only when $change is set.
        MessagingController controller1 = controller;
        Account account1 = account;
        List threadRootIds1 = threadRootIds;
        Flag flag1 = flag;
        if ($change != null) {
            // Slot 0 holds the array itself and slots 1 to 5 hold the arguments, with newState
            // boxed so it fits in an Object array.
            final Object[] args = new Object[6];
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = threadRootIds;
            args[4] = flag;
            args[5] = new Boolean(newState);
            // init$args may overwrite slots 1 to 5, and the first element of the array it returns
            // is the constructor id that checkConstructor tests.
            final Object[] initArgs = (Object[])$change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)Ljava/lang/Object;", args);
            // Values read back here reach only init$body, not the fields set above.
            controller1 = (MessagingController)args[1];
            account1 = (Account)args[2];
            threadRootIds1 = (List)args[3];
            flag1 = (Flag)args[4];
            // Unboxing a null in slot 5 would throw NullPointerException.
            newState = (Boolean)args[5];
            checkConstructor(initArgs);
        }
        if ($change != null) {
            // init$body gets this instance together with the arguments as they stand after
            // init$args.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$16;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)V", new Object[] { this, controller1, account1, threadRootIds1, flag1, new Boolean(newState) });
        }
    }
    
    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$16.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[] { this });
            return;
        }
        // The sixth argument is fixed at true; the other five are the captured values in
        // constructor order.
        MessagingController.access$1200(this.this$0, this.val$account, this.val$threadRootIds, this.val$flag, this.val$newState, true);
    }

    // Accepts only the constructor ids of Object and of this class.
    private static void checkConstructor(final Object[] args) {
        // A non-String first element throws ClassCastException, and a null one throws
        // NullPointerException at hashCode.
        final String signature = (String)args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case -1897795477:
                break;
            default:
                // rethrow$ always throws, so the throw keyword here only ends the statement for
                // Java's reachability rules.
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$16")));
        }
    }

    // Gives reloaded code access to the Object methods of an instance.
    public static Object access$super(final MessagingController$16 instance, final String methodSignature, final Object... args) {
        try {
            Object result;
            // Only the hash of the signature string is compared, and each case reads its arguments
            // from args in the order the Object method takes them.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments are cast to Number, so an Integer or a Long works; for example
                    // {1000L, 0} becomes wait(1000, 0).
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
                    // int and boolean results are boxed so that every case yields an Object; void
                    // methods yield null.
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$16"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T lets a checked Throwable leave a method that does not declare it, and the
     * RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * Each super$ helper calls the Object version directly, skipping any override, so the static
     * access$super can reach it through an instance.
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
     * The class implements only Runnable and not Cloneable, so Object.clone throws
     * CloneNotSupportedException here.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
