/*
 * Three group flow steps, with getEntries() exposing them as one list built from values() when the
 * class loads; ordinals follow the declaration order shown.
 */
package io.trtc.tuikit.atomicx.contactlist.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupFlowStep {
    CONTACT_SELECTION,
    GROUP_SETTINGS,
    GROUP_TYPE_SELECTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return GroupFlowStep.$ENTRIES;
    }
}
