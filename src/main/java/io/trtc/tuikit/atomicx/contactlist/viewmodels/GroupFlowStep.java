package io.trtc.tuikit.atomicx.contactlist.viewmodels;

import C0.c_2;

public enum GroupFlowStep {
    CONTACT_SELECTION,
    GROUP_SETTINGS,
    GROUP_TYPE_SELECTION;

    /**
     * Filled from values(), so entries follow the declaration order of the steps.
     */
    private static final W7.a_2 $ENTRIES = c_2.J(values());

    public static W7.a_2 getEntries() {
        return GroupFlowStep.$ENTRIES;
    }
}
