/*
 * Captures a source object, an index, a count, a flags int and a callback, so one of two
 * composables can be passed as a two-argument function taking a Composer and a boxed Integer. The
 * constructor's parameter order sets the kind: a Modifier first yields kind 0 and a List first
 * yields kind 1.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.picker;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.checkin.PointsScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/** Composable content over a source and an index; {@code kind} selects which one runs. */
public final class SourceIndexFunction implements Function2 {
    public final int count;
    public final int flags;
    public final int index;
    public final int kind;
    public final Object source;
    public final Function callback;

    /**
     * For kind 0 the two trailing ints land in count and flags, and both are passed on to
     * AlbumPickerContent.
     */
    public SourceIndexFunction(Modifier modifier, int i, Function1 function1, int i2, int i3) {
        this.kind = 0;
        this.source = modifier;
        this.index = i;
        this.callback = function1;
        this.count = i2;
        this.flags = i3;
    }

    public SourceIndexFunction(List list, int i, int i2, Function0 function0, int i3) {
        this.kind = 1;
        this.source = list;
        this.index = i;
        this.count = i2;
        this.callback = function0;
        this.flags = i3;
    }

    @Override // e8.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 forwards the incoming int unchanged. The default branch ignores it and derives
        // its own changed flags from the captured flags.
        switch (i) {
            case 0:
                return AlbumPickerActivityKt.AlbumPickerContent((Modifier) this.source, this.index, (Function1) this.callback, this.count, this.flags, composer, intValue);
            default:
                // Recomposes the grid with the changed flags marked as forced
                PointsScreens.LotteryGrid((List) this.source, this.index, this.count, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                // LotteryGrid's result is not passed back, so this branch always returns Unit.
                return Unit.INSTANCE;
        }
    }
}
