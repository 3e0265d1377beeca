/*
 * Carries an account, a source folder name, a message list, a destination folder name and a
 * listener into run, which passes them with the literal true to MessagingController.access$1600 on
 * the captured controller. Each constructor call and each run call first reads the static $change
 * hook. While it is null, the captured values are used as given. Once a patch is installed, the
 * patch receives the arguments or the instance and its code runs instead. The Object[]-taking
 * constructor and access$super let such a patch build instances and reach Object's methods on
 * them.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$26 implements Runnable {
    /**
     * Shared by every instance; volatile, so a patch set on one thread is seen by later
     * constructor or run calls on another, and null means the code below runs unchanged.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    public final String val$srcFolder;
    /**
     * Raw List, handed to the helper as is; the type of its elements is not checked here.
     */
    public final List val$messages;
    public final String val$destFolder;
    public final MessagingListener val$listener;

    public MessagingController$26(MessagingController controller, Account account, String srcFolder, List messages,
            String destFolder, MessagingListener listener) {
        // Read once into a local so that the null check and both dispatches use the same hook even
        // if $change is replaced meanwhile.
        IncrementalChange change = $change;
        // The final fields take the arguments as passed; values a patch writes back into the array
        // below reach only init$body, not these fields.
        this.this$0 = controller;
        this.val$account = account;
        this.val$srcFolder = srcFolder;
        this.val$messages = messages;
        this.val$destFolder = destFolder;
        this.val$listener = listener;
        if (change != null) {
            // A hot-swapped patch may replace the constructor arguments in place
            Object[] args = new Object[7];
            // Slot 0 holds the array itself and the arguments fill slots 1 to 6 in parameter
            // order, the order the read-back below relies on.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = srcFolder;
            args[4] = messages;
            args[5] = destFolder;
            args[6] = listener;
            // The descriptor lists the array followed by the six parameter types in order; the
            // patch gets this same array and may overwrite its slots.
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;",
                    args);
            // Each slot is cast back to its parameter type, so a patch that stores a value of
            // another type causes a ClassCastException here.
            controller = (MessagingController) args[1];
            account = (Account) args[2];
            srcFolder = (String) args[3];
            messages = (List) args[4];
            destFolder = (String) args[5];
            listener = (MessagingListener) args[6];
            // The second dispatch hands the instance and the possibly replaced arguments to the
            // patch's constructor body.
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$26;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)V",
                    new Object[]{this, controller, account, srcFolder, messages, destFolder, listener});
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // With a patch present only the patch body runs, and the helper call below is skipped.
            change.access$dispatch("run.()V", new Object[]{this});
        } else {
            // For example, with two messages from folder "A" to folder "B", the helper receives
            // (controller, account, "A", that two-element list, "B", true, listener).
            MessagingController.access$1600(this.this$0, this.val$account, this.val$srcFolder, this.val$messages,
                    this.val$destFolder, true, this.val$listener);
        }
    }

    // Runs the constructor a patch selects by its descriptor in args[0]
    MessagingController$26(Object[] args, InstantReloadException e) {
        // args[0] must be a String; a descriptor whose hash matches neither case throws
        // InstantReloadException naming the string, its hash and this class.
        String target = (String) args[0];
        switch (target.hashCode()) {
            case -1968665286:
                // This case leaves every captured field null, so run on such an instance hands
                // nulls to the helper.
                this.this$0 = null;
                this.val$account = null;
                this.val$srcFolder = null;
                this.val$messages = null;
                this.val$destFolder = null;
                this.val$listener = null;
                break;
            case -1164029755:
                // This case copies slots 1 to 6 in the same order the public constructor fills
                // them.
                this.this$0 = (MessagingController) args[1];
                this.val$account = (Account) args[2];
                this.val$srcFolder = (String) args[3];
                this.val$messages = (List) args[4];
                this.val$destFolder = (String) args[5];
                this.val$listener = (MessagingListener) args[6];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        target, Integer.valueOf(target.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$26"));
        }
    }

    // Lets a patch call Object's methods on this instance
    public static Object access$super(MessagingController$26 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // Only the hash of the signature is compared, not the string itself; each case maps to
            // one of Object's methods.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Numeric arguments arrive boxed and are read through Number, so any Number
                    // subtype works; methods without a result yield null.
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
                        // Primitive results are boxed so that every branch can return an Object.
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$26"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Lets checked exceptions from wait, finalize or clone leave this method without
            // wrapping; the throw keyword is needed because rethrow$ never returns normally.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is, checked or not.
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
        // Like each wait variant here, it needs the caller to hold this object's monitor,
        // otherwise IllegalMonitorStateException is thrown.
        super.wait(timeoutMillis, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        // notify and notifyAll also require the caller to hold this object's monitor.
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
        // The class implements only Runnable, not Cloneable, so Object.clone throws
        // CloneNotSupportedException here.
        return super.clone();
    }
}
