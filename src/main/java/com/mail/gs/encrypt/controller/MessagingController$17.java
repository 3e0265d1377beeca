package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;

/**
 * Runnable that calls loadMessageForViewRemoteSynchronous for one uid in one folder of the
 * account, with the given listener and false for both trailing flags.
 */
public class MessagingController$17 implements Runnable
{
    /**
     * When set, the constructor and run are routed to this object instead of the code here.
     * Volatile makes a value stored on another thread visible at the next read.
     */
    public static transient volatile IncrementalChange $change;
    public final Account val$account;
    public final String val$folder;
    public final MessagingListener val$listener;
    public final String val$uid;
    public final MessagingController this$0;
    
    public MessagingController$17(final MessagingController controller, final Account account, final String folder, final String uid, final MessagingListener listener) {
        // The field is read once, so both checks below see the same handler.
        final IncrementalChange $change = MessagingController$17.$change;
        // The fields are assigned from the caller's arguments first. Replacements returned through
        // init$args go only to init$body.
        this.this$0 = controller;
        this.val$account = account;
        this.val$folder = folder;
        this.val$uid = uid;
        this.val$listener = listener;
        MessagingController controller1 = controller;
        Account account1 = account;
        String folder1 = folder;
        String uid1 = uid;
        MessagingListener listener1 = listener;
        if ($change != null) {
            final Object[] array = new Object[6];
            // Slot 0 refers to the array itself. The handler may overwrite slots 1 to 5, which are
            // copied back below.
            array[0] = array;
            array[1] = controller;
            array[2] = account;
            array[3] = folder;
            array[4] = uid;
            array[5] = listener;
            final Object[] initArgs = (Object[])$change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", array);
            controller1 = (MessagingController)array[1];
            account1 = (Account)array[2];
            folder1 = (String)array[3];
            uid1 = (String)array[4];
            listener1 = (MessagingListener)array[5];
            // Throws InstantReloadException unless slot 0 of the returned array is one of the
            // accepted ids.
            checkConstructor(initArgs);
        }
        if ($change != null) {
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$17;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[] { this, controller1, account1, folder1, uid1, listener1 });
        }
    }
    
    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$17.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[] { this });
            // The early return means the handler's run replaces the call below entirely.
            return;
        }
        // The boolean result of the remote load is discarded here.
        this.this$0.loadMessageForViewRemoteSynchronous(this.val$account, this.val$folder, this.val$uid, this.val$listener, false, false);
    }

    // Accepts only the constructor ids of Object and of this class.
    private static void checkConstructor(final Object[] os) {
        final String s = (String)os[0];
        // Matching is by hash alone, so a different string with the same hash also passes.
        switch (s.hashCode()) {
            case -1968665286:
            case -127772366:
                break;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        s, Integer.valueOf(s.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$17")));
        }
    }

    // Gives reloaded code access to the Object methods of an instance.
    public static Object access$super(final MessagingController$17 o, final String s, final Object... os) {
        try {
            Object o1;
            switch (s.hashCode()) {
                case -2128160755:
                    o1 = o.super$toString();
                    break;
                case -1600833221:
                    // Both arguments must be Number instances; missing entries throw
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
                            s, Integer.valueOf(s.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$17"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            // Checked exceptions and InstantReloadException propagate as they are, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape undeclared. This method never returns
     * normally.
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
