/*
 * Replays a composable that takes one Function1 and nothing else, chosen by selector, whenever
 * Compose invokes it with a Composer and an int. Every case drops the runtime's int, passes the
 * saved bits with bit 0 set through updateChangedFlags, and returns Unit.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeScreenKt;
import app.home2.HomeScreen;
import app.runtime.ComposeRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for composables taking a single callback, picked by {@code selector}. */
public final class ContentComposeLambda implements Function2 {
    public final int selector;
    public final Function1 arg1;
    /**
     * Saved once and reused on every replay; OR-ing 1 into it is what marks each replay as forced.
     */
    public final int changedBits;

    /**
     * Arguments come in the order bits, selector, callback, which differs from the field order.
     * For example, new ContentComposeLambda(0, 3, f) makes invoke call HomeScreen.MainContent(f,
     * composer, updateChangedFlags(1)).
     */
    public ContentComposeLambda(int i, int i2, Function1 function1) {
        this.selector = i2;
        this.arg1 = function1;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.CalendarScreen(this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.c_2.o(this.arg1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeScreenKt.HomeContent(this.arg1, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeScreen.MainContent(this.arg1, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeRuntime.ListPanel(this.arg1, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Covers selector 5 and any other value outside 0 to 4.
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeRuntime.IconButtonRow(this.arg1, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
