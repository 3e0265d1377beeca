// Stand-in for the mail library's Flag.
package com.fsck.k9.mail;

/**
 * Message flags. The first five map to IMAP system flags; the X_ ones are local only.
 */
public enum Flag {
    /**
     * Only these seven values exist here, while the library's Flag also has others such as RECENT.
     */
    SEEN, FLAGGED, ANSWERED, DELETED, DRAFT,
    /** The whole message is in the local store. */
    X_DOWNLOADED_FULL,
    /** Only the message's text parts are in the local store. */
    X_DOWNLOADED_PARTIAL
}
