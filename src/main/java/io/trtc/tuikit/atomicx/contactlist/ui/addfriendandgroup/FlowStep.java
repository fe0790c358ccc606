/*
 * Four steps of the add-contact-and-group flow in declaration order, with a cached EnumEntries
 * list.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

public enum FlowStep {
    SEARCH,
    CONTACT_DETAIL,
    ADD_FRIEND_FORM,
    GROUP_JOIN_FORM;

    /**
     * Built once from values(), so getEntries returns the same list instance on every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
