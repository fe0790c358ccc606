/*
 * Compose restart lambda that re-invokes one of two composables with a captured JsonObject, click
 * callback, navigation callback and changed mask. The constructor used decides the target. The
 * (JsonObject, Function0, Function1, int) form selects InventoryComposablesKt.StatusPickerSheet,
 * and the (JsonObject, Function1, Function0, int) form selects MineScreens.OrdersSection.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.mine.MineScreens;
import app.pet.InventoryComposablesKt;
import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final int classId;
    public final JsonObject stats;
    public final Function0 onClick;
    public final Function1 onNavigate;
    public final int changed;

    /**
     * Sets classId 1. Only the parameter order separates this constructor from the other one.
     */
    public SettingsLambda(JsonObject jsonObject, Function0 function0, Function1 function1, int i) {
        this.classId = 1;
        this.stats = jsonObject;
        this.onClick = function0;
        this.onNavigate = function1;
        this.changed = i;
    }

    public SettingsLambda(JsonObject jsonObject, Function1 function1, Function0 function0, int i) {
        this.classId = 0;
        this.stats = jsonObject;
        this.onNavigate = function1;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Both targets take their arguments in the same order: flags, composer, onClick,
                // onNavigate, stats.
                MineScreens.OrdersSection(updateChangedFlags, composer, this.onClick, this.onNavigate, this.stats);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InventoryComposablesKt.StatusPickerSheet(updateChangedFlags, composer, this.onClick, this.onNavigate, this.stats);
                return Unit.INSTANCE;
            }
        }
    }
}
