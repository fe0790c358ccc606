/*
 * Adapts ContactListKt.k to a no-argument Function0 and returns its result unchanged.
 */
package io.trtc.tuikit.atomicx.contactlist.ui;

import kotlin.jvm.functions.Function0;

public final class ContactListFunction0 implements Function0 {

    @Override
    public final Object invoke() {
        return ContactListKt.k();
    }
}
