// Stand-in for the mail library's IMAP store, handing the work to Jakarta Mail (Angus IMAP).
package com.fsck.k9.mail.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.PushReceiver;
import com.fsck.k9.mail.ServerUri;
import com.fsck.k9.mail.Store;

import jakarta.mail.Session;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

/**
 * The folders of an IMAP server, from a store URI {@code imap://user:password@host:port} (user
 * and password URL-encoded; port 143 when absent). It keeps one Jakarta Mail connection, made
 * when first needed and again whenever it has been closed.
 */
public class ImapStore extends Store {
    /** Connect and read timeout of ordinary connections, in milliseconds. */
    private static final int TIMEOUT_MILLIS = 10_000;

    private final String mHost;
    private final int mPort;
    private final String mUser;
    private final String mPassword;
    private final Session mSession;
    private IMAPStore mStore;

    public ImapStore(String storeUri) throws MessagingException {
        ServerUri server = new ServerUri(storeUri, "imap", 143, "store");
        mHost = server.host;
        mPort = server.port;
        mUser = server.user;
        mPassword = server.password;
        mSession = newSession(TIMEOUT_MILLIS);
    }

    /** Every folder on the server that can hold messages. */
    @Override
    public List<ImapFolder> getPersonalNamespaces(boolean forceListAll) throws MessagingException {
        List<ImapFolder> folders = new ArrayList<>();
        try {
            for (jakarta.mail.Folder folder : connection().getDefaultFolder().list("*")) {
                if ((folder.getType() & jakarta.mail.Folder.HOLDS_MESSAGES) != 0) {
                    folders.add(new ImapFolder(this, folder.getFullName()));
                }
            }
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to list folders: " + e.getMessage(), e);
        }
        return folders;
    }

    @Override
    public ImapFolder getFolder(String name) {
        return new ImapFolder(this, name);
    }

    @Override
    public ImapPusher getPusher(PushReceiver receiver) {
        return new ImapPusher(this, receiver);
    }

    /** Closes the connection; the next operation makes a new one. */
    public synchronized void close() {
        try {
            if (mStore != null) {
                mStore.close();
            }
        } catch (jakarta.mail.MessagingException e) {
            // closing anyway
        }
        mStore = null;
    }

    /** The server's folder of that name, not opened. */
    IMAPFolder jakartaFolder(String name) throws MessagingException {
        try {
            return (IMAPFolder) connection().getFolder(name);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to get folder " + name + ": " + e.getMessage(), e);
        }
    }

    /** A new connection of its own, with the given read timeout (0 = none); for the pusher. */
    IMAPStore connect(int readTimeoutMillis) throws jakarta.mail.MessagingException {
        IMAPStore store = (IMAPStore) newSession(readTimeoutMillis).getStore("imap");
        store.connect(mHost, mPort, mUser, mPassword);
        return store;
    }

    private synchronized IMAPStore connection() throws MessagingException {
        try {
            if (mStore == null || !mStore.isConnected()) {
                close();
                mStore = (IMAPStore) mSession.getStore("imap");
                mStore.connect(mHost, mPort, mUser, mPassword);
            }
            return mStore;
        } catch (jakarta.mail.MessagingException e) {
            mStore = null;
            throw new MessagingException("Unable to connect to " + mHost + ":" + mPort + ": "
                    + e.getMessage(), e);
        }
    }

    private Session newSession(int readTimeoutMillis) {
        Properties props = new Properties();
        props.setProperty("mail.imap.host", mHost);
        props.setProperty("mail.imap.port", String.valueOf(mPort));
        props.setProperty("mail.imap.connectiontimeout", String.valueOf(TIMEOUT_MILLIS));
        props.setProperty("mail.imap.timeout", String.valueOf(readTimeoutMillis));
        // Reading a message must not mark it \Seen on the server.
        props.setProperty("mail.imap.peek", "true");
        return Session.getInstance(props);
    }
}
