/*
 * Carries an account, a message list, a source folder name and a destination folder name into run,
 * which passes the account and messages to collectMessagesInThreads and then hands the returned
 * list, with true and a null listener, to MessagingController.access$1600. A MessagingException
 * thrown in that try block is reported through addErrorMessage on the controller instead of
 * leaving run; other exceptions propagate. Each constructor and run call checks the static $change
 * hook first and lets an installed patch do the work when it is set. The Object[]-taking
 * constructor and access$super exist for such a patch.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$27 implements Runnable {
    /**
     * Shared by every instance and volatile, so a patch set on one thread is seen by later calls
     * on another; null means the code below runs.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Account val$account;
    /**
     * Input to collectMessagesInThreads; the helper receives that method's returned list, not this
     * one.
     */
    public final List val$messages;
    public final String val$srcFolder;
    public final String val$destFolder;

    /**
     * Parameters take messages before srcFolder, while the helper in run takes the folder first;
     * the descriptor strings and slot indices follow this constructor order.
     */
    public MessagingController$27(MessagingController controller, Account account, List messages, String srcFolder,
            String destFolder) {
        // Read once so the check and both dispatches see the same hook.
        IncrementalChange change = $change;
        // The fields keep the arguments as passed; values a patch writes back into the array reach
        // only init$body.
        this.this$0 = controller;
        this.val$account = account;
        this.val$messages = messages;
        this.val$srcFolder = srcFolder;
        this.val$destFolder = destFolder;
        if (change != null) {
            // A hot-swapped patch may replace the constructor arguments in place
            Object[] args = new Object[6];
            // Slot 0 holds the array itself, and slots 1 to 5 hold the arguments in parameter
            // order.
            args[0] = args;
            args[1] = controller;
            args[2] = account;
            args[3] = messages;
            args[4] = srcFolder;
            args[5] = destFolder;
            // The patch receives this same array and may overwrite its slots before they are read
            // back.
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/Object;",
                    args);
            // Each slot is cast back, so a patch that stores a value of another type causes a
            // ClassCastException here.
            controller = (MessagingController) args[1];
            account = (Account) args[2];
            messages = (List) args[3];
            srcFolder = (String) args[4];
            destFolder = (String) args[5];
            // The second dispatch gives the patch the instance and the possibly replaced
            // arguments.
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$27;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/Account;Ljava/util/List;Ljava/lang/String;Ljava/lang/String;)V",
                    new Object[]{this, controller, account, messages, srcFolder, destFolder});
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // With a patch present only the patch body runs; neither collectMessagesInThreads nor
            // the helper is called.
            change.access$dispatch("run.()V", new Object[]{this});
        } else {
            try {
                // The helper is given this returned list rather than the captured messages.
                List<Message> list = this.this$0.collectMessagesInThreads(this.val$account, this.val$messages);
                // For example, messages from "A" to "B" reach the helper as (controller, account,
                // "A", list, "B", true, null).
                MessagingController.access$1600(this.this$0, this.val$account, this.val$srcFolder, list,
                        this.val$destFolder, true, null);
            } catch (MessagingException messagingException) {
                // The error is recorded with the message text and the exception, and run then
                // returns normally.
                this.this$0.addErrorMessage(this.val$account, "Exception while copying messages", messagingException);
            }
        }
    }

    // Runs the constructor a patch selects by its descriptor in args[0]
    MessagingController$27(Object[] args, InstantReloadException e) {
        // args[0] must be a String; a descriptor whose hash matches neither case throws
        // InstantReloadException naming the string, its hash and this class.
        String target = (String) args[0];
        switch (target.hashCode()) {
            case -1968665286:
                // This case leaves every captured field null, so run would pass nulls on to
                // collectMessagesInThreads.
                this.this$0 = null;
                this.val$account = null;
                this.val$messages = null;
                this.val$srcFolder = null;
                this.val$destFolder = null;
                break;
            case 981306717:
                // This case copies slots 1 to 5 in the order the public constructor fills them,
                // messages before srcFolder.
                this.this$0 = (MessagingController) args[1];
                this.val$account = (Account) args[2];
                this.val$messages = (List) args[3];
                this.val$srcFolder = (String) args[4];
                this.val$destFolder = (String) args[5];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        target, Integer.valueOf(target.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$27"));
        }
    }

    // Lets a patch call Object's methods on this instance
    public static Object access$super(MessagingController$27 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$27"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions from wait, finalize or clone leave without wrapping, since
            // rethrow$ throws and never returns.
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
