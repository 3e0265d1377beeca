/*
 * Plain counters that Account.getStats fills, summing unread and flagged counts over the local
 * folders.
 */
package com.mail.gs.encrypt;

/**
 * The size of an account's local store and how many of its messages are unread or flagged.
 */
public class AccountStats {
    /** Size of the local store in bytes. */
    public long size;
    public int unreadMessageCount;
    public int flaggedMessageCount;
}
