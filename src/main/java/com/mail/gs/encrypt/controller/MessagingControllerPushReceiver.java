/*
 * Forwards push events for one account to the MessagingController. New messages, errors and push
 * on/off state are passed straight on, the last one to every listener the controller returns.
 * syncFolder is the only blocking call: it starts a mailbox sync and holds the pusher's thread
 * until a one-count latch is released.
 */
package com.mail.gs.encrypt.controller;

import android.content.Context;
import android.util.Log;

import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.PushReceiver;
import com.mail.gs.encrypt.Account;
import com.mail.gs.encrypt.K9;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Hands what an account's pusher sees on to the {@link MessagingController}.
 */
public class MessagingControllerPushReceiver implements PushReceiver {
    final Account account;
    final MessagingController controller;
    final Context context;

    public MessagingControllerPushReceiver(Context context, Account account, MessagingController controller) {
        this.account = account;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void messagesArrived(Folder folder, List<Message> messages) {
        controller.messagesArrived(account, folder, messages, false);
    }

    /** Runs a sync of the folder and waits until it has finished or failed. */
    @Override
    public void syncFolder(Folder folder) {
        if (K9.DEBUG) {
            Log.v("k9", "syncFolder(" + folder.getName() + ")");
        }
        // The count is one, so a single countDown on this latch by the
        // MessagingControllerPushReceiver$1 instance handed to synchronizeMailbox ends the wait.
        CountDownLatch latch = new CountDownLatch(1);
        controller.synchronizeMailbox(account, folder.getName(), new MessagingControllerPushReceiver$1(this, latch),
                folder);
        try {
            // Blocks this thread with no timeout; it resumes only when the latch reaches zero or
            // the thread is interrupted.
            latch.await();
        } catch (InterruptedException e) {
            Log.e("k9", "Interrupted while awaiting latch release", e);
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again here for code further up the stack to see.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setPushActive(String folderName, boolean enabled) {
        // Each listener gets the event with this receiver's account, because the push side passes
        // only the folder name.
        for (MessagingListener l : controller.getListeners()) {
            l.setPushActive(account, folderName, enabled);
        }
    }

    @Override
    public void pushError(String errorMessage, Exception e) {
        controller.addErrorMessage(account, errorMessage, e);
    }
}
