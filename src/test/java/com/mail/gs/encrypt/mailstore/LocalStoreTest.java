/*
 * Robolectric tests of the local message store. setUp gives every test a new account, its
 * LocalStore and an INBOX folder opened read-write. Each test then drives the store through
 * appends, pending commands, threading, copy, move, flags, search and the completion of partly
 * downloaded messages, and checks the results by loading messages again with getMessage. Messages
 * are built from raw RFC 822 text, so uids and headers are fully under the test's control, and a
 * null uid asks the store to assign one. The helpers at the end turn lists of commands, messages
 * and folders into names or uids, so one assertion can compare a whole ordering.
 */
package com.mail.gs.encrypt.mailstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.Preferences;
import com.mail.gs.encrypt.search.LocalSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import jakarta.mail.internet.MimeBodyPart;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private Account mAccount;
    private LocalStore mStore;
    private LocalFolder mInbox;

    @Before
    public void setUp() throws Exception {
        mAccount = Preferences.getPreferences(RuntimeEnvironment.getApplication()).newAccount();
        mStore = mAccount.getLocalStore();
        mInbox = mStore.getFolder("INBOX");
        // Every test expects INBOX to be open read-write before its first append or read.
        mInbox.open(Folder.OPEN_MODE_RW);
    }

    @Test
    public void compactClearAndRecreateChangeWhatTheyShould() throws Exception {
        List<Message> big = new ArrayList<>();
        // Twenty messages of about 50 KB each add roughly 1 MB, so the store's size changes by an
        // amount the checks below can clearly measure.
        for (int i = 0; i < 20; i++) {
            big.add(message(String.valueOf(i), "Subject: big\r\n\r\n" + "x".repeat(50000) + "\r\n"));
        }
        mInbox.appendMessages(big);
        long full = mStore.getSize();
        // Destroying every message does not shrink the store; getSize must still equal full until
        // compact gives the freed space back.
        mInbox.destroyMessages(mInbox.getMessages(null), null);
        assertEquals(full, mStore.getSize());
        mStore.compact();
        // With about 1 MB appended, full / 10 is roughly 100 KB, so compact must remove nearly all
        // of the destroyed data.
        assertTrue(mStore.getSize() < full / 10);

        mInbox.appendMessages(big);
        // A command is queued before clear, so the test can check that clear drops the queue and
        // the messages while INBOX itself still exists.
        mStore.addPendingCommand(command("expunge", "INBOX"));
        mStore.clear();
        assertTrue(mStore.getSize() < full / 10);
        assertTrue(mInbox.exists());
        assertEquals(0, mInbox.getMessageCount());
        assertTrue(mStore.getPendingCommands().isEmpty());

        mInbox.appendMessages(big.subList(0, 1));
        mStore.addPendingCommand(command("expunge", "INBOX"));
        // The queued command and the visible limit of 7 give recreate state that it must discard.
        mStore.resetVisibleLimits(7);
        assertEquals(7, mInbox.getVisibleLimit());
        // After recreate no folders and no pending commands are left, and INBOX stays missing
        // until it is opened again, after which it is the only personal namespace.
        mStore.recreate();
        assertTrue(mStore.getPersonalNamespaces(false).isEmpty());
        assertTrue(mStore.getPendingCommands().isEmpty());
        assertFalse(mInbox.exists());
        mInbox.open(Folder.OPEN_MODE_RW);
        assertEquals(Collections.singletonList("INBOX"), names(mStore.getPersonalNamespaces(false)));
    }

    @Test
    public void pendingCommandsKeepTheirOrderAndAreRemoved() throws Exception {
        // The three commands cover ordinary arguments, an argument array holding a null, and,
        // after the next lines, a null array; all three must come back unchanged.
        LocalStore.PendingCommand first = command("setFlagBulk", "INBOX", "true", "SEEN", "1", "2");
        LocalStore.PendingCommand second = command("append", "Sent", null);
        LocalStore.PendingCommand third = command("expunge");
        third.arguments = null;
        for (LocalStore.PendingCommand command : Arrays.asList(first, second, third)) {
            mStore.addPendingCommand(command);
        }
        // addPendingCommand sets mId on the object it is given, and the ids grow with each add;
        // getPendingCommands then returns the commands in that same order.
        assertTrue(first.mId < second.mId && second.mId < third.mId);

        List<LocalStore.PendingCommand> commands = mStore.getPendingCommands();
        assertEquals(Arrays.asList("setFlagBulk", "append", "expunge"), commandNames(commands));
        assertArrayEquals(first.arguments, commands.get(0).arguments);
        assertArrayEquals(new String[] {"Sent", null}, commands.get(1).arguments);
        assertNull(commands.get(2).arguments);

        // Removing the middle command leaves the other two in their original order.
        mStore.removePendingCommand(commands.get(1));
        assertEquals(Arrays.asList("setFlagBulk", "expunge"), commandNames(mStore.getPendingCommands()));
    }

    @Test
    public void replyJoinsItsParentsThreadInTheSameFolder() throws Exception {
        // Message 2 links to 1 through In-Reply-To, message 3 only through References, and message
        // 4 points at an id the folder does not hold, so it has to start a thread of its own.
        mInbox.appendMessages(Arrays.asList(
                message("1", "Message-ID: <p@x>\r\nSubject: parent\r\n\r\nhi\r\n"),
                message("2", "Message-ID: <c@x>\r\nIn-Reply-To: <p@x>\r\nSubject: Re: parent\r\n\r\nho\r\n"),
                message("3", "Message-ID: <g@x>\r\nReferences: <p@x> <c@x>\r\nSubject: Re: Re\r\n\r\nha\r\n"),
                message("4", "Message-ID: <o@x>\r\nIn-Reply-To: <unknown@x>\r\nSubject: other\r\n\r\n-\r\n")));
        LocalMessage parent = mInbox.getMessage("1");
        // A message with no known parent is the root of its own thread.
        assertEquals(parent.getId(), parent.getRootId());
        assertEquals(parent.getId(), mInbox.getMessage("2").getRootId());
        assertEquals(parent.getId(), mInbox.getMessage("3").getRootId());
        LocalMessage other = mInbox.getMessage("4");
        assertEquals(other.getId(), other.getRootId());
        // Asking for the thread by the root's id gives 1, 2 and 3 in that order and leaves out
        // message 4.
        assertEquals(Arrays.asList("1", "2", "3"), uids(mStore.getMessagesInThread(parent.getId())));

        // A reply in another folder whose In-Reply-To names the INBOX parent does not join that
        // thread; it becomes its own root.
        LocalFolder sent = mStore.getFolder("Sent");
        sent.appendMessages(Collections.singletonList(
                message("9", "Message-ID: <s@x>\r\nIn-Reply-To: <p@x>\r\nSubject: Re\r\n\r\n-\r\n")));
        LocalMessage reply = sent.getMessage("9");
        assertEquals(reply.getId(), reply.getRootId());
    }

    @Test
    public void storingTheSameUidReplacesAndMessagesCopyMoveFlagAndSearch() throws Exception {
        Message first = message("7", "From: Ann <ann@example.com>\r\nSubject: First\r\n\r\none\r\n");
        first.setFlag(Flag.SEEN, true);
        mInbox.appendMessages(Collections.singletonList(first));
        long id = mInbox.getMessage("7").getId();
        // Appending a second message with uid 7 replaces the stored one: the database id stays,
        // the subject changes, and SEEN is gone because the new message came without it, so the
        // unread count becomes 1.
        Map<String, String> uids = mInbox.appendMessages(Collections.singletonList(
                message("7", "From: Bob <bob@example.com>\r\nSubject: Second\r\n\r\ntwo\r\n")));
        // The returned map goes from old uid to new uid, and a uid that is already set comes back
        // unchanged.
        assertEquals("7", uids.get("7"));
        LocalMessage stored = mInbox.getMessage("7");
        assertEquals(id, stored.getId());
        assertEquals("Second", stored.getSubject());
        assertFalse(stored.isSet(Flag.SEEN));
        assertEquals(1, mInbox.getMessageCount());
        assertEquals(1, mInbox.getUnreadMessageCount());
        assertEquals(mAccount, stored.getAccount());

        // With a null uid the store assigns one starting with "Local", and that new uid is found
        // in the map under the key null.
        String localUid = mInbox.appendMessages(Collections.singletonList(
                message(null, "Subject: draft\r\n\r\n-\r\n"))).get(null);
        assertTrue(localUid.startsWith("Local"));
        // Flags set on the loaded message for uid 7 and through setFlags on the draft are both
        // stored, as the checks on freshly loaded messages show.
        stored.setFlag(Flag.FLAGGED, true);
        mInbox.setFlags(Collections.singletonList(mInbox.getMessage(localUid)), EnumSet.of(Flag.SEEN), true);
        assertTrue(mInbox.getMessage("7").isSet(Flag.FLAGGED));
        assertTrue(mInbox.getMessage(localUid).isSet(Flag.SEEN));
        assertEquals(1, mInbox.getFlaggedMessageCount());

        LocalFolder trash = mStore.getFolder("Trash");
        // The copy in Trash gets a new "Local" uid even though its source had the server uid 7.
        String copyUid = mInbox.copyMessages(Collections.singletonList(stored), trash).get("7");
        assertTrue(copyUid.startsWith("Local"));
        assertEquals("Second", trash.getMessage(copyUid).getSubject());
        // setUid on the loaded copy is stored, so the same message is then found under uid 42.
        trash.getMessage(copyUid).setUid("42");
        assertEquals("Second", trash.getMessage("42").getSubject());
        // A move removes the message from INBOX, and the copy in Trash keeps its SEEN flag.
        String movedUid = mInbox.moveMessages(Collections.singletonList(mInbox.getMessage(localUid)), trash)
                .get(localUid);
        assertNull(mInbox.getMessage(localUid));
        assertTrue(trash.getMessage(movedUid).isSet(Flag.SEEN));

        LocalSearch search = new LocalSearch();
        search.setText("BOB@");
        assertEquals(Arrays.asList("7", "42"), uids(mStore.searchForMessages(search)));
        search.addAllowedFolder("Trash");
        assertEquals(Collections.singletonList("42"), uids(mStore.searchForMessages(search)));
        // A DELETED message drops out of search results at once, and expunge then removes it,
        // leaving only the moved draft in Trash.
        trash.getMessage("42").setFlag(Flag.DELETED, true);
        assertTrue(mStore.searchForMessages(search).isEmpty());
        trash.expunge();
        assertNull(trash.getMessage("42"));
        assertEquals(1, trash.getMessages(null).size());

        // A body of about 1.2 MB must be stored and read back byte for byte.
        Message large = message("8", "Subject: large\r\n\r\n" + "y".repeat(1_200_000) + "\r\n");
        mInbox.appendMessages(Collections.singletonList(large));
        assertArrayEquals(large.toBytes(), mInbox.getMessage("8").toBytes());
    }

    @Test
    public void addPartToMessageFillsTheMissingPartAndMarksTheMessageFull() throws Exception {
        String boundary = "b1";
        // The second part keeps its headers but has an empty body and X-Part-Missing: true, the
        // same shape a text-parts fetch leaves behind, so with X_DOWNLOADED_PARTIAL set the stored
        // message reports missing parts.
        Message partial = message("5", "Subject: with attachment\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=" + boundary + "\r\n\r\n"
                + "--b1\r\nContent-Type: text/plain\r\n\r\nsee attached\r\n"
                + "--b1\r\nContent-Type: application/octet-stream; name=a.bin\r\nX-Part-Missing: true\r\n\r\n\r\n"
                + "--b1--\r\n");
        partial.setFlag(Flag.X_DOWNLOADED_PARTIAL, true);
        mInbox.appendMessages(Collections.singletonList(partial));
        LocalMessage stored = mInbox.getMessage("5");
        assertTrue(MimeUtility.hasMissingParts(stored));

        // Index 1 is the application/octet-stream part; giving it new content imitates fetching it
        // from the server before addPartToMessage stores it.
        BodyPart attachment = MimeUtility.getBodyParts(stored).get(1);
        attachment.setMimePart(new MimeBodyPart(new ByteArrayInputStream(
                "Content-Type: application/octet-stream; name=a.bin\r\n\r\nPAYLOAD\r\n"
                        .getBytes(StandardCharsets.US_ASCII))));
        mInbox.addPartToMessage(stored, attachment);

        // addPartToMessage must set X_DOWNLOADED_FULL on the object passed in as well as on the
        // stored message, and clear X_DOWNLOADED_PARTIAL once no part is missing.
        assertTrue(stored.isSet(Flag.X_DOWNLOADED_FULL));
        LocalMessage reloaded = mInbox.getMessage("5");
        assertTrue(reloaded.isSet(Flag.X_DOWNLOADED_FULL));
        assertFalse(reloaded.isSet(Flag.X_DOWNLOADED_PARTIAL));
        assertFalse(MimeUtility.hasMissingParts(reloaded));
        List<BodyPart> parts = MimeUtility.getBodyParts(reloaded);
        // Loading the message again checks that the text part is kept and the attachment now holds
        // the new data.
        assertEquals("see attached", ((String) parts.get(0).getMimePart().getContent()).trim());
        assertEquals("PAYLOAD", new String(parts.get(1).getMimePart().getInputStream().readAllBytes(),
                StandardCharsets.US_ASCII).trim());
        assertNotEquals(0, reloaded.getId());
    }

    /**
     * Builds a message with no folder from raw text; a null uid is passed through unchanged so the
     * store assigns one.
     */
    private static Message message(String uid, String raw) throws Exception {
        Message message = new Message(uid, null);
        message.setMimeMessage(RawMimeMessage.parse(raw.getBytes(StandardCharsets.UTF_8)));
        return message;
    }

    /**
     * The varargs become the argument array: command("append", "Sent", null) gives {"Sent", null},
     * and command("expunge") gives an empty array.
     */
    private static LocalStore.PendingCommand command(String name, String... arguments) {
        LocalStore.PendingCommand command = new LocalStore.PendingCommand();
        command.command = name;
        command.arguments = arguments;
        return command;
    }

    /**
     * Command names in list order, so a whole queue can be compared in one assertion.
     */
    private static List<String> commandNames(List<LocalStore.PendingCommand> commands) {
        List<String> names = new ArrayList<>();
        for (LocalStore.PendingCommand command : commands) {
            names.add(command.command);
        }
        return names;
    }

    /**
     * Uids in list order, so the order of search and thread results is checked as well as their
     * contents.
     */
    private static List<String> uids(List<LocalMessage> messages) {
        List<String> uids = new ArrayList<>();
        for (LocalMessage message : messages) {
            uids.add(message.getUid());
        }
        return uids;
    }

    /**
     * Folder names in list order, used to compare the personal namespaces.
     */
    private static List<String> names(List<LocalFolder> folders) {
        List<String> names = new ArrayList<>();
        for (LocalFolder folder : folders) {
            names.add(folder.getName());
        }
        return names;
    }
}
