package io.trtc.tuikit.atomicx.contactlist.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Forwards one stored MutableState to the ContactListKt function that kind selects. Kinds 0 to 6 each have
 * their own target, and any other value falls through to e.
 */
public final class ContactListSelectorFunction0 implements Function0 {
    public final int kind;
    public final MutableState state;

    public ContactListSelectorFunction0(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ContactListKt.f(this.state);
            case 1:
                return ContactListKt.p(this.state);
            case 2:
                return ContactListKt.a(this.state);
            case 3:
                return ContactListKt.j(this.state);
            case 4:
                return ContactListKt.i(this.state);
            case 5:
                return ContactListKt.l(this.state);
            case 6:
                return ContactListKt.c(this.state);
            default:
                return ContactListKt.e(this.state);
        }
    }
}
