/*
 * Identity getters that Account implements from its stored settings.
 */
package com.mail.gs.encrypt;

/**
 * What every account shows about itself: its id, its name and its e-mail address.
 */
public interface BaseAccount {
    String getUuid();

    String getDescription();

    String getEmail();
}
