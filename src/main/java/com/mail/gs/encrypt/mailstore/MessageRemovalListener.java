package com.mail.gs.encrypt.mailstore;

import com.fsck.k9.mail.Message;

/**
 * Told of each message a local folder removes.
 */
public interface MessageRemovalListener {
    void messageRemoved(Message message);
}
