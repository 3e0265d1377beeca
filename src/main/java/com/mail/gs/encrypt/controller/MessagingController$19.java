/*
 * Downloads one part of a message from the account's remote store and stores it with the local
 * copy of that message, as a Runnable that captures the controller, the local message, the
 * account, the part and a listener. run finds the folder by the local message's folder name in
 * both stores and fetches the part from the remote message with the same UID. It adds the part to
 * the local message, then tells the listeners the load finished. A MessagingException instead
 * reports the failure to the listeners, the certificate check and addErrorMessage. When the static
 * $change hook is set, the constructor and run hand their work to it.
 */
package com.mail.gs.encrypt.controller;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.Store;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.mailstore.LocalStore;

public class MessagingController$19 implements Runnable {
    /**
     * Instant Run hook shared by every instance; while it is null each method runs its own body,
     * and once it is set the constructor and run dispatch to it instead.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * val$message supplies both the folder name and the UID used to find the server copy; val$part
     * is the part fetched from the server and then stored locally.
     */
    public final LocalMessage val$message;
    public final Account val$account;
    public final Part val$part;
    public final MessagingListener val$listener;


    public MessagingController$19(MessagingController controller, LocalMessage localMessage, Account account, Part part, MessagingListener messagingListener) {
        // Read once into a local so that both hook checks below see the same value even if the
        // static field changes during construction.
        IncrementalChange change = $change;
        this.this$0 = controller;
        this.val$message = localMessage;
        this.val$account = account;
        this.val$part = part;
        this.val$listener = messagingListener;
        MessagingController localMessagingController;
        LocalMessage localLocalMessage;
        Account localAccount;
        Part localPart;
        MessagingListener localMessagingListener;
        // The fields above always keep the caller's arguments; values the hook writes back into
        // args reach only the init$body call.
        if (change != null) {
            Object[] args = new Object[6];
            // Slot 0 refers to the array itself and slots 1 to 5 carry the arguments; after the
            // dispatch, slots 1 to 5 are read back, so a value the hook puts there replaces the
            // argument.
            args[0] = args;
            args[1] = controller;
            args[2] = localMessage;
            args[3] = account;
            args[4] = part;
            args[5] = messagingListener;
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/mailstore/LocalMessage;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Part;Lcom/mail/gs/encrypt/controller/MessagingListener;)Ljava/lang/Object;", args);
            localMessagingController = (MessagingController) args[1];
            localLocalMessage = (LocalMessage) args[2];
            localAccount = (Account) args[3];
            localPart = (Part) args[4];
            localMessagingListener = (MessagingListener) args[5];
        } else {
            localMessagingListener = messagingListener;
            localPart = part;
            localAccount = account;
            localLocalMessage = localMessage;
            localMessagingController = controller;
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$19;Lcom/mail/gs/encrypt/controller/MessagingController;Lcom/mail/gs/encrypt/mailstore/LocalMessage;Lcom/mail/gs/encrypt/Account;Lcom/fsck/k9/mail/Part;Lcom/mail/gs/encrypt/controller/MessagingListener;)V", new Object[]{this, localMessagingController, localLocalMessage, localAccount, localPart, localMessagingListener});
        }
    }

    /**
     * Instant Run entry point; args[0] holds the signature of the constructor to run.
     */
    MessagingController$19(Object[] args, InstantReloadException e) throws InstantReloadException {
        // checkInitArgs runs before any cast, so an unknown signature throws
        // InstantReloadException before a field is set; args[1] to args[5] must hold the five
        // constructor arguments in order.
        this((MessagingController) checkInitArgs(args)[1], (LocalMessage) args[2], (Account) args[3], (Part) args[4], (MessagingListener) args[5]);
    }

    /**
     * Returns args unchanged when the hash of the signature in args[0] matches either listed case;
     * any other hash throws InstantReloadException naming the signature, its hash and this class.
     */
    private static Object[] checkInitArgs(Object[] args) throws InstantReloadException {
        String signature = (String) args[0];
        switch (signature.hashCode()) {
            case -1968665286:
            case -742621464:
                return args;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$19"));
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        // With a hook set, the hook's run replaces this whole body and none of the steps below
        // execute.
        if (change != null) {
            change.access$dispatch("run.()V", new Object[]{this});
            return;
        }
        // Both start null so the finally block can pass on whatever was reached; a failure before
        // a lookup completes hands null to access$100.
        LocalFolder localFolder = null;
        Folder remoteFolder = null;
        try {
            String folderName = this.val$message.getFolder().getName();
            LocalStore localStore = this.val$account.getLocalStore();
            localFolder = localStore.getFolder(folderName);
            Store remoteStore = this.val$account.getRemoteStore();
            // The same folder name is used in the local and the remote store, so the two folders
            // are paired by name alone.
            remoteFolder = remoteStore.getFolder(folderName);
            // The remote folder is opened read-write before the message lookup and the part fetch.
            remoteFolder.open(Folder.OPEN_MODE_RW);
            // The server message is located by the local message's UID, so the part comes from the
            // same message on the server.
            Message message = remoteFolder.getMessage(this.val$message.getUid());
            remoteFolder.fetchPart(message, this.val$part, null);
            // Stores the fetched part with the local message; listeners are told only after both
            // the fetch and this write have succeeded.
            localFolder.addPartToMessage(this.val$message, this.val$part);
            // Each listener that getListeners returns for val$listener receives
            // loadAttachmentFinished with the same account, message and part.
            for (MessagingListener l : this.this$0.getListeners(this.val$listener)) {
                l.loadAttachmentFinished(this.val$account, this.val$message, this.val$part);
            }
        } catch (MessagingException e) {
            // The stack trace is logged only when K9.DEBUG is set; the steps after it run either
            // way.
            if (K9.DEBUG) {
                Log.v("k9", "Exception loading attachment", e);
            }
            // Listeners get only the exception's message text, while the full exception goes on to
            // the certificate check and to addErrorMessage.
            for (MessagingListener l2 : this.this$0.getListeners(this.val$listener)) {
                l2.loadAttachmentFailed(this.val$account, this.val$message, this.val$part, e.getMessage());
            }
            this.this$0.notifyUserIfCertificateProblem(MessagingController.access$700(this.this$0), e, this.val$account, true);
            // Runs after the listeners and the certificate check, recording the same exception for
            // the account with a null second argument.
            this.this$0.addErrorMessage(this.val$account, null, e);
        } finally {
            // Runs on success, on MessagingException and on any unchecked exception, handling the
            // local folder before the remote one.
            MessagingController.access$100(this.this$0, localFolder);
            MessagingController.access$100(this.this$0, remoteFolder);
        }
    }

    /**
     * Lets the hook call this object's Object methods: the hash of methodSignature picks one
     * super$ helper, arguments are unboxed through Number, void calls return null and int or
     * boolean results are boxed. An unmatched hash throws InstantReloadException.
     */
    public static Object access$super(MessagingController$19 instance, String methodSignature, Object... args) {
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$19"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves through rethrow$ unchanged rather than
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T is unchecked, so the original Throwable is thrown as is
     * without callers declaring it; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the Object version of its method, so the static access$super can
     * reach those methods on a given instance.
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
