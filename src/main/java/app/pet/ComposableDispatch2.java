/*
 * Recomposition callback shared by two composables whose arguments are a JsonObject and a
 * Function1. The stored action code selects CommonComposables.PetCard or PointsScreens.TaskItem,
 * which is then called with the stored object, the stored function and the Composer from the first
 * argument.
 */
package app.pet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;
import app.composeui.CommonComposables;
import app.checkin.PointsScreens;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableDispatch2 implements Function2 {
    public final int action;
    public final JsonObject petInfo;
    public final Function1 style;
    public final int flags;

    public ComposableDispatch2(JsonObject petInfo, Function1 style, int flags, int action) {
        this.action = action;
        this.petInfo = petInfo;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int action = this.action;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Code 0 means PetCard and any other value means TaskItem; both paths set the lowest bit
        // of the saved flags before updateChangedFlags.
        switch (action) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommonComposables.PetCard(this.petInfo, this.style, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PointsScreens.TaskItem(this.petInfo, this.style, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
