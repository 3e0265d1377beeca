/*
 * Queues an expunge pending command whose only argument is a folder name. It passes the command
 * with the account to MessagingController.access$1000, then calls access$1100 for that account.
 * When the static $change hook is set, construction and run are routed through
 * IncrementalChange.access$dispatch instead. access$super, with its super$ helpers and rethrow$,
 * lets the dispatcher call the Object methods of an instance by name.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.LocalStore;

public class MessagingController$14 implements Runnable {

    // Instant Run hook: when set, calls are routed to the reloaded implementation.
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final String val$folderName;
    /**
     * The account is used for both controller calls in run.
     */
    public final Account val$account;

    public MessagingController$14(final MessagingController controller, final String folderName, final Account account) {
        // The hook is read once so all checks and dispatches in the constructor use one value.
        final IncrementalChange $change = MessagingController$14.$change;
        this.this$0 = controller;
        this.val$folderName = folderName;
        this.val$account = account;
        if ($change != null) {
            final Object[] args = new Object[4];
            // Slot 0 points at the array itself; slots 1 to 3 carry controller, folderName and
            // account, as the init$args descriptor orders them.
            args[0] = args;
            args[1] = controller;
            args[2] = folderName;
            args[3] = account;
            $change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/lang/String;Lcom/mail/gs/encrypt/Account;)Ljava/lang/Object;", args);
            // The body dispatch receives this instance and the three values from the array;
            // whatever init$args returned is discarded.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$14;Lcom/mail/gs/encrypt/controller/MessagingController;Ljava/lang/String;Lcom/mail/gs/encrypt/Account;)V",
                    new Object[]{this, args[1], args[2], args[3]});
        }
    }

    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$14.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[]{this});
            // When a hook is present, run ends after dispatching and nothing is queued here.
            return;
        }
        final LocalStore.PendingCommand command = new LocalStore.PendingCommand();
        command.command = MessagingController.PENDING_COMMAND_EXPUNGE;
        // The argument array has exactly one slot holding the folder name; a null name is stored
        // as given.
        command.arguments = new String[1];
        command.arguments[0] = this.val$folderName;
        // The command is handed over before access$1100 is called, in that order, for the same
        // account.
        MessagingController.access$1000(this.this$0, this.val$account, command);
        MessagingController.access$1100(this.this$0, this.val$account);
    }

    // Gives reloaded code access to the Object super methods of this instance.
    public static Object access$super(MessagingController$14 instance, String name, Object... args) {
        try {
            Object result;
            // Dispatch is by name.hashCode(), so only names whose hash appears below reach a
            // helper.
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Both wait arguments are unboxed from Number; a non-numeric argument fails
                    // the cast and is rethrown.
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
                    // The results of hashCode and equals are boxed into Integer and Boolean to fit
                    // the Object return.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // The default branch reports the name, its hash and this class's path, and the
                    // catch below rethrows it as is.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$14"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every super$ method forwards to Object, so access$super can reach it without going through
     * overridden versions.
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
