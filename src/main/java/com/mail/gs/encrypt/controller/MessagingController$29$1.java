/*
 * Carries an account, a Folder and a list of messages into run, which reaches the controller
 * through the enclosing MessagingController$29 instance and calls deleteThreadsSynchronous with
 * the account, the folder's name and the list. The folder's name is read only when run executes,
 * so a null folder fails then rather than at construction. Each constructor and run call reads the
 * static $change hook once and, when a patch is installed, lets the patch work with the arguments
 * or the instance instead. The Object[]-taking constructor and access$super exist so that such a
 * patch can build instances and reach Object's methods.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$29$1 implements Runnable {
    /**
     * Shared by every instance and volatile, so a patch set on one thread is seen by later calls
     * on another.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Enclosing instance; run reaches the controller through its this$0 field, not through a field
     * of this class.
     */
    public final MessagingController$29 this$1;
    public final Account val$account;
    /**
     * Kept as the Folder object; only its name is passed on, read at run time.
     */
    public final Folder val$folder;
    /**
     * Raw List, passed to deleteThreadsSynchronous unchanged.
     */
    public final List val$accountMessages;

    public MessagingController$29$1(MessagingController$29 outer, Account account, Folder folder, List accountMessages) {
        // Read once so the null check and both dispatches see the same hook.
        IncrementalChange change = $change;
        // The fields keep the arguments as passed; values a patch writes back into the array reach
        // only init$body.
        this.this$1 = outer;
        this.val$account = account;
        this.val$folder = folder;
        this.val$accountMessages = accountMessages;
        if (change != null) {
            // A hot-swapped patch may replace the constructor arguments in place
            Object[] args = new Object[5];
            // Slot 0 holds the array itself; slots 1 to 4 hold outer, account, folder and
            // accountMessages in that order.
            args[0] = args;
            args[1] = outer;
            args[2] = account;
            args[3] = folder;
            args[4] = accountMessages;
            // The patch receives this same array and may overwrite its slots before they are read
            // back below.
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController$29;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)Ljava/lang/Object;",
                    args);
            // Each slot is cast back, so a patch that stores a value of another type causes a
            // ClassCastException.
            outer = (MessagingController$29) args[1];
            account = (Account) args[2];
            folder = (Folder) args[3];
            accountMessages = (List) args[4];
            // The second dispatch hands the instance and the possibly replaced arguments to the
            // patch's constructor body.
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$29$1;Lcom/mail/gs/encrypt/controller/MessagingController$29;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)V",
                    new Object[]{this, outer, account, folder, accountMessages});
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // With a patch present only the patch body runs; getName and the delete call are
            // skipped.
            change.access$dispatch("run.()V", new Object[]{this});
        } else {
            // No exception is caught here, so a failure in getName or in the delete call leaves
            // run. For example, folder "Inbox" and a list of three messages reach the call as
            // (account, "Inbox", that list).
            this.this$1.this$0.deleteThreadsSynchronous(this.val$account, this.val$folder.getName(), this.val$accountMessages);
        }
    }

    // Runs the constructor a patch selects by its descriptor in args[0]
    MessagingController$29$1(Object[] args, InstantReloadException e) {
        // args[0] must be a String; a descriptor whose hash matches neither case throws
        // InstantReloadException naming the string, its hash and this class.
        String target = (String) args[0];
        switch (target.hashCode()) {
            case -1968665286:
                // This case leaves every field null, so run on such an instance fails at
                // this$1.this$0 with a NullPointerException.
                this.this$1 = null;
                this.val$account = null;
                this.val$folder = null;
                this.val$accountMessages = null;
                break;
            case 1759741857:
                // This case copies slots 1 to 4 in the order the public constructor fills them.
                this.this$1 = (MessagingController$29) args[1];
                this.val$account = (Account) args[2];
                this.val$folder = (Folder) args[3];
                this.val$accountMessages = (List) args[4];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        target, Integer.valueOf(target.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$29$1"));
        }
    }

    // Lets a patch call Object's methods on this instance
    public static Object access$super(MessagingController$29$1 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // Only the hash of the signature is compared; each case maps to one of Object's
            // methods.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive boxed and are read through Number; methods without a result
                    // yield null.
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
                        // Primitive results are boxed so that every branch returns an Object.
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$29$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions from wait, finalize or clone leave without wrapping, because
            // rethrow$ always throws.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is.
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
        // The wait variants require the caller to hold this object's monitor, otherwise
        // IllegalMonitorStateException is thrown.
        super.wait(timeoutMillis, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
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
        // With only Runnable implemented and not Cloneable, Object.clone throws
        // CloneNotSupportedException.
        return super.clone();
    }
}
