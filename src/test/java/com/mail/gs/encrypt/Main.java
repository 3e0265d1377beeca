package com.mail.gs.encrypt;

import android.content.Context;

import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.mail.gs.encrypt.controller.MessagingController;
import com.mail.gs.encrypt.controller.MessagingListener;
import com.mail.gs.encrypt.mailstore.LocalFolder;
import com.mail.gs.encrypt.mailstore.LocalMessage;
import com.mail.gs.encrypt.mailstore.LocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

/**
 * The start (README): boots the app under Robolectric, starts GreenMail on loopback, delivers the
 * .eml files named by the system property {@code start.eml} (comma-separated) to the server's
 * inbox, creates an account for that server, checks mail and prints the local folders and the
 * inbox's messages. Run by {@code mvn -Pstart test}; never part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Main {
    @Test
    public void start() throws Exception {
        GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
        greenMail.start();
        try {
            greenMail.setUser("user@example.com", "user", "secret");
            for (String path : System.getProperty("start.eml", "").split(",")) {
                if (!path.trim().isEmpty()) {
                    try (InputStream in = new FileInputStream(path.trim())) {
                        greenMail.getUserManager().getUser("user")
                                .deliver(new MimeMessage(Session.getInstance(new Properties()), in));
                    }
                }
            }
            Context context = RuntimeEnvironment.getApplication();
            Preferences prefs = Preferences.getPreferences(context);
            Account account = prefs.newAccount();
            account.setDescription("GreenMail");
            account.setEmail("user@example.com");
            account.setStoreUri("imap://user:secret@127.0.0.1:" + greenMail.getImap().getPort());
            account.setTransportUri("smtp://user:secret@127.0.0.1:" + greenMail.getSmtp().getPort());
            account.save(prefs);

            CountDownLatch done = new CountDownLatch(1);
            MessagingController controller = MessagingController.getInstance(context);
            // The end of a mail check is told to the registered listeners.
            controller.addListener(new MessagingListener() {
                @Override
                public void checkMailFinished(Context c, Account a) {
                    done.countDown();
                }
            });
            controller.checkMail(context, account, true, true, null);
            if (!done.await(120, TimeUnit.SECONDS)) {
                System.out.println("Mail check did not finish");
            }
            LocalStore localStore = account.getLocalStore();
            for (LocalFolder folder : localStore.getPersonalNamespaces(false)) {
                folder.open(Folder.OPEN_MODE_RW);
                System.out.println("Folder " + folder.getName() + ": " + folder.getMessageCount()
                        + " messages, " + folder.getUnreadMessageCount() + " unread");
                folder.close();
            }
            LocalFolder inbox = localStore.getFolder(account.getInboxFolderName());
            inbox.open(Folder.OPEN_MODE_RW);
            List<LocalMessage> messages = inbox.getMessages(null);
            FetchProfile envelope = new FetchProfile();
            envelope.add(FetchProfile.Item.ENVELOPE);
            inbox.fetch(messages, envelope, null);
            for (LocalMessage message : messages) {
                StringBuilder flags = new StringBuilder();
                for (Flag flag : message.getFlags()) {
                    flags.append(flags.length() > 0 ? "," : "").append(flag);
                }
                System.out.println("  " + message.getSubject() + " | from "
                        + (message.getFrom().length > 0 ? message.getFrom()[0] : "") + " | flags " + flags);
            }
            inbox.close();
        } finally {
            greenMail.stop();
        }
    }
}
