/*
 * Forwards an account, a list of message ids, a flag and its new boolean state to
 * MessagingController.access$1200, with false as the last argument. The list is held and passed
 * along without being checked or copied here. When the static $change hook is set, construction
 * and run are routed through IncrementalChange.access$dispatch. access$super, the super$ helpers
 * and rethrow$ let the dispatcher call Object methods on an instance and pass failures through
 * untouched.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Flag;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$15 implements Runnable {

    // Instant Run hook: when set, calls are routed to the reloaded implementation.
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    /**
     * Raw List: its element type is not checked here, and it reaches access$1200 exactly as given
     * to the constructor.
     */
    public final List val$messageIds;
    public final Flag val$flag;
    /**
     * A primitive boolean, so it needs boxing wherever it goes into an Object array.
     */
    public final boolean val$newState;

    public MessagingController$15(final MessagingController controller, final Account account, final List messageIds, final Flag flag, final boolean newState) {
        // The volatile hook is copied to a local so the null check and both dispatches use the
        // same value.
        final IncrementalChange $change = MessagingController$15.$change;
        this.this$0 = controller;
        this.val$account = account;
        this.val$messageIds = messageIds;
        this.val$flag = flag;
        this.val$newState = newState;
        if ($change != null) {
            final Object[] args = new Object[6];
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = messageIds;
            args[4] = flag;
            // newState is boxed to fit the Object array; the descriptor ends in Z, the primitive
            // boolean type.
            args[5] = new Boolean(newState);
            $change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)Ljava/lang/Object;", args);
            // init$body receives this instance and the five stored values; the init$args result is
            // not used.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$15;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)V",
                    new Object[]{this, args[1], args[2], args[3], args[4], args[5]});
        }
    }

    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$15.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[]{this});
            // A set hook replaces the body, so the return prevents a second call to access$1200.
            return;
        }
        // Four values come from the constructor; the trailing false is fixed in this runnable and
        // never varies.
        MessagingController.access$1200(this.this$0, this.val$account, this.val$messageIds, this.val$flag, this.val$newState, false);
    }

    // Gives reloaded code access to the Object super methods of this instance.
    public static Object access$super(MessagingController$15 instance, String name, Object... args) {
        try {
            Object result;
            // The name is matched only through its hash code, and an unmatched hash goes to the
            // default branch.
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // The timeout and nanos are read through Number, so any boxed numeric type is
                    // accepted.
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
                    // Primitive results are boxed for the Object return; the void calls return
                    // null.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // The thrown message carries the name, its hash code and this class's path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$15"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Failures from any branch, checked or not, leave through rethrow$ without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers forward to Object's own methods for access$super to call.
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
