/*
 * Recomposition callback for two card composables that take a JsonObject and three zero-argument
 * callbacks: InventoryComposablesKt.ItemCard for action code 0 and
 * LogisticsScreensKt.ReceiverInfoCard for any other code. Invoking it with a Composer repeats the
 * chosen call with the stored values in the same order: first, second, third.
 */
package app.pet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;
import app.address.LogisticsScreensKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableDispatch3 implements Function2 {
    public final int action;
    public final JsonObject petInfo;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final int flags;

    public ComposableDispatch3(JsonObject petInfo, Function0 first, Function0 second, Function0 third, int flags, int action) {
        this.action = action;
        this.petInfo = petInfo;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts its own arguments; the Integer second argument is checked but unused,
        // and the saved flags have their lowest bit set before updateChangedFlags.
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InventoryComposablesKt.ItemCard(this.petInfo, this.first, this.second, this.third, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LogisticsScreensKt.ReceiverInfoCard(this.petInfo, this.first, this.second, this.third, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
