package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

public enum FlowStep {
    SEARCH,
    CONTACT_DETAIL,
    ADD_FRIEND_FORM,
    GROUP_JOIN_FORM;

    /**
     * Computed once, when the class loads, from values(), which lists the constants in declaration
     * order.
     */
    private static final W7.a_2 $ENTRIES = C0.c_2.J(values());

    public static W7.a_2 getEntries() {
        return $ENTRIES;
    }
}
