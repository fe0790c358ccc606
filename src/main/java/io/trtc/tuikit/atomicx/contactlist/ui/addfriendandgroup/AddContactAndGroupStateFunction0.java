/*
 * Packs three captured values into a Function0 that hands them, by index, to one of four
 * add-contact targets: two AddContactAndGroupBottomSheet functions, AddFriendFormKt.a and
 * GroupJoinFormKt.b. The Object fields are cast only at invoke, so whoever picks index must supply
 * matching types, or the call fails with ClassCastException. Null passes every cast and reaches
 * the target as is.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupStateFunction0 implements Function0 {
    /**
     * The three Object fields change meaning with index. contact holds an
     * AddContactAndGroupViewModel, FlowStep or Function2. onNavigateToGroupJoinForm holds an Function0
     * or ContactInfo. state holds a MutableState, except for index 1, where it is an Function0.
     */
    public final int index;
    public final Object contact;
    public final Object onNavigateToGroupJoinForm;
    public final Object state;

    /**
     * Unlike most wrappers in this package, index comes last in the constructor. The three values
     * are stored as given, without checks.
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
                MutableState mutableState = (MutableState) this.state;
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.b((AddContactAndGroupViewModel) this.contact, (Function0) this.onNavigateToGroupJoinForm, mutableState);
            }
            // Index 1 is the only case where contact is a FlowStep and state is a Function0 rather
            // than a MutableState.
            case 1: {
                Function0 onDismiss = (Function0) this.state;
                return AddContactAndGroupBottomSheetKt.b((FlowStep) this.contact, (Function0) this.onNavigateToGroupJoinForm, onDismiss);
            }
            case 2:
                return AddFriendFormKt.a((AddContactAndGroupViewModel) this.contact, (ContactInfo) this.onNavigateToGroupJoinForm, (MutableState) this.state);
            // Index 3 and any unlisted value, negatives included, reach GroupJoinFormKt.b with
            // contact cast to Function2.
            default: {
                MutableState mutableState = (MutableState) this.state;
                return GroupJoinFormKt.b((Function2) this.contact, (ContactInfo) this.onNavigateToGroupJoinForm, mutableState);
            }
        }
    }
}
