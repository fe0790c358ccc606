/*
 * Wraps a List, a Function1 and an int into a Function2 over Composer and Integer. Only kind 0
 * does work: it passes the list, the callback, the int, the Composer and the unboxed Integer to
 * AddNewChatBottomSheetKt.f.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class AddNewChatListFunction2 implements Function2 {
    public final int kind;
    public final int flags;
    public final Function1 onDismiss;
    public final List onConfirm;

    /**
     * The parameter order is not the storage order. i becomes flags, i2 becomes kind, and the
     * Function1 and List are stored as onDismiss and onConfirm.
     */
    public AddNewChatListFunction2(int i, int i2, Function1 dismissCallback, List confirmCallback) {
        this.kind = i2;
        this.onConfirm = confirmCallback;
        this.onDismiss = dismissCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // A null second argument throws NullPointerException while unboxing.
                int $composer = ((Integer) changed).intValue();
                return AddNewChatBottomSheetKt.f(this.onConfirm, this.onDismiss, this.flags, (Composer) composer, $composer);
            default:
                // Kinds 1 to 4 are a library's restart lambdas (their
                // target, C0.c_2, is R8's holder of library composables): the library runs its own.
                throw new UnsupportedOperationException("library restart lambda, kind " + kind);
        }
    }
}
