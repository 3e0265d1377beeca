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
import com.mail.gs.encrypt.mailstore.LocalMessage;

import java.util.List;

public class MessagingController$32 extends MessagingListener {
    public static transient volatile IncrementalChange $change;
    public final MessagingController this$0;
    public final Context val$context;

    public MessagingController$32(MessagingController controller, Context context) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = controller;
        this.val$context = context;
        if (incrementalChange != null) {
            // The captured controller and context are stored before this call, so a replacement
            // constructor body reached through $change sees both fields already set.
            incrementalChange.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingController$32;Lcom/mail/gs/encrypt/controller/MessagingController;Landroid/content/Context;)V", new Object[]{this, controller, context});
        }
    }

    @Override
    public void loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
        // The field is read once into a local, so the null check and the dispatch use the same
        // value even if $change is replaced meanwhile.
        IncrementalChange incrementalChange = $change;
        // When a replacement is installed, the whole body is handed to it with this instance first
        // in the argument array, and nothing below runs.
        if (incrementalChange != null) {
            incrementalChange.access$dispatch("loadMessageForViewBodyAvailable.(Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;Lcom/fsck/k9/mail/Message;)V", new Object[]{this, account, folder, uid, message});
            return;
        }
        // The log uses message.getUid(), not the uid parameter, so it shows the id the loaded
        // message reports.
        if (K9.DEBUG) {
            Log.d("k9", "Got message " + account.getDescription() + ":" + folder + ":" + message.getUid() + " for sendAlternate");
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // This stays null when the message has no text/plain or text/html part, or when text
            // extraction yields nothing. In that case no EXTRA_TEXT is added and the share carries
            // only the subject and addresses.
            String quotedText = null;
            // Plain text is preferred, and the first text/html part is used only when no
            // text/plain part exists anywhere in the message.
            Part part = MimeUtility.findFirstPartByMimeType(message, "text/plain");
            if (part == null) {
                part = MimeUtility.findFirstPartByMimeType(message, "text/html");
            }
            if (part != null) {
                quotedText = MessageExtractor.getTextFromPart(part);
            }
            if (quotedText != null) {
                intent.putExtra("android.intent.extra.TEXT", quotedText);
            }
            // The subject is added even when it is null.
            intent.putExtra("android.intent.extra.SUBJECT", message.getSubject());
            // Each address is turned into a string with Address.toString(), one entry per address,
            // in the order the message returns them. An empty array gives an empty extra, not a
            // missing one.
            Address[] from = message.getFrom();
            String[] senders = new String[from.length];
            for (int i = 0; i < from.length; ++i) {
                senders[i] = from[i].toString();
            }
            // This key is app-specific. It is not one of the standard Intent extras, so only
            // receivers that know it will read the senders.
            intent.putExtra("com.mail.gs.encrypt.intent.extra.SENDER", senders);
            Address[] to = message.getRecipients(Message.RecipientType.TO);
            String[] recipientsTo = new String[to.length];
            int n = 0;
            while (n < to.length) {
                recipientsTo[n] = to[n].toString();
                ++n;
            }
            // Only TO recipients go into EXTRA_EMAIL. CC recipients go into EXTRA_CC below, and no
            // BCC extra is set.
            intent.putExtra("android.intent.extra.EMAIL", recipientsTo);
            Address[] cc = message.getRecipients(Message.RecipientType.CC);
            String[] recipientsCc = new String[cc.length];
            n = 0;
            while (n < cc.length) {
                recipientsCc[n] = cc[n].toString();
                ++n;
            }
            intent.putExtra("android.intent.extra.CC", recipientsCc);
            // The type is text/plain whichever part supplied the text, including an HTML part
            // found by the fallback above.
            intent.setType("text/plain");
            // The chooser title comes from the string resource with this id. The chooser is always
            // shown, even when only one app can handle SEND.
            this.val$context.startActivity(Intent.createChooser(intent, this.val$context.getString(2131231399)));
        }
        catch (MessagingException messagingException) {
            Log.e("k9", "Unable to send email through alternate program", messagingException);
        }
    }

    // Invokes the superclass method identified by the hash of its signature.
    public static Object access$super(MessagingController$32 o, String s, Object... os) {
        // Every case boxes a void result as null. Only toString, getClass, hashCode, equals and
        // clone return a value.
        try {
            Object o1;
            // Cases are selected by s.hashCode() alone. The caller must pass the exact string a
            // case was built for, because an unknown string falls through to the exception in
            // default.
            switch (s.hashCode()) {
                case -2128160755:
                    o1 = o.super$toString();
                    break;
                case -2090710559:
                    // Primitive arguments arrive boxed as Number and are unwrapped with intValue
                    // or longValue. An argument of another type fails the cast with
                    // ClassCastException.
                    o.super$remoteSearchServerQueryComplete((String) os[0], ((Number) os[1]).intValue(),
                            ((Number) os[2]).intValue());
                    o1 = null;
                    break;
                case -2084570593:
                    o.super$pendingCommandsFinished((Account) os[0]);
                    o1 = null;
                    break;
                case -2056204221:
                    o.super$pendingCommandCompleted((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case -1985015375:
                    // The Boolean is auto-unboxed for the boolean parameter, so a null here throws
                    // NullPointerException. The same holds for the Boolean arguments of
                    // enableProgressIndicator and setPushActive.
                    o.super$controllerCommandCompleted((Boolean) os[0]);
                    o1 = null;
                    break;
                case -1870960070:
                    o.super$synchronizeMailboxNewMessage((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case -1826562372:
                    o.super$checkMailFailed((Context) os[0], (Account) os[1], (String) os[2]);
                    o1 = null;
                    break;
                case -1782651346:
                    o.super$listLocalMessagesFailed((Account) os[0], (String) os[1], (String) os[2]);
                    o1 = null;
                    break;
                case -1756509318:
                    o.super$systemStatusChanged();
                    o1 = null;
                    break;
                case -1738623557:
                    o.super$listLocalMessagesRemoveMessage((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case -1655672106:
                    o.super$listFoldersStarted((Account) os[0]);
                    o1 = null;
                    break;
                case -1600833221:
                    // The checked InterruptedException from wait, like the Throwable from finalize
                    // and CloneNotSupportedException from clone, escapes through rethrow$ without
                    // being wrapped.
                    o.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    o1 = null;
                    break;
                case -1571695557:
                    o.super$loadMessageForViewFailed((Account) os[0], (String) os[1], (String) os[2], (Throwable) os[3]);
                    o1 = null;
                    break;
                case -1567108763:
                    o.super$messageViewFinished();
                    o1 = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    o1 = null;
                    break;
                case -1475146088:
                    o.super$checkMailStarted((Context) os[0], (Account) os[1]);
                    o1 = null;
                    break;
                case -1379630661:
                    o.super$synchronizeMailboxHeadersStarted((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case -1299646403:
                    o.super$folderStatusChanged((Account) os[0], (String) os[1], ((Number) os[2]).intValue());
                    o1 = null;
                    break;
                case -1263367430:
                    o.super$synchronizeMailboxRemovedMessage((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    o1 = null;
                    break;
                case -1072844737:
                    o.super$loadMessageForViewHeadersAvailable((Account) os[0], (String) os[1], (String) os[2],
                            (Message) os[3]);
                    o1 = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number) os[0]).longValue());
                    o1 = null;
                    break;
                case -949546262:
                    o.super$sendPendingMessagesStarted((Account) os[0]);
                    o1 = null;
                    break;
                case -925640254:
                    o.super$remoteSearchFinished((String) os[0], ((Number) os[1]).intValue(),
                            ((Number) os[2]).intValue(), (List) os[3]);
                    o1 = null;
                    break;
                case -868964448:
                    o.super$loadAttachmentFailed((Account) os[0], (Message) os[1], (Part) os[2], (String) os[3]);
                    o1 = null;
                    break;
                case -819811474:
                    o.super$enableProgressIndicator((Boolean) os[0]);
                    o1 = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    o1 = null;
                    break;
                case -703979792:
                    o.super$remoteSearchAddMessage((String) os[0], (Message) os[1], ((Number) os[2]).intValue(),
                            ((Number) os[3]).intValue());
                    o1 = null;
                    break;
                case -658443514:
                    o.super$accountStatusChanged((BaseAccount) os[0], (AccountStats) os[1]);
                    o1 = null;
                    break;
                case -462947996:
                    o.super$remoteSearchStarted((String) os[0]);
                    o1 = null;
                    break;
                case -433760634:
                    o.super$remoteSearchFailed((String) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case -282556368:
                    o.super$loadMessageForViewStarted((Account) os[0], (String) os[1], (String) os[2]);
                    o1 = null;
                    break;
                case -203453536:
                    o.super$sendPendingMessagesCompleted((Account) os[0]);
                    o1 = null;
                    break;
                case -175674442:
                    o.super$listFoldersFailed((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case -144295513:
                    o.super$checkMailFinished((Context) os[0], (Account) os[1]);
                    o1 = null;
                    break;
                case -11718044:
                    o.super$synchronizeMailboxFinished((Account) os[0], (String) os[1], ((Number) os[2]).intValue(),
                            ((Number) os[3]).intValue());
                    o1 = null;
                    break;
                case 97026517:
                    // This reaches the MessagingListener implementation, not the override in this
                    // class. Dispatching here never re-enters the sharing code above.
                    o.super$loadMessageForViewBodyAvailable((Account) os[0], (String) os[1], (String) os[2],
                            (Message) os[3]);
                    o1 = null;
                    break;
                case 190977340:
                    o.super$setPushActive((Account) os[0], (String) os[1], (Boolean) os[2]);
                    o1 = null;
                    break;
                case 201261558:
                    o1 = o.super$getClass();
                    break;
                case 222054238:
                    o.super$pendingCommandsProcessing((Account) os[0]);
                    o1 = null;
                    break;
                case 244142972:
                    o.super$wait();
                    o1 = null;
                    break;
                case 351007907:
                    o.super$messageUidChanged((Account) os[0], (String) os[1], (String) os[2], (String) os[3]);
                    o1 = null;
                    break;
                case 367349641:
                    o.super$synchronizeMailboxProgress((Account) os[0], (String) os[1], ((Number) os[2]).intValue(),
                            ((Number) os[3]).intValue());
                    o1 = null;
                    break;
                case 374508647:
                    o.super$synchronizeMailboxAddOrUpdateMessage((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case 422956592:
                    o.super$emptyTrashCompleted((Account) os[0]);
                    o1 = null;
                    break;
                case 592435723:
                    o.super$loadAttachmentFinished((Account) os[0], (Message) os[1], (Part) os[2]);
                    o1 = null;
                    break;
                case 696074973:
                    o.super$synchronizeMailboxStarted((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case 793004311:
                    o.super$listFoldersFinished((Account) os[0]);
                    o1 = null;
                    break;
                case 804561815:
                    o.super$listLocalMessagesAddMessages((Account) os[0], (String) os[1], (List) os[2]);
                    o1 = null;
                    break;
                case 934115712:
                    o.super$listLocalMessagesUpdateMessage((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case 1206186547:
                    o.super$messageDeleted((Account) os[0], (String) os[1], (Message) os[2]);
                    o1 = null;
                    break;
                case 1365923674:
                    o.super$listFolders((Account) os[0], (List) os[1]);
                    o1 = null;
                    break;
                case 1402583885:
                    o.super$pendingCommandStarted((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = o.super$hashCode();
                        // hashCode and equals results are boxed so they fit the Object return
                        // type.
                        o1 = new Integer(hashCode);
                        break;
                    }
                case 1410967346:
                    o.super$listLocalMessagesStarted((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case 1444094602:
                    o.super$accountSizeChanged((Account) os[0], ((Number) os[1]).longValue(),
                            ((Number) os[2]).longValue());
                    o1 = null;
                    break;
                case 1580867270:
                    o.super$synchronizeMailboxHeadersFinished((Account) os[0], (String) os[1],
                            ((Number) os[2]).intValue(), ((Number) os[3]).intValue());
                    o1 = null;
                    break;
                case 1594075471:
                    o.super$listLocalMessagesFinished((Account) os[0], (String) os[1]);
                    o1 = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = o.super$equals(os[0]);
                        o1 = new Boolean(equals);
                        break;
                    }
                case 1836855896:
                    o.super$sendPendingMessagesFailed((Account) os[0]);
                    o1 = null;
                    break;
                case 1882546512:
                    o.super$loadMessageForViewFinished((Account) os[0], (String) os[1], (String) os[2],
                            (LocalMessage) os[3]);
                    o1 = null;
                    break;
                case 1947645411:
                    o.super$synchronizeMailboxFailed((Account) os[0], (String) os[1], (String) os[2]);
                    o1 = null;
                    break;
                case 1959934955:
                    o.super$synchronizeMailboxHeadersProgress((Account) os[0], (String) os[1],
                            ((Number) os[2]).intValue(), ((Number) os[3]).intValue());
                    o1 = null;
                    break;
                case 2025021518:
                    o1 = o.super$clone();
                    break;
                case 2068057464:
                    o.super$searchStats((AccountStats) os[0]);
                    o1 = null;
                    break;
                default:
                    // The message includes the string, its hash and this class path. A caller can
                    // see which lookup failed and in which listener.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/mail/gs/encrypt/controller/MessagingController$32"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            // Everything thrown inside the switch comes out unchanged, including checked
            // exceptions, ClassCastException from a mismatched argument and
            // ArrayIndexOutOfBoundsException from a short array.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked throwable leaves
        // without a throws clause. The method never returns normally. The RuntimeException return
        // type only lets callers write "throw rethrow$(...)" so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }

    /**
     * Each super$ method is a private bridge that calls the superclass implementation directly,
     * skipping any override in this class. access$super can only reach the parent versions through
     * these bridges, because super calls cannot be made from a static method.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$remoteSearchServerQueryComplete(String p0, int p1, int p2) {
        super.remoteSearchServerQueryComplete(p0, p1, p2);
    }

    private void super$pendingCommandsFinished(Account p0) {
        super.pendingCommandsFinished(p0);
    }

    private void super$pendingCommandCompleted(Account p0, String p1) {
        super.pendingCommandCompleted(p0, p1);
    }

    private void super$controllerCommandCompleted(boolean p0) {
        super.controllerCommandCompleted(p0);
    }

    private void super$synchronizeMailboxNewMessage(Account p0, String p1, Message p2) {
        super.synchronizeMailboxNewMessage(p0, p1, p2);
    }

    private void super$checkMailFailed(Context p0, Account p1, String p2) {
        super.checkMailFailed(p0, p1, p2);
    }

    private void super$listLocalMessagesFailed(Account p0, String p1, String p2) {
        super.listLocalMessagesFailed(p0, p1, p2);
    }

    private void super$systemStatusChanged() {
        super.systemStatusChanged();
    }

    private void super$listLocalMessagesRemoveMessage(Account p0, String p1, Message p2) {
        super.listLocalMessagesRemoveMessage(p0, p1, p2);
    }

    private void super$listFoldersStarted(Account p0) {
        super.listFoldersStarted(p0);
    }

    /**
     * The bridges for wait, finalize and clone keep their checked throws clauses. access$super
     * catches those exceptions as Throwable and passes them on through rethrow$.
     */
    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$loadMessageForViewFailed(Account p0, String p1, String p2, Throwable p3) {
        super.loadMessageForViewFailed(p0, p1, p2, p3);
    }

    private void super$messageViewFinished() {
        super.messageViewFinished();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$checkMailStarted(Context p0, Account p1) {
        super.checkMailStarted(p0, p1);
    }

    private void super$synchronizeMailboxHeadersStarted(Account p0, String p1) {
        super.synchronizeMailboxHeadersStarted(p0, p1);
    }

    private void super$folderStatusChanged(Account p0, String p1, int p2) {
        super.folderStatusChanged(p0, p1, p2);
    }

    private void super$synchronizeMailboxRemovedMessage(Account p0, String p1, Message p2) {
        super.synchronizeMailboxRemovedMessage(p0, p1, p2);
    }

    private void super$notify() {
        super.notify();
    }

    private void super$loadMessageForViewHeadersAvailable(Account p0, String p1, String p2, Message p3) {
        super.loadMessageForViewHeadersAvailable(p0, p1, p2, p3);
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$sendPendingMessagesStarted(Account p0) {
        super.sendPendingMessagesStarted(p0);
    }

    private void super$remoteSearchFinished(String p0, int p1, int p2, List p3) {
        super.remoteSearchFinished(p0, p1, p2, p3);
    }

    private void super$loadAttachmentFailed(Account p0, Message p1, Part p2, String p3) {
        super.loadAttachmentFailed(p0, p1, p2, p3);
    }

    private void super$enableProgressIndicator(boolean p0) {
        super.enableProgressIndicator(p0);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private void super$remoteSearchAddMessage(String p0, Message p1, int p2, int p3) {
        super.remoteSearchAddMessage(p0, p1, p2, p3);
    }

    private void super$accountStatusChanged(BaseAccount p0, AccountStats p1) {
        super.accountStatusChanged(p0, p1);
    }

    private void super$remoteSearchStarted(String p0) {
        super.remoteSearchStarted(p0);
    }

    private void super$remoteSearchFailed(String p0, String p1) {
        super.remoteSearchFailed(p0, p1);
    }

    private void super$loadMessageForViewStarted(Account p0, String p1, String p2) {
        super.loadMessageForViewStarted(p0, p1, p2);
    }

    private void super$sendPendingMessagesCompleted(Account p0) {
        super.sendPendingMessagesCompleted(p0);
    }

    private void super$listFoldersFailed(Account p0, String p1) {
        super.listFoldersFailed(p0, p1);
    }

    private void super$checkMailFinished(Context p0, Account p1) {
        super.checkMailFinished(p0, p1);
    }

    private void super$synchronizeMailboxFinished(Account p0, String p1, int p2, int p3) {
        super.synchronizeMailboxFinished(p0, p1, p2, p3);
    }

    /**
     * This bridge is the only path to the parent version of loadMessageForViewBodyAvailable. A
     * direct call on this instance would run the sharing override instead.
     */
    private void super$loadMessageForViewBodyAvailable(Account p0, String p1, String p2, Message p3) {
        super.loadMessageForViewBodyAvailable(p0, p1, p2, p3);
    }

    private void super$setPushActive(Account p0, String p1, boolean p2) {
        super.setPushActive(p0, p1, p2);
    }

    /**
     * getClass is final in Object, so this bridge returns the same runtime class that a plain call
     * on this instance would.
     */
    private Class super$getClass() {
        return super.getClass();
    }

    private void super$pendingCommandsProcessing(Account p0) {
        super.pendingCommandsProcessing(p0);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private void super$messageUidChanged(Account p0, String p1, String p2, String p3) {
        super.messageUidChanged(p0, p1, p2, p3);
    }

    private void super$synchronizeMailboxProgress(Account p0, String p1, int p2, int p3) {
        super.synchronizeMailboxProgress(p0, p1, p2, p3);
    }

    private void super$synchronizeMailboxAddOrUpdateMessage(Account p0, String p1, Message p2) {
        super.synchronizeMailboxAddOrUpdateMessage(p0, p1, p2);
    }

    private void super$emptyTrashCompleted(Account p0) {
        super.emptyTrashCompleted(p0);
    }

    private void super$loadAttachmentFinished(Account p0, Message p1, Part p2) {
        super.loadAttachmentFinished(p0, p1, p2);
    }

    private void super$synchronizeMailboxStarted(Account p0, String p1) {
        super.synchronizeMailboxStarted(p0, p1);
    }

    private void super$listFoldersFinished(Account p0) {
        super.listFoldersFinished(p0);
    }

    private void super$listLocalMessagesAddMessages(Account p0, String p1, List p2) {
        super.listLocalMessagesAddMessages(p0, p1, p2);
    }

    private void super$listLocalMessagesUpdateMessage(Account p0, String p1, Message p2) {
        super.listLocalMessagesUpdateMessage(p0, p1, p2);
    }

    private void super$messageDeleted(Account p0, String p1, Message p2) {
        super.messageDeleted(p0, p1, p2);
    }

    private void super$listFolders(Account p0, List p1) {
        super.listFolders(p0, p1);
    }

    private void super$pendingCommandStarted(Account p0, String p1) {
        super.pendingCommandStarted(p0, p1);
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private void super$listLocalMessagesStarted(Account p0, String p1) {
        super.listLocalMessagesStarted(p0, p1);
    }

    private void super$accountSizeChanged(Account p0, long p1, long p2) {
        super.accountSizeChanged(p0, p1, p2);
    }

    private void super$synchronizeMailboxHeadersFinished(Account p0, String p1, int p2, int p3) {
        super.synchronizeMailboxHeadersFinished(p0, p1, p2, p3);
    }

    private void super$listLocalMessagesFinished(Account p0, String p1) {
        super.listLocalMessagesFinished(p0, p1);
    }

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private void super$sendPendingMessagesFailed(Account p0) {
        super.sendPendingMessagesFailed(p0);
    }

    private void super$loadMessageForViewFinished(Account p0, String p1, String p2, LocalMessage p3) {
        super.loadMessageForViewFinished(p0, p1, p2, p3);
    }

    private void super$synchronizeMailboxFailed(Account p0, String p1, String p2) {
        super.synchronizeMailboxFailed(p0, p1, p2);
    }

    private void super$synchronizeMailboxHeadersProgress(Account p0, String p1, int p2, int p3) {
        super.synchronizeMailboxHeadersProgress(p0, p1, p2, p3);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private void super$searchStats(AccountStats p0) {
        super.searchStats(p0);
    }
}
