/*
 * Two kinds of add target, CONTACT and GROUP, with getEntries() returning both as one list built
 * from values() when the class loads.
 */
package io.trtc.tuikit.atomicx.contactlist.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddType {
    CONTACT,
    GROUP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return AddType.$ENTRIES;
    }
}
