package com.mail.gs.encrypt.controller;

import static org.junit.Assert.fail;

import android.content.Context;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.Preferences;
import com.mail.gs.encrypt.helper.UrlEncodingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Shared by the controller tests: GreenMail on loopback, an account for it, and a listener that
 * records what the controller reports; and by the account tests, a folder removed with its contents.
 */
public final class MailTestSupport {
    static final String EMAIL = "user@example.com";
    static final String LOGIN = "user";
    /** Reserved URI characters, which the account's store and transport URIs carry encoded. */
    static final String PASSWORD = "p@ss w:rd/1";

    private MailTestSupport() {
    }

    static GreenMail startServer() {
        GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
        greenMail.start();
        greenMail.setUser(EMAIL, LOGIN, PASSWORD);
        return greenMail;
    }

    /** A saved account for the server, its inbox and special folders at their defaults. */
    static Account newAccount(Context context, GreenMail greenMail) {
        Account account = Preferences.getPreferences(context).newAccount();
        account.setDescription("Test");
        account.setEmail(EMAIL);
        String userInfo = LOGIN + ":" + UrlEncodingHelper.encodeUtf8(PASSWORD);
        account.setStoreUri("imap://" + userInfo + "@127.0.0.1:" + greenMail.getImap().getPort());
        account.setTransportUri("smtp://" + userInfo + "@127.0.0.1:" + greenMail.getSmtp().getPort());
        account.save(Preferences.getPreferences(context));
        return account;
    }

    /** Delivers a plain text message straight into the user's server inbox. */
    static MimeMessage deliver(GreenMail greenMail, String subject, String text) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("sender@example.com", "Sender"));
        message.setRecipient(jakarta.mail.Message.RecipientType.TO, new InternetAddress(EMAIL));
        message.setSubject(subject);
        message.setText(text, "UTF-8");
        message.saveChanges();
        greenMail.getUserManager().getUser(LOGIN).deliver(message);
        return message;
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Records the listener calls the tests wait for, as "name:detail" strings. */
    static class Recorder extends MessagingListener {
        final List<String> events = new ArrayList<>();

        synchronized void record(String event) {
            events.add(event);
            notifyAll();
        }

        /** Waits for an event that starts with the prefix; fails after 30 seconds. */
        synchronized String await(String prefix) throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (true) {
                for (String event : events) {
                    if (event.startsWith(prefix)) {
                        return event;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    fail("No " + prefix + " in " + events);
                }
                wait(left);
            }
        }

        /** Clears the record, runs the action, then waits until the controller's queue has run empty. */
        void idleAfter(Runnable action) throws InterruptedException {
            synchronized (this) {
                events.clear();
            }
            action.run();
            await("idle");
        }

        synchronized boolean has(String event) {
            return events.contains(event);
        }

        /** Waits until the controller's queue has run empty after this call. */
        void awaitIdle() throws InterruptedException {
            synchronized (this) {
                events.remove("idle");
            }
            await("idle");
        }

        @Override
        public void controllerCommandCompleted(boolean moreCommandsToRun) {
            if (!moreCommandsToRun) {
                record("idle");
            }
        }

        @Override
        public void listFoldersFinished(Account account) {
            record("listFoldersFinished");
        }

        @Override
        public void listFoldersFailed(Account account, String message) {
            record("listFoldersFailed:" + message);
        }

        @Override
        public void synchronizeMailboxFinished(Account account, String folder, int total, int newMessages) {
            record("synchronizeMailboxFinished:" + folder + ":" + total + ":" + newMessages);
        }

        @Override
        public void synchronizeMailboxFailed(Account account, String folder, String message) {
            record("synchronizeMailboxFailed:" + folder + ":" + message);
        }

        @Override
        public void synchronizeMailboxRemovedMessage(Account account, String folder,
                com.fsck.k9.mail.Message message) {
            record("synchronizeMailboxRemovedMessage:" + message.getUid());
        }

        @Override
        public void folderStatusChanged(Account account, String folder, int unreadMessageCount) {
            record("folderStatusChanged:" + folder + ":" + unreadMessageCount);
        }

        @Override
        public void checkMailFinished(Context context, Account account) {
            record("checkMailFinished");
        }

        @Override
        public void listFolders(Account account, List folders) {
            record("listFolders:" + folders);
        }

        @Override
        public void synchronizeMailboxNewMessage(Account account, String folder, com.fsck.k9.mail.Message message) {
            record("synchronizeMailboxNewMessage:" + message.getUid());
        }

        @Override
        public void synchronizeMailboxStarted(Account account, String folder) {
            record("synchronizeMailboxStarted:" + folder);
        }

        @Override
        public void setPushActive(Account account, String folder, boolean enabled) {
            record("setPushActive:" + folder + ":" + enabled);
        }

        @Override
        public void accountSizeChanged(Account account, long oldSize, long newSize) {
            record("accountSizeChanged:" + oldSize + ":" + newSize);
        }

        @Override
        public void accountStatusChanged(com.mail.gs.encrypt.BaseAccount account,
                com.mail.gs.encrypt.AccountStats stats) {
            record("accountStatusChanged:" + stats.size + ":" + stats.unreadMessageCount + ":"
                    + stats.flaggedMessageCount);
        }
    }
}
