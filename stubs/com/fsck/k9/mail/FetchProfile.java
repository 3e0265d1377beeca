// Stand-in for the mail library's FetchProfile.
package com.fsck.k9.mail;

import java.util.ArrayList;

/**
 * What a {@link Folder#fetch} call loads for each message.
 */
public class FetchProfile extends ArrayList<FetchProfile.Item> {
    private static final long serialVersionUID = 1L;

    public enum Item {
        /** The message's flags. */
        FLAGS,
        /** Headers: subject, from, to, cc, date, message id, references; and the size. */
        ENVELOPE,
        /** The whole raw message. */
        BODY,
        /**
         * The message with its text parts only: every other leaf part keeps its headers, has an
         * empty body and the header {@code X-Part-Missing: true}.
         */
        TEXT_PARTS
    }
}
