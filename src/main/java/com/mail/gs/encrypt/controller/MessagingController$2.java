/*
 * Runs a folder listing for one account on behalf of a MessagingController, as a Runnable that
 * captures the controller, the account, a refreshRemote flag and a listener. run passes those
 * three values unchanged to listFoldersSynchronous on the controller. When the static $change hook
 * is set, the constructor hands its arguments to the hook and run dispatches to it instead of
 * listing.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

public class MessagingController$2 implements Runnable {
    /**
     * Instant Run hook shared by every instance; a non-null value redirects the constructor and
     * run to it.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    public final boolean val$refreshRemote;
    public final MessagingListener val$listener;


    public MessagingController$2(MessagingController controller, Account account, boolean refreshRemote, MessagingListener messagingListener) {
        // Read once into a local so that both hook checks in this constructor agree.
        IncrementalChange change = $change;
        // The four fields take the caller's arguments before the hook runs; anything the hook
        // writes back into args reaches only the init$body call.
        this.this$0 = controller;
        this.val$account = account;
        this.val$refreshRemote = refreshRemote;
        this.val$listener = messagingListener;
        MessagingController localMessagingController;
        Account localAccount;
        MessagingListener localMessagingListener;
        if (change != null) {
            Object[] args = new Object[5];
            // Slot 0 refers to the array itself and slots 1 to 4 carry the arguments read back
            // after the dispatch.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            // args holds only objects, so the flag is boxed here and unboxed after the hook
            // returns.
            args[3] = new Boolean(refreshRemote);
            args[4] = messagingListener;
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;ZLcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            localMessagingController = (MessagingController) args[1];
            localAccount = (Account) args[2];
            // Unlike the other arguments, the hook's value overwrites the refreshRemote parameter
            // itself, which is boxed again for init$body.
            refreshRemote = ((Boolean) args[3]).booleanValue();
            localMessagingListener = (MessagingListener) args[4];
        } else {
            localMessagingListener = messagingListener;
            localAccount = account;
            localMessagingController = controller;
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$2;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;ZLcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, localMessagingController, localAccount, new Boolean(refreshRemote), localMessagingListener});
        }
    }

    /**
     * Instant Run entry point; args[0] holds the signature of the constructor to run.
     */
    MessagingController$2(Object[] args, InstantReloadException e) throws InstantReloadException {
        // checkInitArgs runs before the casts; args[3] must be a Boolean, and a null there throws
        // NullPointerException when unboxed.
        this((MessagingController) checkInitArgs(args)[1], (Account) args[2], ((Boolean) args[3]).booleanValue(), (MessagingListener) args[4]);
    }

    /**
     * Returns args unchanged when the hash of the signature in args[0] matches either listed case,
     * and otherwise throws InstantReloadException naming the signature, its hash and this class.
     */
    private static Object[] checkInitArgs(Object[] args) throws InstantReloadException {
        String signature = (String) args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case -1422751480:
                return args;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$2"));
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("run.()V", new Object[]{this});
        } else {
            // The listing runs on whatever thread calls run; this object starts no thread of its
            // own.
            this.this$0.listFoldersSynchronous(this.val$account, this.val$refreshRemote, this.val$listener);
        }
    }

    /**
     * Maps the hash of methodSignature to one super$ helper for the hook, unboxing arguments
     * through Number, returning null for void calls and boxing int and boolean results; an
     * unmatched hash throws InstantReloadException.
     */
    public static Object access$super(MessagingController$2 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$2"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable leaves through rethrow$ unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared; the RuntimeException
     * return type exists only so callers can write throw rethrow$(...).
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
