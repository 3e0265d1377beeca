/*
 * Carries an account and a folder name into run, which passes them with the captured controller to
 * MessagingController.access$1700 and does nothing else. Each constructor and run call reads the
 * static $change hook once: when it is null the captured values are used, and when a patch is
 * installed the patch receives the arguments or the instance and runs in their place. The
 * Object[]-taking constructor and access$super let such a patch build instances and call Object's
 * methods on them.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

public class MessagingController$28 implements Runnable {
    /**
     * Shared by every instance and volatile, so a patch set on one thread is seen by later calls
     * on another.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    /**
     * Folder name as a String, passed on to the helper unchanged.
     */
    public final String val$folder;

    public MessagingController$28(MessagingController controller, Account account, String folder) {
        // Read once so that the check and both dispatches use the same hook.
        IncrementalChange change = $change;
        // The final fields keep the arguments as passed; values a patch writes back into the array
        // reach only init$body.
        this.this$0 = controller;
        this.val$account = account;
        this.val$folder = folder;
        if (change != null) {
            // A hot-swapped patch may replace the constructor arguments in place
            Object[] args = new Object[4];
            // Slot 0 holds the array itself; slots 1 to 3 hold controller, account and folder in
            // that order.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = folder;
            // The patch receives this same array and may overwrite its slots before they are read
            // back below.
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;)Ljava/lang/Object;",
                    args);
            // Each slot is cast back, so a patch that stores a value of another type causes a
            // ClassCastException.
            controller = (MessagingController) args[1];
            account = (Account) args[2];
            folder = (String) args[3];
            // The second dispatch hands the instance and the possibly replaced arguments to the
            // patch's constructor body.
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$28;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;)V",
                    new Object[]{this, controller, account, folder});
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // With a patch present only the patch body runs and the helper is not called.
            change.access$dispatch("run.()V", new Object[]{this});
        } else {
            // For example, account X and folder "A" reach the helper as (controller, X, "A").
            MessagingController.access$1700(this.this$0, this.val$account, this.val$folder);
        }
    }

    // Runs the constructor a patch selects by its descriptor in args[0]
    MessagingController$28(Object[] args, InstantReloadException e) {
        // args[0] must be a String; a descriptor whose hash matches neither case throws
        // InstantReloadException with the string, its hash and this class.
        String target = (String) args[0];
        switch (target.hashCode()) {
            case -1968665286:
                // This case leaves all three fields null, so run would pass nulls to the helper.
                this.this$0 = null;
                this.val$account = null;
                this.val$folder = null;
                break;
            case 299354241:
                // This case copies slots 1 to 3 in the order the public constructor fills them.
                this.this$0 = (MessagingController) args[1];
                this.val$account = (Account) args[2];
                this.val$folder = (String) args[3];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        target, Integer.valueOf(target.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$28"));
        }
    }

    // Lets a patch call Object's methods on this instance
    public static Object access$super(MessagingController$28 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // Only the hash of the signature is compared; each case maps to one of Object's
            // methods.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive boxed and are read through Number; methods without a result
                    // yield null.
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
                        // Primitive results are boxed so that every branch returns an Object.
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
                    // This exception passes through the catch below and is rethrown unchanged.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$28"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions from wait, finalize or clone leave without wrapping; rethrow$
            // always throws.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is.
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
        // Every wait variant here requires the caller to hold this object's monitor.
        super.wait(timeoutMillis, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeoutMillis) throws InterruptedException {
        super.wait(timeoutMillis);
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
        // With only Runnable implemented, Object.clone throws CloneNotSupportedException.
        return super.clone();
    }
}
