// Stand-in for the mail library's MessageRetrievalListener.
package com.fsck.k9.mail;

/**
 * Told of each message as a fetch or listing finishes it; callers may pass null.
 */
public interface MessageRetrievalListener {
    void messageFinished(Message message, int number, int ofTotal);
}
