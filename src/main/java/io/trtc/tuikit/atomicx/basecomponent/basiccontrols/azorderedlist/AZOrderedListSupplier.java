/*
 * Supplies no-argument callbacks that only forward to fixed helpers: kind 0 to the ordered list's
 * emptyAction, 1 to the index bar's empty action, 2 to its letter-released handler, and any other
 * value to its drag-end handler.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import kotlin.jvm.functions.Function0;

/** Default no-argument callbacks of the ordered list (0) and the index bar. */
public final class AZOrderedListSupplier implements Function0 {
    public final int kind;

    public AZOrderedListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
    switch (kind) {
        case 0: {
        return AZOrderedListKt.emptyAction();
        }
    case 1: {
        return IndexBarKt.onEmptyAction();
        }
    case 2: {
        return IndexBarKt.onEmptyLetterReleased();
        }
    default: {
        return IndexBarKt.onEmptyDragEnd();
        }
    }
    }
}
