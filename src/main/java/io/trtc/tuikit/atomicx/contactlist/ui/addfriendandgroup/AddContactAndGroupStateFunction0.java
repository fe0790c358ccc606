package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import Z.b0_2;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupStateFunction0 implements e8.a_2 {
    /**
     * The three Object fields change meaning with index. contact holds an
     * AddContactAndGroupViewModel, FlowStep or e8.e_2. onNavigateToGroupJoinForm holds an e8.a_2
     * or ContactInfo. state holds a b0_2, except for index 1, where it is an e8.a_2.
     */
    public final int index;
    public final Object contact;
    public final Object onNavigateToGroupJoinForm;
    public final Object state;

    /**
     * index comes last here, unlike several sibling classes, so the argument order must be kept.
     */
    public AddContactAndGroupStateFunction0(Object contact, Object onNavigateToGroupJoinForm, Object state, int index) {
        this.index = index;
        this.contact = contact;
        this.onNavigateToGroupJoinForm = onNavigateToGroupJoinForm;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                b0_2 mutableState = (b0_2) this.state;
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.b((AddContactAndGroupViewModel) this.contact, (e8.a_2) this.onNavigateToGroupJoinForm, mutableState);
            }
            case 1: {
                e8.a_2 onDismiss = (e8.a_2) this.state;
                return AddContactAndGroupBottomSheetKt.b((FlowStep) this.contact, (e8.a_2) this.onNavigateToGroupJoinForm, onDismiss);
            }
            case 2:
                return AddFriendFormKt.a((AddContactAndGroupViewModel) this.contact, (ContactInfo) this.onNavigateToGroupJoinForm, (b0_2) this.state);
            default: {
                b0_2 mutableState = (b0_2) this.state;
                return GroupJoinFormKt.b((e8.e_2) this.contact, (ContactInfo) this.onNavigateToGroupJoinForm, mutableState);
            }
        }
    }
}
