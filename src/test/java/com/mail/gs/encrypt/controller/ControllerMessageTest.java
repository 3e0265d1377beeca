package com.mail.gs.encrypt.controller;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.R;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.search.LocalSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import jakarta.activation.DataHandler;
import jakarta.mail.Flags;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

/** The message jobs of the controller, against GreenMail. */
@RunWith(RobolectricTestRunner.class)
public class ControllerMessageTest {
    private static final byte[] DATA = "attachment data".getBytes();

    private final Events recorder = new Events();
    private Application app;
    private GreenMail greenMail;
    private Account account;
    private MessagingController controller;

    /** Records the listener calls of the message jobs too. */
    static class Events extends MailTestSupport.Recorder {
        synchronized void clear() {
            events.clear();
        }

        synchronized List<String> starting(String... prefixes) {
            return events.stream().filter(e -> asList(prefixes).stream().anyMatch(e::startsWith))
                    .collect(Collectors.toList());
        }

        List<String> view() {
            return starting("headers", "body", "finished", "viewFailed");
        }

        @Override
        public void loadMessageForViewHeadersAvailable(Account a, String f, String uid, Message m) {
            record("headers:" + uid);
        }

        @Override
        public void loadMessageForViewBodyAvailable(Account a, String f, String uid, Message m) {
            record("body:" + uid);
        }

        @Override
        public void loadMessageForViewFinished(Account a, String f, String uid, LocalMessage m) {
            record("finished:" + uid);
        }

        @Override
        public void loadMessageForViewFailed(Account a, String f, String uid, Throwable t) {
            record("viewFailed:" + uid);
        }

        @Override
        public void loadAttachmentFinished(Account a, Message m, Part p) {
            record("attachmentFinished");
        }

        @Override
        public void loadAttachmentFailed(Account a, Message m, Part p, String reason) {
            record("attachmentFailed:" + reason);
        }

        @Override
        public void sendPendingMessagesStarted(Account a) {
            NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            record("sending:" + manager.getActiveNotifications().length);
        }

        @Override
        public void sendPendingMessagesCompleted(Account a) {
            record("sent");
        }

        @Override
        public void sendPendingMessagesFailed(Account a) {
            record("sendFailed");
        }

        @Override
        public void listLocalMessagesAddMessages(Account a, String f, List messages) {
            record("found:" + subjects(messages));
        }

        @Override
        public void listLocalMessagesFinished(Account a, String f) {
            record("searchFinished");
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        greenMail = MailTestSupport.startServer();
        account = MailTestSupport.newAccount(app, greenMail);
        controller = MessagingController.getInstance(app);
        controller.addListener(recorder);
    }

    @After
    public void tearDown() {
        controller.removeListener(recorder);
        greenMail.stop();
    }

    @Test
    public void setFlagChangesTheLocalMessageThenTheServer() throws Exception {
        MailTestSupport.deliver(greenMail, "One", "text");
        sync("INBOX");
        long id = local("INBOX").get(0).getId();
        run(() -> controller.setFlag(account, singletonList(id), Flag.FLAGGED, true));
        assertTrue(local("INBOX").get(0).isSet(Flag.FLAGGED));
        assertTrue(server("INBOX").get(0).isSet(Flags.Flag.FLAGGED));
    }

    @Test
    public void setFlagForThreadsFlagsEveryMessageOfTheThread() throws Exception {
        thread();
        long root = local("INBOX").get(0).getId();
        run(() -> controller.setFlagForThreads(account, singletonList(root), Flag.SEEN, true));
        assertEquals(asList(true, true, false), local("INBOX").stream().map(m -> m.isSet(Flag.SEEN))
                .collect(Collectors.toList()));
        assertEquals(asList(true, true, false), server("INBOX").stream().map(m -> m.isSet(Flags.Flag.SEEN))
                .collect(Collectors.toList()));
    }

    @Test
    public void loadMessageForViewReportsTheStoredMessageAndMarksItRead() throws Exception {
        MailTestSupport.deliver(greenMail, "View", "text");
        sync("INBOX");
        String uid = local("INBOX").get(0).getUid();
        run(() -> controller.loadMessageForView(account, "INBOX", uid, recorder));
        assertEquals(asList("headers:" + uid, "body:" + uid, "finished:" + uid), recorder.view());
        assertTrue(local("INBOX").get(0).isSet(Flag.SEEN));
        assertTrue(server("INBOX").get(0).isSet(Flags.Flag.SEEN));

        run(() -> controller.loadMessageForView(account, "INBOX", "999", recorder));
        assertEquals(singletonList("viewFailed:999"), recorder.view());
    }

