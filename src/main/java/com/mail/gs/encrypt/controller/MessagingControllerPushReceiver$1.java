/*
 * Counts down a shared CountDownLatch when a mailbox synchronization reports that it finished or
 * failed, so whichever thread holds the same latch can wait for that outcome; every other
 * MessagingListener callback keeps its inherited behavior. The constructor and both overridden
 * callbacks first read the static IncrementalChange slot, and if a patch is installed they hand
 * the call to it through access$dispatch instead of running the local body. A patch reaches the
 * MessagingListener and Object implementations of an instance only through access$super, which
 * picks one of the private super$ bridges by method-name hash. Any throwable from a bridge leaves
 * access$super unchanged through rethrow$.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Part;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.AccountStats;
import com.mail.gs.encrypt.BaseAccount;
import com.mail.gs.encrypt.mailstore.LocalMessage;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 *  Releases the latch once the mailbox sync has finished or failed.
 */
public class MessagingControllerPushReceiver$1 extends MessagingListener {

    /**
     * Shared by every instance of this class. It is volatile, so a patch installed from another
     * thread is seen by the next call. Each method copies it into a local once, so the null check
     * and the dispatch always use the same value even if the slot changes in between.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * The enclosing receiver this listener was created for. It is set once in the constructor and
     * never reassigned.
     */
    public final MessagingControllerPushReceiver this$0;
    /**
     * The latch owned by the creator. This listener only ever calls countDown on it; the initial
     * count and any waiting are handled wherever the latch is shared.
     */
    public final CountDownLatch val$latch;

