package com.fsck.k9.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.store.ImapFolder;
import com.fsck.k9.mail.store.ImapPusher;
import com.fsck.k9.mail.store.ImapStore;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.mail.gs.encrypt.helper.UrlEncodingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The IMAP store, folder, pusher and SMTP transport stand-ins against GreenMail on loopback.
 */
public class ImapStoreTest {
    private static final String PASSWORD = "p@ss w:rd/1";
    private static final byte[] PDF = "%PDF-1.4 binary \u0001\u0002".getBytes(StandardCharsets.ISO_8859_1);

    private GreenMail mGreenMail;
    private ImapStore mStore;

    @Before
    public void setUp() throws Exception {
        mGreenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
        mGreenMail.start();
        mGreenMail.setUser("alice@example.com", "alice", PASSWORD);
        mStore = (ImapStore) Store.getRemoteInstance("imap://alice:" + UrlEncodingHelper.encodeUtf8(PASSWORD)
                + "@127.0.0.1:" + mGreenMail.getImap().getPort());
    }

    @After
    public void tearDown() {
        mStore.close();
        mGreenMail.stop();
    }

    private void send(String subject) throws Exception {
        Message message = MimeTest.message("From: Bob <bob@example.com>\r\nTo: alice@example.com\r\n"
                + "Cc: Carol <carol@example.com>\r\nSubject: " + subject + "\r\n"
                + "Message-ID: <" + subject + "@test>\r\nReferences: <parent@test>\r\n"
                + MimeTest.MIXED.substring(MimeTest.MIXED.indexOf("MIME-Version"))
                        .replace("JVBERi0xLjQ=", Base64.getEncoder().encodeToString(PDF)));
        Transport.getInstance("smtp://alice:" + UrlEncodingHelper.encodeUtf8(PASSWORD) + "@127.0.0.1:"
                + mGreenMail.getSmtp().getPort()).sendMessage(message);
    }

    private static FetchProfile profile(FetchProfile.Item... items) {
        FetchProfile fp = new FetchProfile();
        Collections.addAll(fp, items);
        return fp;
    }

    private static List<String> names(List<? extends Folder> folders) {
        List<String> names = new ArrayList<>();
        for (Folder folder : folders) {
            names.add(folder.getName());
        }
        return names;
    }

    @Test
    public void listsCreatesAndDeletesFolders() throws Exception {
        assertTrue(names(mStore.getPersonalNamespaces(false)).contains("INBOX"));
        Folder work = mStore.getFolder("Work");
        assertFalse(work.exists());
        assertTrue(work.create());
        assertTrue(work.exists());
        assertTrue(names(mStore.getPersonalNamespaces(true)).contains("Work"));
        work.delete(false);
        assertFalse(work.exists());
    }