    @Test
    public void loadMessageForViewFetchesAMessageWithNeitherDownloadFlagWhole() throws Exception {
        MailTestSupport.deliver(greenMail, "Headers only", "the whole text");
        Folder remote = account.getRemoteStore().getFolder("INBOX");
        List<? extends Message> remoteMessages = remote.getMessages(null);
        FetchProfile envelope = new FetchProfile();
        envelope.add(FetchProfile.Item.ENVELOPE);
        remote.fetch(remoteMessages, envelope, null);
        remote.close();
        account.getLocalStore().getFolder("INBOX").appendMessages(remoteMessages);
        String uid = remoteMessages.get(0).getUid();

        run(() -> controller.loadMessageForView(account, "INBOX", uid, recorder));
        assertEquals(asList("headers:" + uid, "body:" + uid, "finished:" + uid), recorder.view());
        LocalMessage message = local("INBOX").get(0);
        assertEquals("the whole text", message.getMimeMessage().getContent());
        assertTrue(message.isSet(Flag.X_DOWNLOADED_FULL));
        assertTrue(message.isSet(Flag.SEEN));
        assertTrue(server("INBOX").get(0).isSet(Flags.Flag.SEEN));
    }

    @Test
    public void loadMessageForViewRemoteCompletesAPartialMessage() throws Exception {
        account.setMaximumAutoDownloadMessageSize(1);
        deliverWithAttachment("Partial");
        sync("INBOX");
        String uid = local("INBOX").get(0).getUid();
        assertTrue(MimeUtility.hasMissingParts(local("INBOX").get(0)));
        run(() -> controller.loadMessageForViewRemote(account, "INBOX", uid, recorder));
        assertEquals(asList("headers:" + uid, "body:" + uid, "finished:" + uid), recorder.view());
        LocalMessage message = local("INBOX").get(0);
        assertFalse(MimeUtility.hasMissingParts(message));
        assertTrue(message.isSet(Flag.X_DOWNLOADED_FULL));
        assertFalse(message.isSet(Flag.X_DOWNLOADED_PARTIAL));

        run(() -> controller.loadMessageForViewRemote(account, "INBOX", "999", recorder));
        assertEquals(singletonList("viewFailed:999"), recorder.view());
    }

    @Test
    public void loadAttachmentStoresTheMissingPartOrReportsTheFailure() throws Exception {
        account.setMaximumAutoDownloadMessageSize(1);
        deliverWithAttachment("First");
        deliverWithAttachment("Second");
        sync("INBOX");
        LocalMessage first = local("INBOX").get(0);
        Part part = MimeUtility.findFirstPartByMimeType(first, "application/octet-stream");
        run(() -> controller.loadAttachment(account, first, part, recorder));
        recorder.await("attachmentFinished");
        LocalMessage stored = local("INBOX").get(0);
        try (InputStream in = MimeUtility.findFirstPartByMimeType(stored, "application/octet-stream")
                .getMimePart().getInputStream()) {
            assertArrayEquals(DATA, in.readAllBytes());
        }
        assertTrue(stored.isSet(Flag.X_DOWNLOADED_FULL));

        LocalMessage second = local("INBOX").get(1);
        Part missing = MimeUtility.findFirstPartByMimeType(second, "application/octet-stream");
        mailFolder("INBOX").deleteAllMessages();
        run(() -> controller.loadAttachment(account, second, missing, recorder));
        assertEquals("attachmentFailed:No such message in INBOX", recorder.await("attachmentFailed"));
    }

    @Test
    public void sendPendingMessagesSendsTheOutboxIntoSent() throws Exception {
        account.getLocalStore().getFolder("Outbox").appendMessages(singletonList(outgoing("Outgoing")));
        assertTrue(controller.messagesPendingSend(account));
        run(() -> controller.sendPendingMessages(account, recorder));
        assertEquals(asList("sending:1", "sent"), recorder.starting("sending", "sent"));
        assertEquals(0, app.getSystemService(NotificationManager.class).getActiveNotifications().length);
        assertFalse(controller.messagesPendingSend(account));
        assertEquals("Outgoing", server("INBOX").get(0).getMimeMessage().getSubject());
        LocalMessage sent = local("Sent").get(0);
        assertTrue(sent.isSet(Flag.SEEN));
        StoredMessage onServer = server("Sent").get(0);
        assertEquals("Outgoing", onServer.getMimeMessage().getSubject());
        assertTrue(onServer.isSet(Flags.Flag.SEEN));
        assertEquals(String.valueOf(onServer.getUid()), sent.getUid());
    }

