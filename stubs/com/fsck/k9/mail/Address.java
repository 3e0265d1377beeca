// Stand-in for the mail library's Address.
package com.fsck.k9.mail;

import java.util.Objects;

/**
 * An e-mail address with an optional display name.
 */
public class Address {
    private final String mAddress;
    private final String mPersonal;

    public Address(String address, String personal) {
        mAddress = address;
        mPersonal = personal;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPersonal() {
        return mPersonal;
    }

    /**
     * {@code Name <addr>} when there is a display name, else the bare address.
     */
    @Override
    public String toString() {
        if (mPersonal != null && !mPersonal.isEmpty()) {
            return mPersonal + " <" + mAddress + ">";
        }
        return mAddress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && Objects.equals(mAddress, ((Address) o).mAddress)
                && Objects.equals(mPersonal, ((Address) o).mPersonal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAddress, mPersonal);
    }
}
