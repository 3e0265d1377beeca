/*
 * Runs a local message search on whatever thread executes it, by passing the captured search and
 * listener to the controller's searchLocalMessagesSynchronous. The constructor stores the
 * controller, search and listener; run only reads them. When the Instant Run field $change is set,
 * both the constructor and run forward to its access$dispatch instead.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.search.LocalSearch;

public class MessagingController$4 implements Runnable {
    /**
     * When non-null, run hands itself to access$dispatch and returns without searching, and the
     * constructor dispatches its arguments after storing them.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final MessagingListener val$listener;
    public final LocalSearch val$search;

    // Instant Run constructor, selected by the hash of the constructor key in the first argument
    MessagingController$4(Object[] args, InstantReloadException instantReloadException) {
        // The branch is chosen by the hash of this key; a key matching no case throws
        // InstantReloadException with the key, its hash and this class's path.
        String key = (String) args[0];
        switch (key.hashCode()) {
            // Slots 1 to 3 follow the public constructor's parameter order: controller, then
            // search, then listener.
            case -1926422643: {
                this.this$0 = (MessagingController) args[1];
                this.val$search = (LocalSearch) args[2];
                this.val$listener = (MessagingListener) args[3];
                break;
            }
            // This branch sets all three fields to null, so a later run would fail on the null
            // controller.
            case -1968665286: {
                this.this$0 = null;
                this.val$search = null;
                this.val$listener = null;
                break;
            }
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$4"));
        }
    }

    public MessagingController$4(MessagingController messagingController, LocalSearch localSearch, MessagingListener messagingListener) {
        // $change is volatile, so it is read once and the same value is used for the check and
        // both dispatches.
        IncrementalChange incrementalChange = $change;
        // The fields are assigned before the dispatch check, so they hold the arguments on both
        // paths.
        this.this$0 = messagingController;
        this.val$search = localSearch;
        this.val$listener = messagingListener;
        if (incrementalChange != null) {
            // Slot 0 refers to the array itself; slots 1 to 3 hold the arguments in order.
            Object[] args = new Object[4];
            args[0] = args;
            args[1] = messagingController;
            args[2] = localSearch;
            args[3] = messagingListener;
            // init$args is dispatched before init$body, and init$body receives this instance plus
            // the same three values.
            incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/search/LocalSearch;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$4;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/search/LocalSearch;Lcom/mail/gs/encrypt/controller/MessagingListener;)V",
                    new Object[]{this, args[1], args[2], args[3]});
        }
    }

    @Override
    public void run() {
        // Same single read of $change as in the constructor.
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        // The call runs on the current thread and run returns nothing, so the caller sees the
        // search only through what the controller does with the listener passed in.
        this.this$0.searchLocalMessagesSynchronous(this.val$search, this.val$listener);
    }

    /**
     * Routes the hash of key to a private super$ wrapper, boxing primitive results and returning
     * null after void calls; an unknown key throws InstantReloadException.
     */
    public static Object access$super(MessagingController$4 instance, String key, Object... args) {
        try {
            Object result;
            switch (key.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Both wait arguments are read through Number, so any boxed numeric type
                    // works.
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
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", key, key.hashCode(), "com/mail/gs/encrypt/controller/MessagingController$4"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any throwable from the wrappers, including checked ones such as
            // InterruptedException, leaves through rethrow$ unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape a method that does not declare it;
        // the declared RuntimeException return is never produced.
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper calls Object's own method through super so access$super can reach it by
     * name.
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

    /**
     * Object.clone throws CloneNotSupportedException here because the class does not implement
     * Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
