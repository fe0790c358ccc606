/*
 * Wraps one of thirteen screen composables, each taking a navigation controller and a no-argument
 * callback, as the (Composer, Int) lambda Compose invokes to recompose it. Every case follows the
 * same pattern: discard the incoming int, set bit 0 of the stored mask, normalise it and forward
 * the controller and callback. Kind values outside 0–11 all reach the default target.
 */
package app.ui.compose;

import app.ui.compose2.CalendarScreenKt;
import app.checkin.PointsScreens;
import app.util4.AppUtils;

import kotlin.Unit;

import common.CommonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.NavigationController;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class UpdatingComposable implements Function2 {

    /**
     * 0–11 select explicit targets and any other value selects the default one, so adding a screen
     * means adding a case before default.
     */
    public final int kind;

    public final NavigationController controller;

    public final Function0 callback;

    /**
     * Changed mask captured from the caller, used on every invocation in place of the int passed
     * to invoke.
     */
    public final int changed;

    public UpdatingComposable(NavigationController controller, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Unboxing the second argument still throws on null or a non-Integer, even though the
        // value is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // A stored mask of 4 becomes 4 | 1 = 5, which updateChangedFlags then normalises
                // before the calendar screen sees it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalendarScreenKt.CalendarScreen(this.controller, this.callback, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtils.UtilityScreen(this.controller, this.callback, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.J(this.controller, this.callback, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.I(this.controller, this.callback, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonKt.NavigationScreen(this.controller, this.callback, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.R(this.controller, this.callback, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.N(this.controller, this.callback, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.P(this.controller, this.callback, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 8 to 10 call the three PointsScreens functions: the main screen, its
                // detail and its history.
                PointsScreens.PointsScreen(this.controller, this.callback, composer, flags9);
                return Unit.INSTANCE;
            case 9:
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PointsScreens.PointsDetailScreen(this.controller, this.callback, composer, flags10);
                return Unit.INSTANCE;
            case 10:
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PointsScreens.PointsHistoryScreen(this.controller, this.callback, composer, flags11);
                return Unit.INSTANCE;
            case 11:
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.j(this.controller, this.callback, composer, flags12);
                return Unit.INSTANCE;
            default:
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for kind 12 and any other value outside 0–11.
                com.bumptech.glide.c_2.m(this.controller, this.callback, composer, flags13);
                return Unit.INSTANCE;
        }
    }
}
