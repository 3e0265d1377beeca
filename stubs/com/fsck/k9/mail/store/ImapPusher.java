// Stand-in for the mail library's IMAP pusher, handing the work to Jakarta Mail (Angus IMAP IDLE).
package com.fsck.k9.mail.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.PushReceiver;
import com.fsck.k9.mail.Pusher;

import jakarta.mail.UIDFolder;
import jakarta.mail.event.MessageCountAdapter;
import jakarta.mail.event.MessageCountEvent;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

/**
 * Watches folders of an {@link ImapStore}, one background thread and connection per folder: each
 * time a connection opens it has the receiver sync the folder, then tells it of messages whose uid
 * is above the highest one seen. It waits with IMAP IDLE when the server offers it, else polls.
 */
public class ImapPusher implements Pusher {
    /** Time between checks when the server has no IDLE. */
    public static volatile long sPollIntervalMillis = 60_000;
    /** Wait before reconnecting after an error. */
    public static volatile long sRetryDelayMillis = 30_000;

    /** IDLE is interrupted and restarted this often, which keeps the connection alive. */
    private static final long IDLE_REFRESH_MILLIS = 20 * 60_000;
    private static final long JOIN_TIMEOUT_MILLIS = 15_000;

    private final ImapStore mStore;
    private final PushReceiver mReceiver;
    private final List<Worker> mWorkers = new ArrayList<>();
    private Timer mTimer;

    ImapPusher(ImapStore store, PushReceiver receiver) {
        mStore = store;
        mReceiver = receiver;
    }

    /** Starts watching the folders, replacing whatever was watched before. */
    @Override
    public synchronized void start(List<String> folderNames) {
        stop();
        for (String name : folderNames) {
            Worker worker = new Worker(name);
            mWorkers.add(worker);
            worker.start();
        }
        mTimer = new Timer("ImapPusher keep-alive", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                keepAlive();
            }
        }, IDLE_REFRESH_MILLIS, IDLE_REFRESH_MILLIS);
    }

    @Override
    public void stop() {
        List<Worker> workers;
        synchronized (this) {
            workers = new ArrayList<>(mWorkers);
            mWorkers.clear();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        for (Worker worker : workers) {
            worker.shutdown();
        }
        for (Worker worker : workers) {
            try {
                if (worker != Thread.currentThread()) {
                    worker.join(JOIN_TIMEOUT_MILLIS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private synchronized void keepAlive() {
        for (Worker worker : mWorkers) {
            worker.keepAlive();
        }
    }

    /** Watches one folder until shut down, reconnecting after errors. */
    private class Worker extends Thread {
        private final String mName;
        private final ImapFolder mRemoteFolder;
        private volatile boolean mStopped;
        private volatile IMAPStore mConnection;
        private volatile IMAPFolder mFolder;
        /** Highest uid seen; -1 until the folder is first opened. */
        private long mLastUid = -1;

        Worker(String name) {
            super("ImapPusher " + name);
            setDaemon(true);
            mName = name;
            mRemoteFolder = mStore.getFolder(name);
        }

        @Override
        public void run() {
            while (!mStopped) {
                boolean active = false;
                try {
                    IMAPFolder folder = connect();
                    mReceiver.syncFolder(mRemoteFolder);
                    boolean idle = mConnection.hasCapability("IDLE");
                    mReceiver.setPushActive(mName, true);
                    active = true;
                    while (!mStopped) {
                        checkForNewMessages(folder);
                        if (idle) {
                            folder.idle(true);
                        } else {
                            Thread.sleep(sPollIntervalMillis);
                        }
                    }
                } catch (Exception e) {
                    if (!mStopped) {
                        mReceiver.pushError("Push of " + mName + " failed: " + e.getMessage(), e);
                    }
                } finally {
                    disconnect();
                    if (active) {
                        mReceiver.setPushActive(mName, false);
                    }
                }
                try {
                    if (!mStopped) {
                        Thread.sleep(sRetryDelayMillis);
                    }
                } catch (InterruptedException e) {
                    // stopping
                }
            }
        }

        /** Opens the folder on a connection of its own; the first time, notes its highest uid. */
        private IMAPFolder connect() throws jakarta.mail.MessagingException {
            mConnection = mStore.connect((int) IDLE_REFRESH_MILLIS + 120_000);
            IMAPFolder folder = (IMAPFolder) mConnection.getFolder(mName);
            folder.open(jakarta.mail.Folder.READ_ONLY);
            // A message that arrives just before IDLE starts is announced while IDLE is being set
            // up, which does not end it: the announcement interrupts it instead.
            folder.addMessageCountListener(new MessageCountAdapter() {
                @Override
                public void messagesAdded(MessageCountEvent e) {
                    keepAlive();
                }
            });
            mFolder = folder;
            if (mStopped) {
                throw new jakarta.mail.MessagingException("Stopped");
            }
            if (mLastUid < 0) {
                int count = folder.getMessageCount();
                mLastUid = count == 0 ? 0 : folder.getUID(folder.getMessage(count));
            }
            return folder;
        }

        /** Reports the messages above the highest uid seen; the message count NOOPs first. */
        private void checkForNewMessages(IMAPFolder folder) throws jakarta.mail.MessagingException {
            if (folder.getMessageCount() == 0) {
                return;
            }
            List<Message> arrived = new ArrayList<>();
            for (jakarta.mail.Message message : folder.getMessagesByUID(mLastUid + 1, UIDFolder.LASTUID)) {
                long uid = folder.getUID(message);
                if (uid > mLastUid) {
                    arrived.add(new Message(String.valueOf(uid), mRemoteFolder));
                }
            }
            for (Message message : arrived) {
                mLastUid = Math.max(mLastUid, Long.parseLong(message.getUid()));
            }
            if (!arrived.isEmpty()) {
                mReceiver.messagesArrived(mRemoteFolder, arrived);
            }
        }

        /** Interrupts IDLE with a NOOP; the worker then checks and idles again. */
        void keepAlive() {
            IMAPFolder folder = mFolder;
            try {
                if (folder != null && folder.isOpen()) {
                    folder.doCommand(protocol -> {
                        protocol.noop();
                        return null;
                    });
                }
            } catch (Exception e) {
                // the worker sees the broken connection itself
            }
        }

        /** Ends the thread: closing the connection breaks IDLE, interrupting ends a wait. */
        void shutdown() {
            mStopped = true;
            interrupt();
            disconnect();
        }

        private void disconnect() {
            IMAPFolder folder = mFolder;
            IMAPStore connection = mConnection;
            mFolder = null;
            mConnection = null;
            try {
                if (folder != null && folder.isOpen()) {
                    folder.close(false);
                }
            } catch (Exception e) {
                // closing anyway
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
                // closing anyway
            }
        }
    }
}
