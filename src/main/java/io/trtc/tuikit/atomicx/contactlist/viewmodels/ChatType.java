package io.trtc.tuikit.atomicx.contactlist.viewmodels;

import C0.c_2;

public enum ChatType {
    SINGLE,
    GROUP;

    /**
     * Filled from values(), which lists constants in declaration order.
     */
    private static final W7.a_2 $ENTRIES = c_2.J(values());

    public static W7.a_2 getEntries() {
        return ChatType.$ENTRIES;
    }
}
