package com.mail.gs.encrypt.helper;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Simple data class for contacts.
 */
public class ContactItem implements Serializable {

    private static final long serialVersionUID = 4893328130147843375L;
    /**
     * String containing the display name of a contact.
     */
    public String displayName;

    /**
     * List of all of a contact's email addresses.
     */
    public List<String> emailAddresses;

    /**
     * Creates a new contact object.
     *
     * @param name
     *            The display name for the contact.
     * @param emailAddrs
     *            A mutable {@code List<String>} with all the contact's email
     *            addresses.
     */
    public ContactItem(String name, List<String> emailAddrs) {
        displayName = name;
        // This wraps the caller's list as a view rather than copying it. Later changes to
        // emailAddrs still show through, but writes through emailAddresses throw
        // UnsupportedOperationException.
        emailAddresses = Collections.unmodifiableList(emailAddrs);
    }
}
