// Stand-in for the mail library's Store.
package com.fsck.k9.mail;

import java.util.List;

import com.fsck.k9.mail.store.ImapStore;

/**
 * A set of folders: a mail server's, or the local store's.
 */
public abstract class Store {
    /** The remote store for a store URI such as {@code imap://user:password@host:port}. */
    public static Store getRemoteInstance(String storeUri) throws MessagingException {
        if (storeUri == null || !storeUri.startsWith("imap")) {
            throw new MessagingException("Unsupported store URI: " + storeUri);
        }
        return new ImapStore(storeUri);
    }

    public abstract List<? extends Folder> getPersonalNamespaces(boolean forceListAll)
            throws MessagingException;

    public abstract Folder getFolder(String name);

    /** A pusher that tells the receiver of changes on this store's folders; null when unsupported. */
    public Pusher getPusher(PushReceiver receiver) {
        return null;
    }
}
