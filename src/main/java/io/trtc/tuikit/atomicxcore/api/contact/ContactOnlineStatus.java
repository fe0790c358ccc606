/*
 * Three online states for a contact; getEntries exposes the constants as a list in declaration
 * order, with UNKNOWN first.
 */
package io.trtc.tuikit.atomicxcore.api.contact;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactOnlineStatus {
    UNKNOWN,
    ONLINE,
    OFFLINE;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * list.
     */
    private static final EnumEntries<ContactOnlineStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContactOnlineStatus> getEntries() {
        return $ENTRIES;
    }
}
