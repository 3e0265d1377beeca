package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Flag;
import com.mail.gs.encrypt.Account;

import java.util.List;

/**
 * Runnable that passes the captured account, thread root ids, flag and new state to
 * MessagingController.access$1200, with true added as the last argument.
 */
public class MessagingController$16 implements Runnable {
    /**
     * When set, the constructor and run hand their work to this object. It is volatile, so a value
     * stored from another thread is seen at the next read.
     */
    public static transient volatile IncrementalChange $change;
    public final Account val$account;
    public final Flag val$flag;
    public final boolean val$newState;
    public final MessagingController this$0;
    public final List val$threadRootIds;

    public MessagingController$16(final MessagingController controller, final Account account, final List threadRootIds, final Flag flag, boolean newState) {
        // The field is read once, so every check below uses the same handler even if the field
        // changes in between.
        final IncrementalChange $change = MessagingController$16.$change;
        // The fields take the caller's arguments before any dispatch. Slots rewritten by init$args
        // reach only init$body, never these fields.
        this.this$0 = controller;
        this.val$account = account;
        this.val$threadRootIds = threadRootIds;
        this.val$flag = flag;
        this.val$newState = newState;
        MessagingController controller1 = controller;
        Account account1 = account;
        List threadRootIds1 = threadRootIds;
        Flag flag1 = flag;
        if ($change != null) {
            final Object[] array = new Object[6];
            // Slot 0 holds the array itself. The handler may replace slots 1 to 5, which are read
            // back below.
            array[0] = array;
            array[1] = controller;
            array[2] = account;
            array[3] = threadRootIds;
            array[4] = flag;
            array[5] = new Boolean(newState);
            final Object[] initArgs = (Object[])$change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)Ljava/lang/Object;", array);
            controller1 = (MessagingController)array[1];
            account1 = (Account)array[2];
            threadRootIds1 = (List)array[3];
            flag1 = (Flag)array[4];
            // Unboxing here throws NullPointerException if the handler left null in slot 5.
            newState = (Boolean)array[5];
            // Slot 0 of the returned array must be a String constructor id, or
            // InstantReloadException is thrown.
            checkConstructor(initArgs);
        }
        if ($change != null) {
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$16;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Lcom/fsck/k9/mail/Flag;Z)V", new Object[] { this, controller1, account1, threadRootIds1, flag1, new Boolean(newState) });
        }
    }
    
    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$16.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[] { this });
            // Returning skips the body below, so the handler fully replaces run.
            return;
        }
        MessagingController.access$1200(this.this$0, this.val$account, this.val$threadRootIds, this.val$flag, this.val$newState, true);
    }

    // Accepts only the constructor ids of Object and of this class.
    private static void checkConstructor(final Object[] os) {
        final String s = (String)os[0];
        // Only the hash is compared, so any string with one of these hashes is accepted.
        switch (s.hashCode()) {
            case -1968665286:
            case -1897795477:
                break;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        s, Integer.valueOf(s.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$16")));
        }
    }

    // Gives reloaded code access to the Object methods of an instance.
    public static Object access$super(final MessagingController$16 o, final String s, final Object... os) {
        try {
            Object o1;
            switch (s.hashCode()) {
                case -2128160755:
                    o1 = o.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive boxed as Number. Too few entries throw
                    // ArrayIndexOutOfBoundsException.
                    o.super$wait(((Number)os[0]).longValue(), ((Number)os[1]).intValue());
                    o1 = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    o1 = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    o1 = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number)os[0]).longValue());
                    o1 = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    o1 = null;
                    break;
                case 201261558:
                    o1 = o.super$getClass();
                    break;
                case 244142972:
                    o.super$wait();
                    o1 = null;
                    break;
                case 1403628309:
                    o1 = new Integer(o.super$hashCode());
                    break;
                case 1814730534:
                    o1 = new Boolean(o.super$equals(os[0]));
                    break;
                case 2025021518:
                    o1 = o.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$16"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            // Every Throwable, checked or not, leaves this method unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so a checked Throwable is thrown without being declared. This
     * method never returns; the RuntimeException type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(final long p0, final int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(final long p0) throws InterruptedException {
        super.wait(p0);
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

    private boolean super$equals(final Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