    @Test
    public void sendPendingMessagesSendsTheOthersPastAnUnsendableMessage() throws Exception {
        Message nobody = outgoing("Nobody");
        nobody.getMimeMessage().removeHeader("To");
        account.getLocalStore().getFolder("Outbox").appendMessages(asList(nobody, outgoing("Somebody")));
        run(() -> controller.sendPendingMessages(account, recorder));
        recorder.await("sendFailed");
        assertEquals(singletonList("Nobody"), subjects(local("Outbox")));
        assertEquals(singletonList("Somebody"), subjects(local("Sent")));
        assertEquals("Somebody", server("INBOX").get(0).getMimeMessage().getSubject());
    }

    @Test
    public void sendPendingMessagesFailureKeepsTheMessageAndRecordsTheError() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            account.setTransportUri("smtp://user:secret@127.0.0.1:" + socket.getLocalPort());
        }
        account.getLocalStore().getFolder("Outbox").appendMessages(singletonList(outgoing("Stuck")));
        run(() -> controller.sendPendingMessages(account, recorder));
        recorder.await("sendFailed");
        assertEquals("Stuck", local("Outbox").get(0).getSubject());
        assertTrue(local("Sent").isEmpty());
        assertEquals("Failed to send message", local("Errors").get(0).getSubject());
    }

    @Test
    public void copyMessagesCopiesUnderTheServersUid() throws Exception {
        MailTestSupport.deliver(greenMail, "Keep", "text");
        sync("INBOX");
        List<LocalMessage> messages = local("INBOX");
        run(() -> controller.copyMessages(account, "INBOX", messages, "Archive", null));
        assertEquals(1, local("INBOX").size());
        assertEquals(1, server("INBOX").size());
        assertEquals(String.valueOf(server("Archive").get(0).getUid()), local("Archive").get(0).getUid());
        sync("Archive");
        recorder.await("synchronizeMailboxFinished:Archive:1:0");
        assertEquals(1, local("Archive").size());
    }

    @Test
    public void copyMessagesInThreadCopiesTheWholeThread() throws Exception {
        thread();
        List<LocalMessage> reply = singletonList(local("INBOX").get(1));
        run(() -> controller.copyMessagesInThread(account, "INBOX", reply, "Archive"));
        assertEquals(asList("Topic", "Re: Topic"), subjects(local("Archive")));
        assertEquals(2, server("Archive").size());
        assertEquals(3, local("INBOX").size());
    }

    @Test
    public void deleteMessagesHidesThenMovesToTrashAndFromTrashRemoves() throws Exception {
        MailTestSupport.deliver(greenMail, "Doomed", "text");
        sync("INBOX");
        List<LocalMessage> messages = local("INBOX");
        CountDownLatch gate = new CountDownLatch(1);
        recorder.clear();
        controller.searchLocalMessages(new LocalSearch(), new MessagingListener() {
            @Override
            public void listLocalMessagesFinished(Account a, String f) {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        controller.deleteMessages(messages, null);
        Events search = new Events();
        controller.searchLocalMessagesSynchronous(new LocalSearch(), search);
        assertEquals(asList("found:[]", "searchFinished"), search.events);
        gate.countDown();
        recorder.await("idle");

        assertTrue(local("INBOX").isEmpty());
        assertTrue(server("INBOX").isEmpty());
        List<LocalMessage> trash = local("Trash");
        assertEquals(String.valueOf(server("Trash").get(0).getUid()), trash.get(0).getUid());

        run(() -> controller.deleteMessages(trash, null));
        assertTrue(local("Trash").isEmpty());
        assertTrue(server("Trash").isEmpty());
    }

    @Test
    public void deleteThreadsMovesTheWholeThreadToTrash() throws Exception {
        thread();
        List<LocalMessage> reply = singletonList(local("INBOX").get(1));
        run(() -> controller.deleteThreads(reply));
        assertEquals(singletonList("Other"), subjects(local("INBOX")));
        assertEquals(asList("Topic", "Re: Topic"), subjects(local("Trash")));
        assertEquals(1, server("INBOX").size());
        assertEquals(2, server("Trash").size());
    }

    @Test
    public void expungeRemovesTheMessagesFlaggedDeletedOnTheServer() throws Exception {
        MailTestSupport.deliver(greenMail, "Gone", "text");
        sync("INBOX");
        long id = local("INBOX").get(0).getId();
        run(() -> controller.setFlag(account, singletonList(id), Flag.DELETED, true));
        assertTrue(server("INBOX").get(0).isSet(Flags.Flag.DELETED));
        run(() -> controller.expunge(account, "INBOX"));
        assertTrue(server("INBOX").isEmpty());
    }

    @Test
    public void searchLocalMessagesReportsTheMatchesThenFinishes() throws Exception {
        MailTestSupport.deliver(greenMail, "Apple pie", "text");
        MailTestSupport.deliver(greenMail, "Banana", "text");
        sync("INBOX");
        LocalSearch search = new LocalSearch();
        search.setText("apple");
        run(() -> controller.searchLocalMessages(search, recorder));
        assertEquals(asList("found:[Apple pie]", "searchFinished"), recorder.starting("found", "searchFinished"));
    }

    @Test
    public void sendAlternateStartsTheShareChooser() throws Exception {
        deliver("Shared", "Cc", "cc@example.com");
        sync("INBOX");
        LocalMessage message = local("INBOX").get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        run(() -> controller.sendAlternate(activity, account, message));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.send_alternate_chooser_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("shared text", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Shared", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] {"Sender <sender@example.com>"},
                send.getStringArrayExtra("com.mail.gs.encrypt.intent.extra.SENDER"));
        assertArrayEquals(new String[] {MailTestSupport.EMAIL}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[] {"cc@example.com"}, send.getStringArrayExtra(Intent.EXTRA_CC));

        MimeMessage html = mime("Html only");
        html.setContent("<b>Caf\u00e9</b>", "text/html; charset=iso-8859-1");
        put(html);
        sync("INBOX");
        LocalMessage htmlOnly = local("INBOX").get(1);
        run(() -> controller.sendAlternate(activity, account, htmlOnly));
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("<b>Caf\u00e9</b>", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- helpers ----

    /** Runs the action with fresh events and waits until the controller's queue is empty. */
    private void run(Runnable action) throws InterruptedException {
        recorder.clear();
        action.run();
        recorder.await("idle");
    }

    private void sync(String folder) throws Exception {
        run(() -> controller.synchronizeMailbox(account, folder, recorder, null));
        recorder.await("synchronizeMailboxFinished:" + folder);
    }

    private List<LocalMessage> local(String folder) throws Exception {
        return account.getLocalStore().getFolder(folder).getMessages(null);
    }

    private MailFolder mailFolder(String folder) {
        return greenMail.getManagers().getImapHostManager()
                .getFolder(greenMail.getUserManager().getUser(MailTestSupport.LOGIN), folder);
    }

    private List<StoredMessage> server(String folder) {
        return mailFolder(folder).getMessages();
    }

    private static List<String> subjects(List<? extends Message> messages) {
        return messages.stream().map(Message::getSubject).collect(Collectors.toList());
    }

    /** Topic, its reply and an unrelated message, synchronized into the local INBOX. */
    private void thread() throws Exception {
        MimeMessage topic = MailTestSupport.deliver(greenMail, "Topic", "text");
        deliver("Re: Topic", "In-Reply-To", topic.getMessageID());
        MailTestSupport.deliver(greenMail, "Other", "text");
        sync("INBOX");
    }

    /** A text message from Sender to the account, with one more header. */
    private void deliver(String subject, String header, String value) throws Exception {
        MimeMessage message = mime(subject);
        message.setText("shared text", "UTF-8");
        message.setHeader(header, value);
        put(message);
    }

    /** A text part, then a multipart holding a text part and the attachment (part 2.2). */
    private void deliverWithAttachment(String subject) throws Exception {
        MimeBodyPart text = new MimeBodyPart();
        text.setText("see attached", "UTF-8");
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(DATA, "application/octet-stream")));
        attachment.setFileName("data.bin");
        MimeBodyPart inner = new MimeBodyPart();
        inner.setContent(new MimeMultipart(text, attachment));
        MimeBodyPart intro = new MimeBodyPart();
        intro.setText("intro", "UTF-8");
        MimeMessage message = mime(subject);
        message.setContent(new MimeMultipart(intro, inner));
        put(message);
    }

    private void put(MimeMessage message) throws Exception {
        message.saveChanges();
        greenMail.getUserManager().getUser(MailTestSupport.LOGIN).deliver(message);
    }

    private static MimeMessage mime(String subject) throws Exception {
        MimeMessage message = new RawMimeMessage();
        message.setFrom(new InternetAddress("sender@example.com", "Sender"));
        message.setRecipients(jakarta.mail.Message.RecipientType.TO, MailTestSupport.EMAIL);
        message.setSubject(subject);
        return message;
    }

    /** A message for the Outbox, to the account. */
    private static Message outgoing(String subject) throws Exception {
        MimeMessage mime = mime(subject);
        mime.setText("outgoing text", "UTF-8");
        mime.saveChanges();
        Message message = new Message(null, null);
        message.setMimeMessage(mime);
        return message;
    }
}
