// Stand-in for the mail library's Pusher.
package com.fsck.k9.mail;

import java.util.List;

/**
 * Watches remote folders and tells a {@link PushReceiver} when messages arrive.
 */
public interface Pusher {
    /** Starts watching the named folders, in the background. */
    void start(List<String> folderNames);

    /** Stops watching; returns once the background work has ended. */
    void stop();
}
