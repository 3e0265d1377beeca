/*
 * Packages one call to the controller's worker method as a Runnable, so it can be queued or run on
 * another thread. The constructor captures the controller, account, folder name, listener and
 * remote folder, and run passes them along unchanged.
 */
package com.mail.gs.encrypt.controller;

import com.fsck.k9.mail.Folder;
import com.mail.gs.encrypt.Account;

public class MessagingController$8 implements Runnable {

	public final MessagingController this$0;
	public final Account val$account;
	public final String val$folder;
	public final MessagingListener val$listener;
	/**
	 * Folder object supplied by the caller, forwarded as-is alongside the folder name in
	 * val$folder.
	 */
	public final Folder val$providedRemoteFolder;

	public MessagingController$8(MessagingController controller, Account account, String folder,
			MessagingListener listener, Folder providedRemoteFolder) {
		this$0 = controller;
		val$account = account;
		val$folder = folder;
		val$listener = listener;
		val$providedRemoteFolder = providedRemoteFolder;
	}

	@Override
	public void run() {
		// Hands the captured arguments to the controller's private worker method
		MessagingController.access$300(this$0, val$account, val$folder, val$listener, val$providedRemoteFolder);
	}
}
