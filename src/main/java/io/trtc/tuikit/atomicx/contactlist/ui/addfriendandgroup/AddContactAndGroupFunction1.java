/*
 * Turns one stored callback into a Function1 that passes the cast invoke argument, along with that
 * callback, to one of three AddContactAndGroupBottomSheet targets. The constructor accepts any
 * kotlin.Function, so the index chosen there must fit the callback's arity. Indexes 0 and 1 cast
 * the callback to Function0 and all others to Function1, and a mismatch surfaces only at invoke.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.text.KeyboardActionScope;

import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction1 implements Function1 {
    public final int index;
    public final Function onDismissRequest;

    public AddContactAndGroupFunction1(Function stateCell, int i) {
        this.index = i;
        this.onDismissRequest = stateCell;
    }

    @Override
    public final Object invoke(Object obj) {
        // onDismissRequest is cast to Function0 for indexes 0 and 1 and to Function1 otherwise. Index 0
        // unboxes a Boolean, so a null argument throws NullPointerException.
        switch (index) {
            case 0:
                boolean expanded = ((Boolean) obj).booleanValue();
                return AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3.d((Function0) this.onDismissRequest, expanded);
            // Index 1 expects the KeyboardActionScope that Compose hands to keyboard action
            // callbacks.
            case 1:
                KeyboardActionScope result = (KeyboardActionScope) obj;
                return AddContactAndGroupBottomSheetKt.l((Function0) this.onDismissRequest, result);
            // Any index other than 0 or 1, negatives included, lands here and needs a Function1
            // callback with a ContactInfo argument.
            default:
                ContactInfo contact = (ContactInfo) obj;
                return AddContactAndGroupBottomSheetKt.k((Function1) this.onDismissRequest, contact);
        }
    }
}
