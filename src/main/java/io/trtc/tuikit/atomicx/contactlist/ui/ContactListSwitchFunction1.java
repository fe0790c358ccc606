/*
 * Stores nothing but kind and forwards its invoke argument to one of three ContactList targets,
 * returning that target's result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.DefaultContactItem;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class ContactListSwitchFunction1 implements Function1 {
    public final int kind;

    public ContactListSwitchFunction1(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object item) {
        // Kind 0 expects a DefaultContactItem and every other kind expects a ContactInfo. The cast
        // is checked only when invoke runs.
        switch (kind) {
            case 0:
                return ContactListKt$ContactList$9$1$2.b((DefaultContactItem) item);
            case 1:
                return ContactListKt.o((ContactInfo) item);
            default:
                return ContactListKt.n((ContactInfo) item);
        }
    }
}
