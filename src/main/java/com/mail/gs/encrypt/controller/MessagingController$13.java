/*
 * Builds a bulk set-flag pending command from a folder name, a new state, a flag and a uid array.
 * It hands the command with the account to MessagingController.access$1000, then calls access$1100
 * for the same account. When the $change hook is set, construction and run go through
 * IncrementalChange.access$dispatch instead. access$super, the super$ helpers and rethrow$ let the
 * dispatcher call this instance's Object methods by name and pass failures straight out.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.LocalStore;

public class MessagingController$13 implements Runnable {

    // Instant Run hook: when set, calls are routed to the reloaded implementation.
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * These uids are copied into the command from index 3 onward in the same order; arraycopy
     * leaves this array unchanged.
     */
    public final String[] val$uids;
    public final String val$folderName;
    public final String val$newState;
    public final String val$flag;
    public final Account val$account;

    public MessagingController$13(final MessagingController controller, final String[] uids, final String folderName, final String newState, final String flag, final Account account) {
        // A single read of the volatile hook keeps the null test and both dispatches consistent.
        final IncrementalChange $change = MessagingController$13.$change;
        this.this$0 = controller;
        this.val$uids = uids;
        this.val$folderName = folderName;
        this.val$newState = newState;
        this.val$flag = flag;
        this.val$account = account;
        if ($change != null) {
            final Object[] args = new Object[7];
            // Slot 0 refers to the array itself; slots 1 to 6 hold the six constructor arguments
            // in declaration order, matching the descriptor.
            args[0] = args;
            args[1] = controller;
            args[2] = uids;
            args[3] = folderName;
            args[4] = newState;
            args[5] = flag;
            args[6] = account;
            $change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/Account;)Ljava/lang/Object;", args);
            // init$body gets this instance plus the same six values read back from the array; the
            // init$args result is ignored.
            $change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$13;Lcom/mail/gs/encrypt/controller/MessagingController;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/mail/gs/encrypt/Account;)V",
                    new Object[]{this, args[1], args[2], args[3], args[4], args[5], args[6]});
        }
    }

    @Override
    public void run() {
        final IncrementalChange $change = MessagingController$13.$change;
        if ($change != null) {
            $change.access$dispatch("run.()V", new Object[]{this});
            // Returning here stops the command from also being built and queued when the hook has
            // taken over run.
            return;
        }
        final LocalStore.PendingCommand command = new LocalStore.PendingCommand();
        command.command = MessagingController.PENDING_COMMAND_SET_FLAG_BULK;
        // Three fixed slots come first, then one per uid. With uids {"5", "9"} the array has
        // length 5 and reads folderName, newState, flag, "5", "9". An empty uid array gives length
        // 3, and a null one throws NullPointerException here before anything is queued.
        command.arguments = new String[this.val$uids.length + 3];
        final String[] arguments = command.arguments;
        arguments[0] = this.val$folderName;
        arguments[1] = this.val$newState;
        arguments[2] = this.val$flag;
        // This copies all val$uids.length entries starting at position 3, which exactly fills the
        // array sized above.
        System.arraycopy(this.val$uids, 0, arguments, 3, this.val$uids.length);
        // The command goes to access$1000 before access$1100 runs for the same account.
        MessagingController.access$1000(this.this$0, this.val$account, command);
        MessagingController.access$1100(this.this$0, this.val$account);
    }

    // Gives reloaded code access to the Object super methods of this instance.
    public static Object access$super(MessagingController$13 instance, String name, Object... args) {
        try {
            Object result;
            // The switch matches the hash code of the requested name; an unmatched hash falls to
            // the default branch and fails.
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive as Objects; casting through Number accepts any boxed
                    // numeric value for the timeout and nanos.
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
                    // The int and boolean results are boxed so they fit the Object return type.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$13"));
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
     * These helpers expose the Object implementations for access$super to call.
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
