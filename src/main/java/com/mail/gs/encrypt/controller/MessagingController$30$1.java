/*
 * Runnable that carries out one folder's share of a message deletion. run() calls
 * MessagingController.access$2000 with five values: the controller and the listener, both read
 * from the enclosing MessagingController$30, and the account, the folder's name and that folder's
 * message list, all held here. MessagingController$30.act() creates one of these for each call and
 * passes it to access$1900. The constructor and run() both defer to the static $change hook
 * whenever it is set.
 */
package com.mail.gs.encrypt.controller;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;

import java.util.List;

public class MessagingController$30$1 implements Runnable {
    /**
     * When set, the constructor and run() dispatch to it instead of running their own bodies, and
     * the volatile modifier makes a newly installed value visible to every thread.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * These are the messages of this one folder, as passed to act(). They are distinct from the
     * enclosing actor's val$messages.
     */
    public final List val$accountMessages;
    public final Account val$account;
    public final Folder val$folder;
    /**
     * The enclosing actor. run() reaches both the controller and the listener through it rather
     * than holding copies of its own, so a null value here fails only when run() executes.
     */
    public final MessagingController$30 this$1;

    /**
     * The fields are assigned before the hook is checked because they are final. A patch can alter
     * only the arguments that init$body receives.
     */
    public MessagingController$30$1(MessagingController$30 messageActor, Account account, Folder folder, List list) {
        IncrementalChange incrementalChange = $change;
        this.this$1 = messageActor;
        this.val$account = account;
        this.val$folder = folder;
        this.val$accountMessages = list;
        MessagingController$30 messageActor1;
        Account account1;
        Folder folder1;
        List list1;
        if (incrementalChange != null) {
            Object[] args = new Object[5];
            // Slot 0 refers to the array itself, and slots 1 to 4 carry the arguments. These slots
            // are read back after the call, so any value the patch writes into them is what
            // reaches init$body.
            args[0] = args;
            args[1] = messageActor;
            args[2] = account;
            args[3] = folder;
            args[4] = list;
            // The reply must carry a signature string in its slot 0. isOwnConstructor throws for
            // any signature it does not recognise.
            Object[] initArgs = (Object[]) incrementalChange.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController$30;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)Ljava/lang/Object;", args);
            messageActor1 = (MessagingController$30) args[1];
            account1 = (Account) args[2];
            folder1 = (Folder) args[3];
            list1 = (List) args[4];
            // The fields are final and already set, so only the chosen constructor is validated
            isOwnConstructor((String) initArgs[0]);
        } else {
            list1 = list;
            folder1 = folder;
            account1 = account;
            messageActor1 = messageActor;
        }
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$30$1;Lcom/mail/gs/encrypt/controller/MessagingController$30;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Folder;Ljava/util/List;)V", new Object[]{this, messageActor1, account1, folder1, list1});
        }
    }

    @Override
    public void run() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The else branch ensures the original call below never runs once a patch is
            // installed.
            incrementalChange.access$dispatch("run.()V", new Object[]{this});
        } else {
            // The folder is passed by name only, and getName is called when run() executes, not
            // when the Runnable is built.
            MessagingController.access$2000(this.this$1.this$0, this.val$account, this.val$folder.getName(), this.val$accountMessages, this.this$1.val$listener);
        }
    }

    /**
     * Builds an instance from an array supplied by a patch. When slot 0 names Object's constructor
     * rather than this one, all four fields stay null.
     */
    MessagingController$30$1(Object[] args, InstantReloadException e) {
        boolean ownConstructor = isOwnConstructor((String) args[0]);
        this.this$1 = ownConstructor ? (MessagingController$30) args[1] : null;
        this.val$account = ownConstructor ? (Account) args[2] : null;
        this.val$folder = ownConstructor ? (Folder) args[3] : null;
        this.val$accountMessages = ownConstructor ? (List) args[4] : null;
    }

    // Instant Run: true when the patched code picked this constructor, false for Object's
    private static boolean isOwnConstructor(String signature) {
        switch (signature.hashCode()) {
            case -1968665286:
                return false;
            case 1811304565:
                return true;
            default:
                throw rethrow$(new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$30$1")));
        }
    }

    /**
     * Dispatches a patch's request to one of Object's methods, chosen by the hash of the method
     * signature. Boxed numeric arguments are unboxed through Number, void methods return null, and
     * an unmatched hash raises InstantReloadException.
     */
    public static Object access$super(MessagingController$30$1 instance, String methodSignature, Object... args) {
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
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$30$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The generic cast is erased, so the throwable passes through undeclared. Callers write throw
     * rethrow$(...) only to satisfy flow analysis, because this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This helper and the ones below each expose one inherited Object method through super so that
     * access$super can call it.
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
