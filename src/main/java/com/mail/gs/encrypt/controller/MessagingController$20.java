/*
 * Sends an account's pending outgoing messages, as a Runnable that captures a MessagingController
 * and the account. run checks that the account is available, throwing UnavailableAccountException
 * if not, and returns early when messagesPendingSend reports nothing to send. Otherwise it calls
 * access$1400, sends synchronously, and then calls access$1500 even when sending throws. When the
 * static $change hook is set, the constructor and run dispatch to it instead.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

public class MessagingController$20 implements Runnable {
    /**
     * Instant Run hook shared by every instance; a non-null value redirects the constructor and
     * run to it.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;


    public MessagingController$20(MessagingController controller, Account account) {
        // Read once so both hook checks in this constructor see the same value.
        IncrementalChange change = $change;
        this.this$0 = controller;
        this.val$account = account;
        MessagingController localMessagingController;
        Account localAccount;
        if (change != null) {
            Object[] args = new Object[3];
            // Slot 0 refers to the array itself and slots 1 and 2 carry the arguments; the fields
            // above already hold the caller's values, so the hook's replacements reach only
            // init$body.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;)Ljava/lang/Object;", args);
            localMessagingController = (MessagingController) args[1];
            localAccount = (Account) args[2];
        } else {
            localAccount = account;
            localMessagingController = controller;
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$20;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;)V", new Object[]{this, localMessagingController, localAccount});
        }
    }

    /**
     * Instant Run entry point; args[0] holds the signature of the constructor to run.
     */
    MessagingController$20(Object[] args, InstantReloadException e) throws InstantReloadException {
        // checkInitArgs runs before the casts, so an unknown signature throws before any field is
        // set.
        this((MessagingController) checkInitArgs(args)[1], (Account) args[2]);
    }

    /**
     * Returns args unchanged when the hash of the signature in args[0] matches either listed case,
     * and otherwise throws InstantReloadException naming the signature, its hash and this class.
     */
    private static Object[] checkInitArgs(Object[] args) throws InstantReloadException {
        String signature = (String) args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case 1491376511:
                return args;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$20"));
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        // The availability check takes the value from access$700; run cannot declare checked
        // exceptions, so UnavailableAccountException is unchecked and propagates to whoever calls
        // run.
        if (!this.val$account.isAvailable(MessagingController.access$700(this.this$0))) {
            throw new UnavailableAccountException();
        }
        // With nothing pending, neither access$1400 nor access$1500 is called.
        if (!this.this$0.messagesPendingSend(this.val$account)) {
            return;
        }
        // Called outside the try, so if it throws, access$1500 is skipped; once it returns, the
        // finally block ensures the matching access$1500.
        MessagingController.access$1400(this.this$0, this.val$account);
        try {
            this.this$0.sendPendingMessagesSynchronous(this.val$account);
        } finally {
            // Runs whether sendPendingMessagesSynchronous returns or throws; an exception from the
            // send still propagates after this call.
            MessagingController.access$1500(this.this$0, this.val$account);
        }
    }

    /**
     * Maps the hash of methodSignature to one super$ helper for the hook, unboxing arguments
     * through Number, returning null for void calls and boxing int and boolean results; an
     * unmatched hash throws InstantReloadException.
     */
    public static Object access$super(MessagingController$20 instance, String methodSignature, Object... args) {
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
                case 1403628309: {
                    int hashCode = instance.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = instance.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$20"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable leaves through rethrow$ unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared; the RuntimeException
     * return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the Object version of its method so the static access$super can
     * reach it on an instance.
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
