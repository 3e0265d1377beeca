/*
 * Defers one call to the controller's loadMessageForViewRemoteSynchronous. The Runnable captures
 * an account, a folder name, a uid and a listener, and passes false for both trailing booleans
 * when run. As in its sibling Runnables, the static $change field is checked on entry to the
 * constructor and to run. When it is set, the call goes to access$dispatch instead of the body
 * here. access$super routes Object methods to the super$ helpers by signature hash, and rethrow$
 * throws any Throwable unchecked.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

public class MessagingController$17 implements Runnable
{
    /**
     * A non-null value turns every instance's constructor and run over to dispatch; volatile makes
     * an assignment from one thread visible to the others.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Captured once and read only in run; nothing reassigns these fields.
     */
    public final Account val$account;
    public final String val$folder;
    public final MessagingListener val$listener;
    public final String val$uid;
    public final MessagingController this$0;
    
    public MessagingController$17(final MessagingController controller, final Account account, final String folder, final String uid, final MessagingListener listener) {
        // A single read, so the init$args and init$body checks agree with each other.
        final IncrementalChange $change = MessagingController$17.$change;
        // The fields take the caller's arguments before dispatch happens, so anything init$args
        // returns does not change them.
        this.this$0 = controller;
        this.val$account = account;
        this.val$folder = folder;
        this.val$uid = uid;
        this.val$listener = listener;
        // These copies are handed to init$body; they differ from the arguments only if init$args
        // replaced them.
        MessagingController controller1 = controller;
        Account account1 = account;
        String folder1 = folder;
        String uid1 = uid;
        MessagingListener listener1 = listener;
        if ($change != null) {
            // The array holds itself at index 0, followed by the five arguments at indexes 1 to 5.
            final Object[] args = new Object[6];
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = folder;
            args[4] = uid;
            args[5] = listener;
            // The returned array must start with a constructor id string that checkConstructor
            // accepts, or construction ends with an exception.
            final Object[] initArgs = (Object[])$change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            // These casts throw ClassCastException if init$args stored a value of another type.
            controller1 = (MessagingController)args[1];
            account1 = (Account)args[2];
            folder1 = (String)args[3];
            uid1 = (String)args[4];
            listener1 = (MessagingListener)args[5];
            checkConstructor(initArgs);
        }
        if ($change != null) {
            // Runs after init$args, with this instance first and then the five possibly replaced
            // values.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$17;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] { this, controller1, account1, folder1, uid1, listener1 });
        }
    }
    
    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$17.$change;
        // With a replacement installed, the remote load below is skipped entirely.
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[] { this });
            return;
        }
        // Both flags are false. Any return value or exception from the load goes straight to the
        // thread that runs this Runnable.
        this.this$0.loadMessageForViewRemoteSynchronous(this.val$account, this.val$folder, this.val$uid, this.val$listener, false, false);
    }

    // Accepts only the constructor ids of Object and of this class.
    private static void checkConstructor(final Object[] args) {
        // Casting to String and calling hashCode requires a non-null String in slot 0.
        final String signature = (String)args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case -127772366:
                break;
            default:
                // The message names both the rejected signature and its hash, which helps when
                // matching it against the two accepted cases.
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$17")));
        }
    }

    // Gives reloaded code access to the Object methods of an instance.
    public static Object access$super(final MessagingController$17 instance, final String methodSignature, final Object... args) {
        try {
            Object result;
            // A match is made on hashCode alone, one case for each Object method overload.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // The timeout comes in as any Number and is narrowed with longValue; the nanos
                    // argument is narrowed with intValue.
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
                    // The boxed Integer and Boolean results let this method return a single Object
                    // type; the cases for void methods return null.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // When a signature is not recognized, the exception goes to the catch block
                    // below, which rethrows it unchanged.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$17"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Whatever is thrown, including checked InterruptedException or
            // CloneNotSupportedException, reaches the caller as it is.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The declared RuntimeException is never returned; casting to the type parameter only silences
     * checked-exception rules.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * Each helper calls super, so Object's implementation runs even if an override exists.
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
     * Object.clone throws CloneNotSupportedException here, because this class does not implement
     * Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
