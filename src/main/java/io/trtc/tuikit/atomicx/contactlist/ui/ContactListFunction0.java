package io.trtc.tuikit.atomicx.contactlist.ui;

/**
 * Holds no state, so every instance behaves the same and calls ContactListKt.k with no arguments.
 */
public final class ContactListFunction0 implements e8.a_2 {

    @Override
    public final Object invoke() {
        return ContactListKt.k();
    }
}
