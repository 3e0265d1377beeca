package com.mail.gs.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.internet.RawMimeMessage;
import com.mail.gs.encrypt.controller.MailTestSupport;
import com.mail.gs.encrypt.mailstore.LocalStore;
import com.mail.gs.encrypt.mailstore.UnavailableStorageException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void settingsSurviveReloadAndDeleteRemovesThem() {
        Preferences preferences = Preferences.getPreferences(mContext);
        Account first = preferences.newAccount();
        Account account = preferences.newAccount();
        account.setDescription("Work");
        account.setEmail("me@example.com");
        account.setStoreUri("imap://me:pw@127.0.0.1:3143");
        account.setTransportUri("smtp://me:pw@127.0.0.1:3025");
        account.setInboxFolderName("In");
        account.setOutboxFolderName("Out");
        account.setDraftsFolderName("Dr");
        account.setSentFolderName("Se");
        account.setTrashFolderName("Tr");
        account.setErrorFolderName("Er");
        account.setDisplayCount(50);
        account.setAutomaticCheckIntervalMinutes(15);
        account.setPushEnabled(true);
        account.setMaximumAutoDownloadMessageSize(1000);
        account.setRingNotified(true);
        account.save(preferences);

        Preferences reloaded = new Preferences(mContext);
        List<Account> accounts = reloaded.getAccounts();
        assertEquals(Arrays.asList(first.getUuid(), account.getUuid()),
                Arrays.asList(accounts.get(0).getUuid(), accounts.get(1).getUuid()));
        Account loaded = reloaded.getAccount(account.getUuid());
        assertEquals(Arrays.asList("Work", "me@example.com", "imap://me:pw@127.0.0.1:3143",
                "smtp://me:pw@127.0.0.1:3025", "In", "Out", "Dr", "Se", "Tr", "Er", 50, 15, true, 1000, true),
                Arrays.asList(loaded.getDescription(), loaded.getEmail(), loaded.getStoreUri(),
                        loaded.getTransportUri(), loaded.getInboxFolderName(), loaded.getOutboxFolderName(),
                        loaded.getDraftsFolderName(), loaded.getSentFolderName(), loaded.getTrashFolderName(),
                        loaded.getErrorFolderName(), loaded.getDisplayCount(),
                        loaded.getAutomaticCheckIntervalMinutes(), loaded.isPushEnabled(),
                        loaded.getMaximumAutoDownloadMessageSize(), loaded.isRingNotified()));
        Account defaults = reloaded.getAccount(first.getUuid());
        assertEquals(Arrays.asList("INBOX", "Outbox", "Drafts", "Sent", "Trash", "Errors", 25, -1, false, 32768),
                Arrays.asList(defaults.getInboxFolderName(), defaults.getOutboxFolderName(),
                        defaults.getDraftsFolderName(), defaults.getSentFolderName(),
                        defaults.getTrashFolderName(), defaults.getErrorFolderName(), defaults.getDisplayCount(),
                        defaults.getAutomaticCheckIntervalMinutes(), defaults.isPushEnabled(),
                        defaults.getMaximumAutoDownloadMessageSize()));

        reloaded.deleteAccount(loaded);
        assertNull(new Preferences(mContext).getAccount(account.getUuid()));
        assertEquals(1, new Preferences(mContext).getAccounts().size());
        assertFalse(preferences.getStorage().contains(account.getUuid() + ".email"));
    }

    @Test
    public void specialFolders() {
        Account account = Preferences.getPreferences(mContext).newAccount();
        assertTrue(account.isSpecialFolder("INBOX"));
        assertTrue(account.isSpecialFolder("inbox"));
        assertTrue(account.isSpecialFolder("Trash"));
        assertTrue(account.isSpecialFolder("Errors"));
        assertFalse(account.isSpecialFolder("trash"));
        assertFalse(account.isSpecialFolder("Archive"));
        assertFalse(account.isSpecialFolder(null));
        account.setTrashFolderName("-NONE-");
        assertFalse(account.isSpecialFolder("-NONE-"));
    }

    @Test
    public void statsCountUnreadAndFlaggedOverAllFoldersButNotDeleted() throws Exception {
        Account account = Preferences.getPreferences(mContext).newAccount();
        LocalStore store = account.getLocalStore();
        store.getFolder("INBOX").appendMessages(Arrays.asList(message("1"), message("2", Flag.SEEN, Flag.FLAGGED),
                message("3", Flag.FLAGGED, Flag.DELETED)));
        store.getFolder("Other").appendMessages(Collections.singletonList(message("4", Flag.FLAGGED)));

        AccountStats stats = account.getStats(mContext);
        assertEquals(2, stats.unreadMessageCount);
        assertEquals(2, stats.flaggedMessageCount);
        assertEquals(store.getSize(), stats.size);
        assertTrue(stats.size > 0);
    }

    @Test
    public void unavailableStorageRaisesUnavailableStorageException() throws Exception {
        Preferences preferences = Preferences.getPreferences(mContext);
        Account account = preferences.newAccount();
        File directory = mContext.getDatabasePath(account.getUuid() + ".db").getParentFile();
        MailTestSupport.deleteRecursively(directory);
        assertTrue(directory.createNewFile());
        try {
            assertFalse(account.isAvailable(mContext));
            assertThrows(UnavailableStorageException.class, account::getLocalStore);
            assertThrows(UnavailableStorageException.class, () -> account.getStats(mContext));
            assertTrue(preferences.getAvailableAccounts().isEmpty());
        } finally {
            assertTrue(directory.delete());
        }
        assertTrue(account.isAvailable(mContext));
        assertEquals(0, account.getStats(mContext).unreadMessageCount);
    }

    private static Message message(String uid, Flag... flags) throws Exception {
        Message message = new Message(uid, null);
        message.setMimeMessage(RawMimeMessage.parse(("Subject: " + uid + "\r\n\r\nBody\r\n")
                .getBytes(StandardCharsets.UTF_8)));
        for (Flag flag : flags) {
            message.setFlag(flag, true);
        }
        return message;
    }
}
