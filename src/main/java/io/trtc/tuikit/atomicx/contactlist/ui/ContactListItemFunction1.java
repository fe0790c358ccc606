/*
 * Wraps one stored Function1 in a new Function1 whose target depends on kind. invoke casts its
 * argument to the type that kind expects and passes it on with the stored action.
 */
package io.trtc.tuikit.atomicx.contactlist.ui;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListItem;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class ContactListItemFunction1 implements Function1 {
    public final int kind;
    public final Function1 action;

    public ContactListItemFunction1(Function1 function1, int i) {
        this.kind = i;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object item) {
        // Kind 0 casts the item to AZOrderedListItem. Kind 1 and every other value cast it to
        // ContactInfo, so a mismatched item fails with ClassCastException only when invoke runs.
        switch (kind) {
            case 0:
                return ContactListKt$ContactList$9.b(this.action, (AZOrderedListItem) item);
            case 1:
                return ContactListKt.h(this.action, (ContactInfo) item);
            default:
                return ContactListKt.g(this.action, (ContactInfo) item);
        }
    }
}
