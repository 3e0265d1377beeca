/*
 * Turns message-removal callbacks for one account and folder into listener notifications, tagging
 * each removed message with the captured account and folder name.
 */
package com.mail.gs.encrypt.controller;

import com.fsck.k9.mail.Message;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.mailstore.MessageRemovalListener;

public class MessagingController$9 implements MessageRemovalListener {

	public final MessagingController this$0;
	public final Account val$account;
	public final String val$folder;

	public MessagingController$9(MessagingController controller, Account account, String folder) {
		this$0 = controller;
		val$account = account;
		val$folder = folder;
	}

	/**
	 * Runs once per removed message, and fetches the listener collection again on each call.
	 */
	public void messageRemoved(Message message) {
		// Notifies every registered listener about the removed message
		for (MessagingListener l : this$0.getListeners()) {
			l.synchronizeMailboxRemovedMessage(val$account, val$folder, message);
		}
	}
}
