package com.mail.gs.encrypt.controller;

import static com.mail.gs.encrypt.controller.MailTestSupport.LOGIN;
import static com.mail.gs.encrypt.controller.MailTestSupport.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;
import com.mail.gs.encrypt.controller.MailTestSupport.Recorder;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.mailstore.LocalStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import jakarta.mail.Flags;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/** The controller's folder, sync, pending-command, check-mail, push and notification jobs against GreenMail. */
@RunWith(RobolectricTestRunner.class)
public class ControllerSyncTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final Recorder mRec = new Recorder();
    private GreenMail mGreenMail;
    private Account mAccount;
    private MessagingController mController;

    @Before
    public void setUp() {
        mGreenMail = MailTestSupport.startServer();
        mAccount = MailTestSupport.newAccount(mContext, mGreenMail);
        mController = MessagingController.getInstance(mContext);
        mController.addListener(mRec);
    }

    @After
    public void tearDown() {
        mController.stopPushing(mAccount);
        mController.removeListener(mRec);
        mGreenMail.stop();
    }

    @Test
    public void listFoldersRefreshFollowsTheServer() throws Exception {
        mGreenMail.getManagers().getImapHostManager().createMailbox(mGreenMail.getUserManager().getUser(LOGIN), "Work");
        LocalStore store = mAccount.getLocalStore();
        store.createFolders(Arrays.asList(store.getFolder("Old"), store.getFolder("Trash"), store.getFolder("-NONE-")), 9);
        mAccount.setDisplayCount(7);
        mRec.idleAfter(() -> mController.listFolders(mAccount, true, null));
        assertTrue(mRec.has("listFolders:[INBOX, Trash, Work]"));
        assertTrue(mRec.has("listFoldersFinished"));
        assertEquals("[INBOX, Trash, Work]", store.getPersonalNamespaces(false).toString());
        assertEquals(7, store.getFolder("Work").getVisibleLimit());
        mAccount.setStoreUri("imap://user:secret@127.0.0.1:" + closedPort());
        mRec.idleAfter(() -> mController.listFolders(mAccount, false, null));
        assertEquals(Arrays.asList("listFolders:[INBOX, Trash, Work]", "listFoldersFinished"), mRec.events.subList(0, 2));
    }

    @Test
    public void synchronizeMailboxStoresNewMessagesAndFollowsServerChanges() throws Exception {
        mAccount.setMaximumAutoDownloadMessageSize(4000);
        deliver(mGreenMail, "small", "hello");
        deliverLarge("large");
        long before = System.currentTimeMillis();
        Recorder own = new Recorder();
        mRec.idleAfter(() -> mController.synchronizeMailbox(mAccount, "INBOX", own, null));
        List<StoredMessage> server = serverInbox().getMessages();
        String smallUid = String.valueOf(server.get(0).getUid());
        String largeUid = String.valueOf(server.get(1).getUid());
        own.events.removeIf("idle"::equals);
        assertEquals(Arrays.asList("synchronizeMailboxStarted:INBOX", "synchronizeMailboxNewMessage:" + smallUid,
                "synchronizeMailboxNewMessage:" + largeUid, "folderStatusChanged:INBOX:2",
                "synchronizeMailboxFinished:INBOX:2:2"), own.events);
        LocalFolder inbox = local("INBOX");
        LocalMessage small = inbox.getMessage(smallUid);
        LocalMessage large = inbox.getMessage(largeUid);
        assertTrue(small.isSet(Flag.X_DOWNLOADED_FULL));
        assertEquals("hello", text(small));
        assertTrue(large.isSet(Flag.X_DOWNLOADED_PARTIAL));
        assertFalse(large.isSet(Flag.X_DOWNLOADED_FULL));
        assertEquals("big text", text(large));
        assertTrue(MimeUtility.hasMissingParts(large));
        assertTrue(inbox.getLastChecked() >= before);

        server.get(0).setFlag(Flags.Flag.SEEN, true);
        server.get(1).setFlag(Flags.Flag.DELETED, true);
        serverInbox().expunge();
        sync();
        assertTrue(mRec.events.toString(), mRec.has("synchronizeMailboxRemovedMessage:" + largeUid));
        assertTrue(mRec.has("synchronizeMailboxFinished:INBOX:1:0"));
        assertTrue(inbox.getMessage(smallUid).isSet(Flag.SEEN));
        assertNull(inbox.getMessage(largeUid));
    }

    @Test
    public void pendingSetFlagAndExpungeReachTheServer() throws Exception {
        deliver(mGreenMail, "one", "text");
        sync();
        long id = local("INBOX").getMessages(null).get(0).getId();
        mRec.idleAfter(() -> {
            mController.setFlag(mAccount, Collections.singletonList(id), Flag.DELETED, true);
            mController.expunge(mAccount, "INBOX");
        });
        assertEquals(0, serverInbox().getMessageCount());
        assertTrue(mAccount.getLocalStore().getPendingCommands().isEmpty());
    }

    @Test
    public void serverFailuresAreReportedRecordedAndPendingCommandsKept() throws Exception {
        deliver(mGreenMail, "one", "text");
        sync();
        long id = local("INBOX").getMessages(null).get(0).getId();
        String storeUri = mAccount.getStoreUri();
        mAccount.setStoreUri("imap://user:secret@127.0.0.1:" + closedPort());

        mRec.idleAfter(() -> mController.listFolders(mAccount, true, null));
        assertTrue(mRec.events.toString(), mRec.has("listFoldersFailed:"));
        mRec.idleAfter(() -> mController.synchronizeMailbox(mAccount, "INBOX", null, null));
        String failed = mRec.await("synchronizeMailboxFailed:INBOX:");
        assertEquals(failed.substring("synchronizeMailboxFailed:INBOX:".length()), local("INBOX").getStatus());
        mRec.idleAfter(() -> mController.setFlag(mAccount, Collections.singletonList(id), Flag.FLAGGED, true));
        List<LocalStore.PendingCommand> pending = mAccount.getLocalStore().getPendingCommands();
        assertEquals(1, pending.size());
        assertEquals(Arrays.asList("INBOX", "true", "FLAGGED", serverUid(0)), Arrays.asList(pending.get(0).arguments));
        assertEquals(3, local("Errors").getMessageCount());

        mAccount.setStoreUri(storeUri);
        sync();
        assertTrue(serverInbox().getMessages().get(0).isSet(Flags.Flag.FLAGGED));
        assertTrue(mAccount.getLocalStore().getPendingCommands().isEmpty());
        assertNull(local("INBOX").getStatus());
    }

    @Test
    public void unavailableStorageStopsTheStoreJobs() throws Exception {
        File directory = mContext.getDatabasePath(mAccount.getUuid() + ".db").getParentFile();
        MailTestSupport.deleteRecursively(directory);
        assertTrue(directory.createNewFile());
        try {
            for (Runnable job : Arrays.<Runnable>asList(new MessagingController$12(mController, mAccount),
                    new MessagingController$36(mController, mAccount, null),
                    new MessagingController$37(mController, mAccount, null),
                    new MessagingController$38(mController, mAccount, null))) {
                assertThrows(job.getClass().getName(), UnavailableAccountException.class, job::run);
            }
        } finally {
            assertTrue(directory.delete());
        }
    }

    @Test
    public void checkMailSyncsWithAFetchingNotificationAndReleasesTheWakeLock() throws Exception {
        deliver(mGreenMail, "one", "text");
        int[] ongoingWhileSyncing = {-1};
        MessagingListener watcher = new MessagingListener() {
            @Override
            public void synchronizeMailboxStarted(Account account, String folder) {
                ongoingWhileSyncing[0] = ongoingNotifications();
            }
        };
        mRec.idleAfter(() -> mController.checkMail(mContext, mAccount, true, true, watcher));
        assertTrue(mRec.has("checkMailFinished"));
        assertEquals(1, local("INBOX").getMessageCount());
        assertEquals(1, ongoingWhileSyncing[0]);
        assertEquals(0, ongoingNotifications());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void checkMailSkipsByIntervalAndFinishesAfterAFailure() throws Exception {
        local("INBOX").setLastChecked(System.currentTimeMillis());
        mRec.idleAfter(() -> mController.checkMail(mContext, mAccount, false, false, null));
        assertFalse(mRec.has("synchronizeMailboxStarted:INBOX"));
        mAccount.setAutomaticCheckIntervalMinutes(60);
        mRec.idleAfter(() -> mController.checkMail(mContext, null, false, false, null));
        assertFalse(mRec.has("synchronizeMailboxStarted:INBOX"));
        local("INBOX").setLastChecked(System.currentTimeMillis() - 61 * 60 * 1000L);
        mRec.idleAfter(() -> mController.checkMail(mContext, null, false, false, null));
        assertTrue(mRec.has("synchronizeMailboxFinished:INBOX:0:0"));

        mAccount.setStoreUri("imap://user:secret@127.0.0.1:" + closedPort());
        mRec.idleAfter(() -> mController.checkMail(mContext, mAccount, true, true, null));
        mRec.await("synchronizeMailboxFailed:INBOX:");
        assertTrue(mRec.has("checkMailFinished"));
        assertEquals(0, ongoingNotifications());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void pushedMessageLandsInTheLocalInbox() throws Exception {
        mAccount.setPushEnabled(true);
        deliver(mGreenMail, "before", "text");
        assertTrue(mController.setupPushing(mAccount));
        mRec.await("setPushActive:INBOX:true");
        Thread.sleep(1000); // GreenMail does not announce a message stored while its IDLE starts
        deliver(mGreenMail, "pushed", "text");
        mRec.await("folderStatusChanged:INBOX:2");
        List<LocalMessage> messages = local("INBOX").getMessages(null);
        assertEquals("before", messages.get(0).getSubject());
        assertEquals("pushed", messages.get(1).getSubject());
        assertTrue(local("INBOX").getLastPush() > 0);
        newMailNotification();
    }

    @Test
    public void pushReceiverSyncWaitsAndPushFailureSetsTheStatus() throws Exception {
        MessagingControllerPushReceiver receiver = new MessagingControllerPushReceiver(mContext, mAccount, mController);
        com.fsck.k9.mail.Folder broken = Store.getRemoteInstance("imap://user:secret@127.0.0.1:" + closedPort())
                .getFolder("INBOX");
        mRec.idleAfter(() -> receiver.messagesArrived(broken, Collections.singletonList(new Message("99", broken))));
        String status = local("INBOX").getStatus();
        assertTrue(status, status.startsWith("Push failed: ") && status.contains("refused"));
        assertTrue(mRec.has("synchronizeMailboxFailed:INBOX:" + status));
        mRec.idleAfter(() -> receiver.syncFolder(broken));
        mRec.await("synchronizeMailboxFailed:INBOX:");
    }

    @Test
    public void newMailNotificationRingsOnceAndIsClearedWhenAllIsRead() throws Exception {
        deliver(mGreenMail, "one", "text");
        sync();
        assertEquals(Notification.DEFAULT_ALL, newMailNotification().defaults);
        assertTrue(mAccount.isRingNotified());
        deliver(mGreenMail, "two", "text");
        sync();
        Notification second = newMailNotification();
        assertEquals(0, second.defaults);
        assertTrue((second.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);

        mRec.idleAfter(() -> mController.clearNotificationFlag(mContext, mAccount));
        assertFalse(mAccount.isRingNotified());
        newMailNotification();
        List<Long> ids = new ArrayList<>();
        for (LocalMessage message : local("INBOX").getMessages(null)) {
            ids.add(message.getId());
        }
        mRec.idleAfter(() -> mController.setFlag(mAccount, ids, Flag.SEEN, true));
        mRec.idleAfter(() -> mController.clearNotificationFlag(mContext, mAccount));
        assertEquals(0, notifications().size());

        deliver(mGreenMail, "three", "text");
        sync();
        newMailNotification();
        mController.notifyAccountCancel(mContext, mAccount);
        assertEquals(0, notifications().size());
    }

    @Test
    public void lockScreenFormFollowsTheSetting() throws Exception {
        String appName = mContext.getString(com.mail.gs.encrypt.R.string.app_name);
        int[] visibility = {Notification.VISIBILITY_SECRET, Notification.VISIBILITY_PRIVATE,
                Notification.VISIBILITY_PRIVATE, Notification.VISIBILITY_PUBLIC, Notification.VISIBILITY_PRIVATE};
        String[] publicText = {null, "New mail", "Sender <sender@example.com>", null, appName};
        try {
            for (K9.LockScreenNotificationVisibility setting : K9.LockScreenNotificationVisibility.values()) {
                K9.setLockScreenNotificationVisibility(setting);
                deliver(mGreenMail, setting.name(), "text");
                sync();
                Notification n = newMailNotification();
                int i = setting.ordinal();
                assertEquals(setting.name(), visibility[i], n.visibility);
                assertEquals(setting.name(), publicText[i], n.publicVersion == null ? null
                        : n.publicVersion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            }
        } finally {
            K9.setLockScreenNotificationVisibility(K9.LockScreenNotificationVisibility.MESSAGE_COUNT);
        }
    }

    @Test
    public void certificateProblemNotifiesOnlyForACertificateCause() {
        mController.notifyUserIfCertificateProblem(mContext,
                new MessagingException("io", new IOException("reset")), mAccount, true);
        assertEquals(0, notifications().size());
        mController.notifyUserIfCertificateProblem(mContext, new MessagingException("ssl",
                new IOException("handshake", new CertificateException("untrusted"))), mAccount, true);
        assertEquals(1, notifications().size());
    }

    @Test
    public void accountStatsReportsSizeAndCounts() throws Exception {
        append(local("INBOX"), 3, 10);
        LocalMessage first = local("INBOX").getMessages(null).get(0);
        first.setFlag(Flag.FLAGGED, true);
        first.setFlag(Flag.SEEN, true);
        mRec.idleAfter(() -> mController.getAccountStats(mContext, mAccount, mRec));
        assertTrue(mRec.events.toString(), mRec.has("accountStatusChanged:" + mAccount.getLocalStore().getSize() + ":2:1"));
    }

    @Test
    public void compactGivesBackTheSpaceOfDeletedMessages() throws Exception {
        LocalFolder inbox = local("INBOX");
        append(inbox, 10, 50000);
        inbox.destroyMessages(inbox.getMessages(null), null);
        long old = mAccount.getLocalStore().getSize();
        mRec.idleAfter(() -> mController.compact(mAccount, null));
        long now = mAccount.getLocalStore().getSize();
        assertTrue(now < old);
        assertTrue(mRec.has("accountSizeChanged:" + old + ":" + now));
    }

    @Test
    public void clearEmptiesTheFoldersAndRecreateRemovesThem() throws Exception {
        append(local("INBOX"), 10, 50000);
        LocalStore store = mAccount.getLocalStore();
        long old = store.getSize();
        mRec.idleAfter(() -> mController.clear(mAccount, null));
        long now = store.getSize();
        assertTrue(now < old);
        assertTrue(mRec.has("accountSizeChanged:" + old + ":" + now));
        assertTrue(mRec.has("accountStatusChanged:" + now + ":0:0"));
        assertEquals(0, local("INBOX").getMessageCount());

        mRec.idleAfter(() -> mController.recreate(mAccount, null));
        assertTrue(mRec.has("accountStatusChanged:" + store.getSize() + ":0:0"));
        assertTrue(store.getPersonalNamespaces(false).isEmpty());
    }

    private void sync() throws InterruptedException {
        mRec.idleAfter(() -> mController.synchronizeMailbox(mAccount, "INBOX", null, null));
    }

    private LocalFolder local(String name) throws MessagingException {
        LocalFolder folder = mAccount.getLocalStore().getFolder(name);
        folder.open(Folder.OPEN_MODE_RW);
        return folder;
    }

    private MailFolder serverInbox() throws Exception {
        return mGreenMail.getManagers().getImapHostManager().getInbox(mGreenMail.getUserManager().getUser(LOGIN));
    }

    private String serverUid(int index) throws Exception {
        return String.valueOf(serverInbox().getMessages().get(index).getUid());
    }

    private void deliverLarge(String subject) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("sender@example.com"));
        message.setSubject(subject);
        MimeBodyPart text = new MimeBodyPart();
        text.setText("big text", "UTF-8");
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setContent(new byte[20000], "application/octet-stream");
        attachment.setFileName("blob.bin");
        message.setContent(new MimeMultipart(text, attachment));
        message.saveChanges();
        mGreenMail.getUserManager().getUser(LOGIN).deliver(message);
    }

    private static String text(Message message) throws MessagingException {
        return MessageExtractor.getTextFromPart(MimeUtility.findFirstPartByMimeType(message, "text/plain"));
    }

    private static void append(LocalFolder folder, int count, int size) throws Exception {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Message message = new Message("u" + i, null);
            message.setMimeMessage(RawMimeMessage.parse(("Subject: " + i + "\r\n\r\n" + "x".repeat(size) + "\r\n")
                    .getBytes(StandardCharsets.UTF_8)));
            messages.add(message);
        }
        folder.appendMessages(messages);
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    private int ongoingNotifications() {
        return (int) notifications().stream().filter(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) != 0).count();
    }

    /** The one new-mail notification there must be. */
    private Notification newMailNotification() {
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
