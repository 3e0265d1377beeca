/*
 * Reports an account's current statistics to one listener, as a Runnable that captures a
 * MessagingController, the account, an Android Context and the listener. run computes AccountStats
 * from the account using the context and passes the account and the stats to accountStatusChanged
 * on the listener. A MessagingException raised there is logged as an error and not rethrown; if
 * getStats throws, accountStatusChanged is never called. When the static $change hook is set, the
 * constructor and run dispatch to it instead.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.MessagingException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;

public class MessagingController$21 implements Runnable {
    /**
     * Instant Run hook shared by every instance; a non-null value redirects the constructor and
     * run to it.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    /**
     * Used only to compute the stats in run.
     */
    public final Context val$context;
    public final MessagingListener val$listener;


    public MessagingController$21(MessagingController controller, Account account, Context context, MessagingListener messagingListener) {
        // Read once so that both hook checks in this constructor see the same value.
        IncrementalChange change = $change;
        this.this$0 = controller;
        this.val$account = account;
        this.val$context = context;
        this.val$listener = messagingListener;
        MessagingController localMessagingController;
        Account localAccount;
        Context localContext;
        MessagingListener localMessagingListener;
        // The fields above keep the caller's arguments; values the hook writes back into args
        // reach only the init$body call.
        if (change != null) {
            Object[] args = new Object[5];
            // Slot 0 refers to the array itself and slots 1 to 4 carry the arguments, which are
            // read back after the dispatch.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = context;
            args[4] = messagingListener;
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Landroid/content/Context;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            localMessagingController = (MessagingController) args[1];
            localAccount = (Account) args[2];
            localContext = (Context) args[3];
            localMessagingListener = (MessagingListener) args[4];
        } else {
            localMessagingListener = messagingListener;
            localContext = context;
            localAccount = account;
            localMessagingController = controller;
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$21;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Landroid/content/Context;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, localMessagingController, localAccount, localContext, localMessagingListener});
        }
    }

    /**
     * Instant Run entry point; args[0] holds the signature of the constructor to run.
     */
    MessagingController$21(Object[] args, InstantReloadException e) throws InstantReloadException {
        // checkInitArgs runs before the casts, so an unknown signature throws
        // InstantReloadException before any field is set; args[1] to args[4] must hold the
        // constructor arguments in order.
        this((MessagingController) checkInitArgs(args)[1], (Account) args[2], (Context) args[3], (MessagingListener) args[4]);
    }

    /**
     * Returns args unchanged when the hash of the signature in args[0] matches either listed case,
     * and otherwise throws InstantReloadException naming the signature, its hash and this class.
     */
    private static Object[] checkInitArgs(Object[] args) throws InstantReloadException {
        String signature = (String) args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case 1657473201:
                return args;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$21"));
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // With a hook set, the hook's run replaces the stats lookup entirely.
            change.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        try {
            // The stats are computed on whatever thread calls run, using the captured context.
            AccountStats stats = this.val$account.getStats(this.val$context);
            // Only val$listener receives the result; the controller's getListeners is not
            // consulted here.
            this.val$listener.accountStatusChanged(this.val$account, stats);
        } catch (MessagingException me) {
            // Logged at error level whatever the debug setting, with the account description to
            // tell accounts apart; run then returns normally.
            Log.e("k9", "Count not get unread count for account " + this.val$account.getDescription(), me);
        }
    }

    /**
     * Maps the hash of methodSignature to one super$ helper for the hook, unboxing arguments
     * through Number, returning null for void calls and boxing int and boolean results; an
     * unmatched hash throws InstantReloadException.
     */
    public static Object access$super(MessagingController$21 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$21"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves through rethrow$ unchanged rather than
            // wrapped.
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
     * reach it on a given instance.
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
