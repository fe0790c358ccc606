/*
 * Restart lambda shared by several composables that take a selected flag and a click callback. The
 * index fixed at construction picks which composable invoke re-runs with the stored arguments.
 * Compose calls invoke with the composer and a changed-flags integer. For indexes 0, 1, 2 and the
 * default branch, that integer is unboxed and ignored. The stored changed mask, with its lowest
 * bit set, goes through updateChangedFlags instead.
 */
package app.pet;

import components.AppContext;
import compose.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import io.trtc.tuikit.atomicx.contactlist.ui.friendapplication.FriendApplicationDialogKt;
import kotlin.Unit;

public final class ComposableCallWrapper implements Function2 {
    public final int index;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    /**
     * Argument order differs from field order: i becomes changed and i2 becomes index, which
     * selects the branch in invoke.
     */
    public ComposableCallWrapper(boolean z, Function0 function0, int i, int i2) {
        this.index = i2;
        this.selected = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) obj2;
        switch (index) {
            case 0: {
                changedValue.intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AbnormalUi.SelectAllRow(this.selected, this.onClick, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AccountScreens.SelectAllRow(this.selected, this.onClick, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeRuntime.PetCategoryListSection(this.selected, this.onClick, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            }
            // Index 3 passes the incoming integer and the raw stored mask to
            // restartFriendApplicationDialog and returns its result, without computing flags here.
            case 3: {
                int iIntValue = changedValue;
                Function0 function0 = this.onClick;
                int changed = this.changed;
                return FriendApplicationDialogKt.restartFriendApplicationDialog(this.selected, function0, changed, composer, iIntValue);
            }
            // Any index outside 0 to 3 falls through to ToggleAllRow.
            default: {
                changedValue.intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppContext.ToggleAllRow(this.selected, this.onClick, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            }
        }
    }
}