    /**
     * Both fields are assigned before the patch check, so they hold the passed values whether or
     * not a patch takes over the constructor.
     */
    public MessagingControllerPushReceiver$1(MessagingControllerPushReceiver receiver, CountDownLatch latch) {
        super();
        // Read into a local once, so this constructor cannot see a patch appear halfway through.
        IncrementalChange change = $change;
        this$0 = receiver;
        val$latch = latch;
        if (change != null) {
            // Instant Run patch: hand the constructor arguments and body to the patched class
            Object[] args = new Object[3];
            // The first slot holds the array itself, so the patched init$args receives the same
            // array the body call reads from afterwards.
            args[0] = args;
            args[1] = receiver;
            args[2] = latch;
            // The value returned by this call is discarded; only the contents of args matter to
            // the next step.
            change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/mail/gs/encrypt/controller/MessagingControllerPushReceiver;Ljava/util/concurrent/CountDownLatch;)Ljava/lang/Object;",
                    args);
            // The body call reads args[1] and args[2] after init$args has run on the same array,
            // so whatever values that call left in those slots are what reach init$body.
            change.access$dispatch("init$body.(Lcom/mail/gs/encrypt/controller/MessagingControllerPushReceiver$1;Lcom/mail/gs/encrypt/controller/MessagingControllerPushReceiver;Ljava/util/concurrent/CountDownLatch;)V", new Object[] {
                this, args[1], args[2]
            });
        }
    }

    @Override
    public void synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
        // When a patch is installed, the patched body runs instead and the local countDown below
        // is skipped, so the patch decides whether the latch moves.
        IncrementalChange change = $change;
        if (change != null) {
            // The two counts are boxed with Integer.valueOf because access$dispatch takes an
            // Object array. Neither count affects the latch; a sync that finds zero new messages
            // still counts down exactly once.
            change.access$dispatch("synchronizeMailboxFinished.(Lcom/mail/gs/encrypt/Account;Ljava/lang/String;II)V", new Object[] {
                this, account, folder, Integer.valueOf(totalMessagesInMailbox), Integer.valueOf(numNewMessages)
            });
        } else {
            // One countDown per finished report. If the count is already zero, CountDownLatch
            // ignores further calls, so a repeated report cannot drive it negative or throw.
            val$latch.countDown();
        }
    }

    @Override
    public void synchronizeMailboxFailed(Account account, String folder, String message) {
        // Same single-read pattern as synchronizeMailboxFinished, so a failure and a success are
        // handled symmetrically.
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("synchronizeMailboxFailed.(Lcom/mail/gs/encrypt/Account;Ljava/lang/String;Ljava/lang/String;)V", new Object[] {
                this, account, folder, message
            });
        } else {
            // A failed sync releases waiters the same way as a finished one, so a thread blocked
            // on the latch is not stuck when synchronization errors out. The failure message is
            // not inspected here.
            val$latch.countDown();
        }
    }

    /**
     * Lets a patched class call the superclass implementations of this instance, selected by signature hash.
     */
    public static Object access$super(MessagingControllerPushReceiver$1 instance, String methodName, Object... args) {
        // Everything the switch can throw, including the InstantReloadException from the default
        // branch, a ClassCastException from a wrong argument type, or an
        // ArrayIndexOutOfBoundsException from a short args array, is caught here and rethrown
        // unchanged.
        try {
            Object result;
            // Dispatch compares only methodName.hashCode() against the case labels; the full
            // string is not compared again after a case matches.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -2090710559:
                    // Primitive parameters arrive boxed, so they are cast to Number and narrowed
                    // with intValue. Any Number subclass is accepted this way, and a null would
                    // throw NullPointerException.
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
                    // The Boolean is auto-unboxed to reach the boolean parameter of the bridge, so
                    // a null argument here throws NullPointerException instead of passing false.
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
                    // Reaches Object.wait(long, int). As with every wait and notify bridge, the
                    // caller must already hold this instance's monitor or Object throws
                    // IllegalMonitorStateException.
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1571695557:
                    instance.super$loadMessageForViewFailed((Account) args[0], (String) args[1], (String) args[2],
                            (Throwable) args[3]);
                    result = null;
                    break;
                case -1567108763:
                    instance.super$messageViewFinished();
                    result = null;
                    break;
                case -1554832987:
                    // Object.finalize declares Throwable, which passes through the catch below and
                    // rethrow$ without being wrapped.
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
                // Calls MessagingListener's own synchronizeMailboxFinished, not the override in
                // this class, so this path does not count down the latch.
                case -11718044:
                    instance.super$synchronizeMailboxFinished((Account) args[0], (String) args[1], ((Number) args[2]).intValue(),
                            ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 97026517:
                    instance.super$loadMessageForViewBodyAvailable((Account) args[0], (String) args[1], (String) args[2],
                            (Message) args[3]);
                    result = null;
                    break;
                case 190977340:
                    instance.super$setPushActive((Account) args[0], (String) args[1], (Boolean) args[2]);
                    result = null;
                    break;
                case 201261558:
                    // getClass on the instance still returns this subclass's Class object even
                    // though it is reached through super.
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
                // The int from hashCode is boxed because access$super always returns Object. Void
                // bridges yield null instead.
                case 1403628309: {
                    int hashCode = instance.super$hashCode();
                    result = Integer.valueOf(hashCode);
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
                // args[0] is passed as a plain Object with no cast, so null and objects of any
                // type are accepted and compared by the inherited equals.
                case 1814730534: {
                    boolean equals = instance.super$equals(args[0]);
                    result = Boolean.valueOf(equals);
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
                    // As with the finished case, this reaches the inherited
                    // synchronizeMailboxFailed and leaves the latch untouched.
                    instance.super$synchronizeMailboxFailed((Account) args[0], (String) args[1], (String) args[2]);
                    result = null;
                    break;
                case 1959934955:
                    instance.super$synchronizeMailboxHeadersProgress((Account) args[0], (String) args[1],
                            ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
                    result = null;
                    break;
                case 2025021518:
                    // Object.clone throws CloneNotSupportedException unless the class implements
                    // Cloneable; that checked exception leaves through rethrow$ unchanged.
                    result = instance.super$clone();
                    break;
                case 2068057464:
                    instance.super$searchStats((AccountStats) args[0]);
                    result = null;
                    break;
                // Reached when the hash matches no case. The message carries the requested name,
                // its hash, and the class path so the unmatched call can be identified.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()),
                            "com/mail/gs/encrypt/controller/MessagingControllerPushReceiver$1"));
            }
            // Null for every void bridge; an Object, Integer or Boolean for toString, getClass,
            // clone, hashCode and equals.
            return result;
        } catch (Throwable undeclared) {
            // rethrow$ never returns normally. The throw keyword only lets the compiler accept
            // that the method ends here.
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so checked exceptions such as InterruptedException or CloneNotSupportedException escape
        // without a throws clause and without a ClassCastException.
        throw (T) thrown;
    }

    /**
     * Each private bridge exists because super calls can only be made from an instance method of
     * this subclass, and access$super is static. Being private, the bridges are still reachable
     * from access$super because it is declared in the same class.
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
     * Takes a primitive boolean, so access$super must unbox its Boolean argument before this
     * point.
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
     * Declares InterruptedException, which access$super forwards unchanged through rethrow$.
     */
    private void super$wait(long millis, int nanos) throws InterruptedException {
        super.wait(millis, nanos);
    }

    private void super$loadMessageForViewFailed(Account account, String folder, String uid, Throwable error) {
        super.loadMessageForViewFailed(account, folder, uid, error);
    }

    private void super$messageViewFinished() {
        super.messageViewFinished();
    }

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
     * Like the wait bridges, this needs the caller to own the instance monitor.
     */
    private void super$notify() {
        super.notify();
    }

    private void super$loadMessageForViewHeadersAvailable(Account account, String folder, String uid, Message message) {
        super.loadMessageForViewHeadersAvailable(account, folder, uid, message);
    }

    private void super$wait(long millis) throws InterruptedException {
        super.wait(millis);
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

    private void super$notifyAll() {
        super.notifyAll();
    }

    /**
     * numDone and numTotal are narrowed from Number to int by access$super before they arrive
     * here.
     */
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

    /**
     * This bridge targets MessagingListener's version, which is hidden from ordinary callers by
     * the override above that counts down the latch.
     */
    private void super$synchronizeMailboxFinished(Account account, String folder, int totalMessagesInMailbox, int numNewMessages) {
        super.synchronizeMailboxFinished(account, folder, totalMessagesInMailbox, numNewMessages);
    }

    private void super$loadMessageForViewBodyAvailable(Account account, String folder, String uid, Message message) {
        super.loadMessageForViewBodyAvailable(account, folder, uid, message);
    }

    private void super$setPushActive(Account account, String folder, boolean enabled) {
        super.setPushActive(account, folder, enabled);
    }

    /**
     * Returns the runtime class of the instance, which is this subclass, not MessagingListener.
     */
    private Class super$getClass() {
        return super.getClass();
    }

    private void super$pendingCommandsProcessing(Account account) {
        super.pendingCommandsProcessing(account);
    }

    /**
     * Blocks with no timeout until this instance is notified or the thread is interrupted.
     */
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
     * The identity-based hashCode is used unless MessagingListener overrides it.
     */
    private int super$hashCode() {
        return super.hashCode();
    }

    private void super$listLocalMessagesStarted(Account account, String folder) {
        super.listLocalMessagesStarted(account, folder);
    }

    /**
     * Both sizes are long, so access$super narrows them with longValue instead of intValue.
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
     * Accepts any object, including null, and defers entirely to the inherited equals.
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

    /**
     * Reaches the inherited failure callback, so calling it alone leaves waiters on the latch
     * blocked.
     */
    private void super$synchronizeMailboxFailed(Account account, String folder, String message) {
        super.synchronizeMailboxFailed(account, folder, message);
    }

    private void super$synchronizeMailboxHeadersProgress(Account account, String folder, int completed, int total) {
        super.synchronizeMailboxHeadersProgress(account, folder, completed, total);
    }

    /**
     * Declares CloneNotSupportedException, which access$super forwards through rethrow$ without
     * wrapping.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The only bridge that takes AccountStats alone; access$super casts args[0] to AccountStats
     * before calling it.
     */
    private void super$searchStats(AccountStats stats) {
        super.searchStats(stats);
    }
}
