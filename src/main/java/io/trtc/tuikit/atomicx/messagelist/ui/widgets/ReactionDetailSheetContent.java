/*
 * Stores the six arguments of a reaction detail sheet call plus one int, and replays them with the
 * Composer and Integer it receives. Id 0 calls recomposeReactionDetailSheet and any other id calls
 * rerunReactionDetailSheet, both with the same arguments in the same order.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReactionDetailSheetContent implements Function2 {
    public final int $r8$classId;
    public final boolean f$0;
    public final List f$1;
    public final String f$2;
    public final Function0 f$3;
    public final Function1 f$4;
    public final Function1 f$5;
    public final int f$6;

    /**
     * The stored int i is the seventh argument and the id is the eighth; both are ints, so they
     * are easy to swap.
     */
    public ReactionDetailSheetContent(boolean z, List list, String str, Function0 function0, Function1 function1, Function1 function12, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = z;
        this.f$1 = list;
        this.f$2 = str;
        this.f$3 = function0;
        this.f$4 = function1;
        this.f$5 = function12;
        this.f$6 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                return ReactionDetailSheetKt.recomposeReactionDetailSheet(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (Composer) obj, intValue);
            default:
                return ReactionDetailSheetKt.rerunReactionDetailSheet(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (Composer) obj, intValue);
        }
    }
}
