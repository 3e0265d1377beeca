/*
 * A listener that, once a message body has loaded, copies the message's text, subject, senders, To
 * and Cc addresses into an ACTION_SEND intent and opens a chooser so the user can hand the message
 * to another app. It keeps the controller and the Context it was built with, and uses the Context
 * to look up the chooser title and to start the chooser. Each method first reads the static
 * $change hook; if it is set, the call and its arguments go to that hook and the local body does
 * not run. access$super runs the other way: it lets the hook reach any superclass method by the
 * hashCode of that method's signature string, through the private super$ wrappers at the end.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.BaseAccount;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.R;
import com.mail.gs.encrypt.mailstore.LocalMessage;

import java.util.List;

/**
 * Only loadMessageForViewBodyAvailable is overridden here, so every other MessagingListener
 * callback this object receives runs the superclass behaviour.
 */
public class MessagingController$32 extends MessagingListener {
    /**
     * The hook is shared by all instances because it is static. Being volatile, a value written on
     * one thread is seen by callbacks on another. Being transient, it is left out of
     * serialization. Each method copies it into a local once, so the null check and the dispatch
     * use the same value.
     */
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    /**
     * This Context is used for two things: resolving the chooser title resource and starting the
     * chooser activity.
     */
    public final Context val$context;

    public MessagingController$32(MessagingController controller, Context context) {
        // The hook is read into a local before the fields are assigned, and that same local is
        // tested below.
        IncrementalChange incrementalChange = $change;
        this.this$0 = controller;
        this.val$context = context;
        // The fields are set before this check, so the hook receives an instance with its fields
        // already filled. Unlike the other methods there is no return, because nothing else
        // follows in the constructor body.
        if (incrementalChange != null) {
            // The string names the constructor body with JVM type descriptors for this class, the
            // controller and the Context. The argument array starts with this and then the two
            // constructor arguments, in declaration order.
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$32;Lcom/mail/gs/encrypt/controller/MessagingController;Landroid/content/Context;)V", new Object[]{this, controller, context});
        }
    }

    /**
     * This callback builds and launches the share chooser. It depends on the message passed in
     * already holding its body parts, because it reads text parts and headers directly from that
     * object.
     */
    @Override
    public void loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
        IncrementalChange incrementalChange = $change;
        // When a hook is installed, the whole call is handed to it, with this as the first array
        // element followed by the four parameters.
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("loadMessageForViewBodyAvailable.(Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/fsck/k9/mail/Message;)V", new Object[]{this, account, folder, uid, message});
            // Returning here keeps the local body from running a second time after the hook has
            // handled the call.
            return;
        }
        if (K9.DEBUG) {
            // The log line takes the uid from message.getUid() rather than from the uid parameter.
            // It is only built when debug logging is on.
            Log.d("k9", "Got message " + account.getDescription() + ":" + folder + ":" + message.getUid() + " for sendAlternate");
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String quotedText = null;
            // A text/plain part is preferred. For a multipart/alternative message that has both a
            // plain and an HTML version, the plain one is found here and the HTML lookup below is
            // skipped.
            Part part = MimeUtility.findFirstPartByMimeType(message, "text/plain");
            if (part == null) {
                // The HTML part is searched only when no plain-text part exists. Its text is taken
                // as extracted, without any conversion here.
                part = MimeUtility.findFirstPartByMimeType(message, "text/html");
            }
            if (part != null) {
                // quotedText remains null when neither part type is present, which leaves it unset
                // for the check below.
                quotedText = MessageExtractor.getTextFromPart(part);
            }
            // When no usable text is found, EXTRA_TEXT is simply left out. The chooser still opens
            // with the subject and addresses.
            if (quotedText != null) {
                intent.putExtra(Intent.EXTRA_TEXT, quotedText);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, message.getSubject());
            // Each sender address is turned into a string with Address.toString. The string array
            // always has the same length as the address array, so a message with no From addresses
            // yields an empty array.
            Address[] from = message.getFrom();
            String[] senders = new String[from.length];
            for (int i = 0; i < from.length; ++i) {
                senders[i] = from[i].toString();
            }
            // Senders go into a custom extra key rather than a standard Intent extra, so only
            // receivers that look for this exact key will read them.
            intent.putExtra("com.mail.gs.encrypt.intent.extra.SENDER", senders);
            // To and Cc are converted one index at a time, the same way as the senders. With three
            // To addresses, n runs 0, 1, 2 and stops at 3, filling recipientsTo[0..2].
            Address[] to = message.getRecipients(Message.RecipientType.TO);
            String[] recipientsTo = new String[to.length];
            int n = 0;
            while (n < to.length) {
                recipientsTo[n] = to[n].toString();
                ++n;
            }
            intent.putExtra(Intent.EXTRA_EMAIL, recipientsTo);
            Address[] cc = message.getRecipients(Message.RecipientType.CC);
            String[] recipientsCc = new String[cc.length];
            // n is reset to zero so the Cc loop starts from the first Cc address instead of
            // carrying on from the To count.
            n = 0;
            while (n < cc.length) {
                recipientsCc[n] = cc[n].toString();
                ++n;
            }
            // EXTRA_EMAIL and EXTRA_CC are always added, as empty arrays when the message has no
            // such recipients.
            intent.putExtra(Intent.EXTRA_CC, recipientsCc);
            // The MIME type is set to text/plain no matter which part supplied the text.
            intent.setType("text/plain");
            // Wrapping the intent in createChooser shows the app picker every time, even when the
            // user has set a default handler for ACTION_SEND. The title comes from the string
            // resource through the same Context.
            this.val$context.startActivity(Intent.createChooser(intent, this.val$context.getString(R.string.send_alternate_chooser_title)));
        }
        catch (MessagingException messagingException) {
            Log.e("k9", "Unable to send email through alternate program", messagingException);
        }
    }

    // Invokes the superclass method identified by the hash of its signature.
    public static Object access$super(MessagingController$32 instance, String methodSignature, Object... args) {
        // Every Throwable raised inside, including the exception from the default branch, is
        // caught below and rethrown unchanged by rethrow$.
        try {
            Object result;
            // Cases are chosen by the String.hashCode of the full signature string the hook passes
            // in. A signature with no matching case falls through to the default branch.
            switch (methodSignature.hashCode()) {
                // Methods that return a value put it in result. Void methods set result to null,
                // so the caller always gets an Object back.
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -2090710559:
                    // Numeric arguments are read through Number and then converted, so any boxed
                    // numeric type is accepted. An argument of a non-numeric type throws
                    // ClassCastException, and a null one throws NullPointerException.
                    instance.super$remoteSearchServerQueryComplete((String) args[0], ((Number) args[1]).intValue(),
                            ((Number) args[2]).intValue());
                    result = null;
                    break;
                case -2084570593:
                    instance.super$pendingCommandsFinished((Account) args[0]);
                    result = null;
                    break;
                case -2056204221:
                    instance.super$pendingCommandCompleted((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case -1985015375:
                    // The Boolean is auto-unboxed into the wrapper's boolean parameter, so a null
                    // argument would throw NullPointerException.
                    instance.super$controllerCommandCompleted((Boolean) args[0]);
                    result = null;
                    break;
                case -1870960070:
                    instance.super$synchronizeMailboxNewMessage((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case -1826562372:
                    instance.super$checkMailFailed((Context) args[0], (Account) args[1], (String) args[2]);
                    result = null;
                    break;
                case -1782651346:
                    instance.super$listLocalMessagesFailed((Account) args[0], (String) args[1], (String) args[2]);
                    result = null;
                    break;
                case -1756509318:
                    instance.super$systemStatusChanged();
                    result = null;
                    break;
                case -1738623557:
                    instance.super$listLocalMessagesRemoveMessage((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case -1655672106:
                    instance.super$listFoldersStarted((Account) args[0]);
                    result = null;
                    break;
                case -1600833221:
                    // This case and the two other wait cases differ only in argument count and
                    // types, which is why each full signature string needs its own case.
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1571695557:
                    instance.super$loadMessageForViewFailed((Account) args[0], (String) args[1], (String) args[2], (Throwable) args[3]);
                    result = null;
                    break;
                case -1567108763:
                    instance.super$messageViewFinished();
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1475146088:
                    instance.super$checkMailStarted((Context) args[0], (Account) args[1]);
                    result = null;
                    break;
                case -1379630661:
                    instance.super$synchronizeMailboxHeadersStarted((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case -1299646403:
                    instance.super$folderStatusChanged((Account) args[0], (String) args[1], ((Number) args[2]).intValue());
                    result = null;
                    break;
                case -1263367430:
                    instance.super$synchronizeMailboxRemovedMessage((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1072844737:
                    instance.super$loadMessageForViewHeadersAvailable((Account) args[0], (String) args[1], (String) args[2],
                            (Message) args[3]);
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -949546262:
                    instance.super$sendPendingMessagesStarted((Account) args[0]);
                    result = null;
                    break;
                case -925640254:
                    instance.super$remoteSearchFinished((String) args[0], ((Number) args[1]).intValue(),
                            ((Number) args[2]).intValue(), (List) args[3]);
                    result = null;
                    break;
                case -868964448:
                    instance.super$loadAttachmentFailed((Account) args[0], (Message) args[1], (Part) args[2], (String) args[3]);
                    result = null;
                    break;
                case -819811474:
                    instance.super$enableProgressIndicator((Boolean) args[0]);
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case -703979792:
                    instance.super$remoteSearchAddMessage((String) args[0], (Message) args[1], ((Number) args[2]).intValue(),
                            ((Number) args[3]).intValue());
                    result = null;
                    break;
                case -658443514:
                    instance.super$accountStatusChanged((BaseAccount) args[0], (AccountStats) args[1]);
                    result = null;
                    break;
                case -462947996:
                    instance.super$remoteSearchStarted((String) args[0]);
                    result = null;
                    break;
                case -433760634:
                    instance.super$remoteSearchFailed((String) args[0], (String) args[1]);
                    result = null;
                    break;
                case -282556368:
                    instance.super$loadMessageForViewStarted((Account) args[0], (String) args[1], (String) args[2]);
                    result = null;
                    break;
                case -203453536:
                    instance.super$sendPendingMessagesCompleted((Account) args[0]);
                    result = null;
                    break;
                case -175674442:
                    instance.super$listFoldersFailed((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case -144295513:
                    instance.super$checkMailFinished((Context) args[0], (Account) args[1]);
                    result = null;
                    break;
                case -11718044:
                    instance.super$synchronizeMailboxFinished((Account) args[0], (String) args[1], ((Number) args[2]).intValue(),
                            ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 97026517:
                    // This case reaches the superclass version of the one method overridden in
                    // this class. Calling it through instance directly would run the override
                    // above instead.
                    instance.super$loadMessageForViewBodyAvailable((Account) args[0], (String) args[1], (String) args[2],
                            (Message) args[3]);
                    result = null;
                    break;
                case 190977340:
                    instance.super$setPushActive((Account) args[0], (String) args[1], (Boolean) args[2]);
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 222054238:
                    instance.super$pendingCommandsProcessing((Account) args[0]);
                    result = null;
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 351007907:
                    instance.super$messageUidChanged((Account) args[0], (String) args[1], (String) args[2], (String) args[3]);
                    result = null;
                    break;
                case 367349641:
                    instance.super$synchronizeMailboxProgress((Account) args[0], (String) args[1], ((Number) args[2]).intValue(),
                            ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 374508647:
                    instance.super$synchronizeMailboxAddOrUpdateMessage((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case 422956592:
                    instance.super$emptyTrashCompleted((Account) args[0]);
                    result = null;
                    break;
                case 592435723:
                    instance.super$loadAttachmentFinished((Account) args[0], (Message) args[1], (Part) args[2]);
                    result = null;
                    break;
                case 696074973:
                    instance.super$synchronizeMailboxStarted((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case 793004311:
                    instance.super$listFoldersFinished((Account) args[0]);
                    result = null;
                    break;
                case 804561815:
                    instance.super$listLocalMessagesAddMessages((Account) args[0], (String) args[1], (List) args[2]);
                    result = null;
                    break;
                case 934115712:
                    instance.super$listLocalMessagesUpdateMessage((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case 1206186547:
                    instance.super$messageDeleted((Account) args[0], (String) args[1], (Message) args[2]);
                    result = null;
                    break;
                case 1365923674:
                    instance.super$listFolders((Account) args[0], (List) args[1]);
                    result = null;
                    break;
                case 1402583885:
                    instance.super$pendingCommandStarted((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1410967346:
                    instance.super$listLocalMessagesStarted((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case 1444094602:
                    instance.super$accountSizeChanged((Account) args[0], ((Number) args[1]).longValue(),
                            ((Number) args[2]).longValue());
                    result = null;
                    break;
                case 1580867270:
                    instance.super$synchronizeMailboxHeadersFinished((Account) args[0], (String) args[1],
                            ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 1594075471:
                    instance.super$listLocalMessagesFinished((Account) args[0], (String) args[1]);
                    result = null;
                    break;
                case 1814730534:
                    {
                        // The boolean from equals is boxed the same way before it is returned.
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 1836855896:
                    instance.super$sendPendingMessagesFailed((Account) args[0]);
                    result = null;
                    break;
                case 1882546512:
                    instance.super$loadMessageForViewFinished((Account) args[0], (String) args[1], (String) args[2],
                            (LocalMessage) args[3]);
                    result = null;
                    break;
                case 1947645411:
                    instance.super$synchronizeMailboxFailed((Account) args[0], (String) args[1], (String) args[2]);
                    result = null;
                    break;
                case 1959934955:
                    instance.super$synchronizeMailboxHeadersProgress((Account) args[0], (String) args[1],
                            ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                case 2068057464:
                    instance.super$searchStats((AccountStats) args[0]);
                    result = null;
                    break;
                // An unknown signature throws InstantReloadException. Its message carries the
                // signature, its hash and this class's internal path, which makes the missing case
                // easy to find.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$32"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. Writing throw in front of it lets the method end
            // here without a return value as far as Java's flow rules see.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time. Any Throwable, checked or
        // not, therefore leaves this method unchanged and without a throws declaration on its
        // callers.
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper is private and calls exactly one superclass method with the same
     * arguments. This gives access$super a way to bypass any override in this class.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$remoteSearchServerQueryComplete(String folder, int numResults, int maxResults) {
        super.remoteSearchServerQueryComplete(folder, numResults, maxResults);
    }

    private void super$pendingCommandsFinished(Account account) {
        super.pendingCommandsFinished(account);
    }

    private void super$pendingCommandCompleted(Account account, String commandTitle) {
        super.pendingCommandCompleted(account, commandTitle);
    }

    /**
     * The boolean parameter receives the unboxed Boolean taken from the argument array by
     * access$super.
     */
    private void super$controllerCommandCompleted(boolean moreCommandsToRun) {
        super.controllerCommandCompleted(moreCommandsToRun);
    }

    private void super$synchronizeMailboxNewMessage(Account account, String folder, Message message) {
        super.synchronizeMailboxNewMessage(account, folder, message);
    }

    private void super$checkMailFailed(Context context, Account account, String reason) {
        super.checkMailFailed(context, account, reason);
    }

    private void super$listLocalMessagesFailed(Account account, String folder, String message) {
        super.listLocalMessagesFailed(account, folder, message);
    }

    private void super$systemStatusChanged() {
        super.systemStatusChanged();
    }

    private void super$listLocalMessagesRemoveMessage(Account account, String folder, Message message) {
        super.listLocalMessagesRemoveMessage(account, folder, message);
    }

    private void super$listFoldersStarted(Account account) {
        super.listFoldersStarted(account);
    }

    /**
     * Object.wait requires the caller to hold this object's monitor, otherwise it throws
     * IllegalMonitorStateException. The wrapper passes the InterruptedException on to its caller.
     */
    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$loadMessageForViewFailed(Account account, String folder, String uid, Throwable error) {
        super.loadMessageForViewFailed(account, folder, uid, error);
    }

    private void super$messageViewFinished() {
        super.messageViewFinished();
    }

    /**
     * Object.finalize declares Throwable, so the wrapper must declare it as well. Whatever it
     * throws reaches the hook through rethrow$.
     */
    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$checkMailStarted(Context context, Account account) {
        super.checkMailStarted(context, account);
    }

    private void super$synchronizeMailboxHeadersStarted(Account account, String folder) {
        super.synchronizeMailboxHeadersStarted(account, folder);
    }

    private void super$folderStatusChanged(Account account, String folder, int unreadMessageCount) {
        super.folderStatusChanged(account, folder, unreadMessageCount);
    }

    private void super$synchronizeMailboxRemovedMessage(Account account, String folder, Message message) {
        super.synchronizeMailboxRemovedMessage(account, folder, message);
    }

    /**
     * Like wait, notify requires this object's monitor to be held by the calling thread.
     */
    private void super$notify() {
        super.notify();
    }

    private void super$loadMessageForViewHeadersAvailable(Account account, String folder, String uid, Message message) {
        super.loadMessageForViewHeadersAvailable(account, folder, uid, message);
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$sendPendingMessagesStarted(Account account) {
        super.sendPendingMessagesStarted(account);
    }

    private void super$remoteSearchFinished(String folder, int numResults, int maxResults, List extraResults) {
        super.remoteSearchFinished(folder, numResults, maxResults, extraResults);
    }

    private void super$loadAttachmentFailed(Account account, Message message, Part part, String reason) {
        super.loadAttachmentFailed(account, message, part, reason);
    }

    private void super$enableProgressIndicator(boolean enable) {
        super.enableProgressIndicator(enable);
    }

    /**
     * notifyAll follows the same monitor rule as notify, but wakes every thread waiting on this
     * object.
     */
    private void super$notifyAll() {
        super.notifyAll();
    }

    private void super$remoteSearchAddMessage(String folder, Message message, int numDone, int numTotal) {
        super.remoteSearchAddMessage(folder, message, numDone, numTotal);
    }

    private void super$accountStatusChanged(BaseAccount account, AccountStats stats) {
        super.accountStatusChanged(account, stats);
    }

    private void super$remoteSearchStarted(String folder) {
        super.remoteSearchStarted(folder);
    }

    private void super$remoteSearchFailed(String folder, String error) {
        super.remoteSearchFailed(folder, error);
    }

    private void super$loadMessageForViewStarted(Account account, String folder, String uid) {
        super.loadMessageForViewStarted(account, folder, uid);
    }

    private void super$sendPendingMessagesCompleted(Account account) {
        super.sendPendingMessagesCompleted(account);
    }

    private void super$listFoldersFailed(Account account, String message) {
        super.listFoldersFailed(account, message);
    }

    private void super$checkMailFinished(Context context, Account account) {
        super.checkMailFinished(context, account);
    }

    private void super$synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
        super.synchronizeMailboxFinished(account, folder, totalMessagesInMailbox, numNewMessages);
    }

    /**
     * This is the only path in this class to the superclass body of the overridden callback,
     * because any direct call on this object runs the override.
     */
    private void super$loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
        super.loadMessageForViewBodyAvailable(account, folder, uid, message);
    }

    private void super$setPushActive(Account account, String folder, boolean enabled) {
        super.setPushActive(account, folder, enabled);
    }

    /**
     * Object.getClass cannot be overridden, so this returns the runtime class of the instance,
     * MessagingController$32.
     */
    private Class super$getClass() {
        return super.getClass();
    }

    private void super$pendingCommandsProcessing(Account account) {
        super.pendingCommandsProcessing(account);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private void super$messageUidChanged(Account account, String folder, String oldUid, String newUid) {
        super.messageUidChanged(account, folder, oldUid, newUid);
    }

    private void super$synchronizeMailboxProgress(Account account, String folder, int completed, int total) {
        super.synchronizeMailboxProgress(account, folder, completed, total);
    }

    private void super$synchronizeMailboxAddOrUpdateMessage(Account account, String folder, Message message) {
        super.synchronizeMailboxAddOrUpdateMessage(account, folder, message);
    }

    private void super$emptyTrashCompleted(Account account) {
        super.emptyTrashCompleted(account);
    }

    private void super$loadAttachmentFinished(Account account, Message message, Part part) {
        super.loadAttachmentFinished(account, message, part);
    }

    private void super$synchronizeMailboxStarted(Account account, String folder) {
        super.synchronizeMailboxStarted(account, folder);
    }

    private void super$listFoldersFinished(Account account) {
        super.listFoldersFinished(account);
    }

    private void super$listLocalMessagesAddMessages(Account account, String folder, List messages) {
        super.listLocalMessagesAddMessages(account, folder, messages);
    }

    private void super$listLocalMessagesUpdateMessage(Account account, String folder, Message message) {
        super.listLocalMessagesUpdateMessage(account, folder, message);
    }

    private void super$messageDeleted(Account account, String folder, Message message) {
        super.messageDeleted(account, folder, message);
    }

    private void super$listFolders(Account account, List folders) {
        super.listFolders(account, folders);
    }

    private void super$pendingCommandStarted(Account account, String commandTitle) {
        super.pendingCommandStarted(account, commandTitle);
    }

    /**
     * The value comes from whatever hashCode the superclass chain defines. access$super boxes it
     * before returning.
     */
    private int super$hashCode() {
        return super.hashCode();
    }

    private void super$listLocalMessagesStarted(Account account, String folder) {
        super.listLocalMessagesStarted(account, folder);
    }

    /**
     * Both sizes arrive as Number and are converted with longValue, so values beyond the int range
     * are kept.
     */
    private void super$accountSizeChanged(Account account, long oldSize, long newSize) {
        super.accountSizeChanged(account, oldSize, newSize);
    }

    private void super$synchronizeMailboxHeadersFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
        super.synchronizeMailboxHeadersFinished(account, folder, totalMessagesInMailbox, numNewMessages);
    }

    private void super$listLocalMessagesFinished(Account account, String folder) {
        super.listLocalMessagesFinished(account, folder);
    }

    /**
     * Equality follows the superclass definition, with the argument passed through exactly as
     * received.
     */
    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private void super$sendPendingMessagesFailed(Account account) {
        super.sendPendingMessagesFailed(account);
    }

    private void super$loadMessageForViewFinished(Account account, String folder, String uid, LocalMessage message) {
        super.loadMessageForViewFinished(account, folder, uid, message);
    }

    private void super$synchronizeMailboxFailed(Account account, String folder, String message) {
        super.synchronizeMailboxFailed(account, folder, message);
    }

    private void super$synchronizeMailboxHeadersProgress(Account account, String folder, int completed, int total) {
        super.synchronizeMailboxHeadersProgress(account, folder, completed, total);
    }

    /**
     * Object.clone throws CloneNotSupportedException unless the class implements Cloneable. That
     * exception reaches the hook unchanged.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * This is the last wrapper. Like the rest, it adds no logic of its own and exists only so
     * access$super can reach the superclass searchStats.
     */
    private void super$searchStats(AccountStats stats) {
        super.searchStats(stats);
    }
}
