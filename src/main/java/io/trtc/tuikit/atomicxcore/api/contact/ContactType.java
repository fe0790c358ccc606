/*
 * Kinds of contact, either a single user or a group, plus UNKNOWN; getEntries lists the constants
 * in declaration order.
 */
package io.trtc.tuikit.atomicxcore.api.contact;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactType {
    UNKNOWN,
    USER,
    GROUP;

    private static final EnumEntries<ContactType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContactType> getEntries() {
        return $ENTRIES;
    }
}
