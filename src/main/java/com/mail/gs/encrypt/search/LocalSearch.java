package com.mail.gs.encrypt.search;

import java.util.ArrayList;
import java.util.List;

/**
 * What to search the local stores for: the accounts and folders to look in (none named means
 * all) and a text to find in the subject or sender (null means any message).
 */
public class LocalSearch {
    private final List<String> mAccountUuids = new ArrayList<>();
    private final List<String> mFolderNames = new ArrayList<>();
    private String mText;

    public LocalSearch() {
    }

    public void addAccountUuid(String uuid) {
        if (!mAccountUuids.contains(uuid)) {
            mAccountUuids.add(uuid);
        }
    }

    /** The accounts to search; empty means all. */
    public List<String> getAccountUuids() {
        return mAccountUuids;
    }

    public void addAllowedFolder(String name) {
        if (!mFolderNames.contains(name)) {
            mFolderNames.add(name);
        }
    }

    /** The folders to search; empty means all. */
    public List<String> getFolderNames() {
        return mFolderNames;
    }

    public void setText(String text) {
        mText = text;
    }

    /** The text to match case-insensitively in subject or sender; null matches any message. */
    public String getText() {
        return mText;
    }
}