    @Test
    public void sendsFetchesAndFlags() throws Exception {
        send("hello");
        assertTrue(mGreenMail.waitForIncomingEmail(5000, 1));
        Folder inbox = mStore.getFolder("INBOX");
        inbox.open(Folder.OPEN_MODE_RW);
        List<? extends Message> listed = inbox.getMessages(null);
        assertEquals(1, listed.size());
        String uid = listed.get(0).getUid();
        assertNull(inbox.getMessage("999"));

        Message message = inbox.getMessage(uid);
        inbox.fetch(Collections.singletonList(message), profile(FetchProfile.Item.FLAGS, FetchProfile.Item.ENVELOPE), null);
        assertEquals("hello", message.getSubject());
        assertEquals("Bob <bob@example.com>", message.getFrom()[0].toString());
        assertEquals("alice@example.com", message.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("Carol <carol@example.com>", message.getRecipients(Message.RecipientType.CC)[0].toString());
        assertEquals("<hello@test>", message.getMessageId());
        assertEquals(Collections.singletonList("<parent@test>"), message.getReferences());
        assertTrue(message.getSize() > 0);
        assertNotNull(message.getInternalDate());
        assertFalse(message.isSet(Flag.SEEN));

        inbox.fetch(Collections.singletonList(message), profile(FetchProfile.Item.BODY), null);
        Part html = MimeUtility.findFirstPartByMimeType(message, "text/html");
        assertEquals("<p>Caf\u00e9</p>", MessageExtractor.getTextFromPart(html).trim());
        assertFalse(MimeUtility.hasMissingParts(message));

        Message partial = inbox.getMessage(uid);
        inbox.fetch(Collections.singletonList(partial), profile(FetchProfile.Item.TEXT_PARTS), null);
        assertTrue(MimeUtility.hasMissingParts(partial));
        assertEquals("Caf\u00e9 au lait ok", MessageExtractor.getTextFromPart(
                MimeUtility.findFirstPartByMimeType(partial, "text/plain")).trim());
        BodyPart pdf = MimeUtility.getBodyParts(partial).get(1);
        inbox.fetchPart(partial, pdf, null);
        assertFalse(MimeUtility.hasMissingParts(pdf));
        assertArrayEquals(PDF, pdf.getMimePart().getInputStream().readAllBytes());

        inbox.fetch(Collections.singletonList(message), profile(FetchProfile.Item.FLAGS), null);
        assertFalse("fetching must not mark it read", message.isSet(Flag.SEEN));
        assertEquals(1, inbox.getUnreadMessageCount());
        inbox.setFlags(Collections.singletonList(message), EnumSet.of(Flag.SEEN, Flag.X_DOWNLOADED_FULL), true);
        Message again = inbox.getMessage(uid);
        inbox.fetch(Collections.singletonList(again), profile(FetchProfile.Item.FLAGS), null);
        assertTrue(again.isSet(Flag.SEEN));
        assertEquals(0, inbox.getUnreadMessageCount());
        inbox.close();
    }

    @Test
    public void copiesAppendsAndExpunges() throws Exception {
        send("first");
        assertTrue(mGreenMail.waitForIncomingEmail(5000, 1));
        Folder inbox = mStore.getFolder("INBOX");
        Folder archive = mStore.getFolder("Archive");
        assertTrue(archive.create());
        List<? extends Message> inInbox = inbox.getMessages(null);
        Map<String, String> copied = inbox.copyMessages(inInbox, archive);
        String copyUid = copied.get(inInbox.get(0).getUid());
        assertNotNull(copyUid);
        assertEquals(copyUid, archive.getMessages(null).get(0).getUid());

        Message local = MimeTest.message("Subject: draft\r\nMessage-ID: <draft@test>\r\n\r\nbody\r\n");
        local.setUid("K9LOCAL:1");
        local.setFlag(Flag.SEEN, true);
        Map<String, String> appended = archive.appendMessages(Collections.singletonList(local));
        Message stored = archive.getMessage(appended.get("K9LOCAL:1"));
        archive.fetch(Collections.singletonList(stored), profile(FetchProfile.Item.FLAGS, FetchProfile.Item.ENVELOPE), null);
        assertEquals("draft", stored.getSubject());
        assertTrue(stored.isSet(Flag.SEEN));
        assertEquals(2, archive.getMessageCount());

        archive.setFlags(Collections.singletonList(stored), EnumSet.of(Flag.DELETED), true);
        archive.expunge();
        assertEquals(1, archive.getMessageCount());
        assertNull(archive.getMessage(stored.getUid()));
        archive.close();
        inbox.close();
    }

    @Test
    public void pusherReportsNewMessages() throws Exception {
        long interval = ImapPusher.sPollIntervalMillis;
        ImapPusher.sPollIntervalMillis = 1100; // NOOP needs over 1 s since the last command
        try {
            for (boolean idle : new boolean[] {true, false}) {
                ImapPusher.sUseIdle = idle;
                RecordingReceiver receiver = new RecordingReceiver();
                Pusher pusher = mStore.getPusher(receiver);
                pusher.start(Collections.singletonList("INBOX"));
                assertEquals("INBOX true", receiver.events.poll(10, TimeUnit.SECONDS));
                send(idle ? "idle" : "poll");
                assertEquals("arrived INBOX 1", receiver.events.poll(10, TimeUnit.SECONDS));
                String uid = receiver.arrived.get(0).getUid();
                pusher.stop();
                assertEquals("INBOX false", receiver.events.poll(10, TimeUnit.SECONDS));
                Folder inbox = mStore.getFolder("INBOX");
                Message message = inbox.getMessage(uid);
                inbox.fetch(Collections.singletonList(message), profile(FetchProfile.Item.ENVELOPE), null);
                assertEquals(idle ? "idle" : "poll", message.getSubject());
                inbox.close();
            }
        } finally {
            ImapPusher.sPollIntervalMillis = interval;
            ImapPusher.sUseIdle = true;
        }
    }

    /** Records what a pusher reports, as lines in arrival order. */
    private static class RecordingReceiver implements PushReceiver {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        final List<Message> arrived = new ArrayList<>();

        @Override
        public void messagesArrived(Folder folder, List<Message> messages) {
            arrived.addAll(messages);
            events.add("arrived " + folder.getName() + " " + messages.size());
        }

        @Override
        public void syncFolder(Folder folder) {
            events.add("sync " + folder.getName());
        }

        @Override
        public void setPushActive(String folderName, boolean enabled) {
            events.add(folderName + " " + enabled);
        }

        @Override
        public void pushError(String errorMessage, Exception e) {
            events.add("error " + errorMessage);
        }
    }
}
