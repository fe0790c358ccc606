/*
 * Replays one of three item composables for a stored JSON object. Variant 0 draws ItemView, 1
 * draws MessageItem, and any other number draws PointsScreens.CheckInDayItem. Each call gets only
 * the object, the Composer from the first argument, and flags derived from the stored changed
 * value.
 */
package app.adoption;

import app.checkin.PointsScreens;
import app.message.MessageItemsKt;
import app.ui.AdoptionScreensKt;

public final class ComposableStateAction implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final kotlinx.serialization.json.JsonObject item;

    public final int changed;

    public ComposableStateAction(kotlinx.serialization.json.JsonObject item, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlinx.serialization.json.JsonObject jsonObject = this.item;
        switch (variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags are the stored changed value with its lowest bit set, passed through
                // Z.b_2.D, and each branch computes them the same way.
                int itemFlags = Z.b_2.D(this.changed | 1);
                AdoptionScreensKt.ItemView(jsonObject, (androidx.compose.runtime.Composer) obj, itemFlags);
                break;
            case 1:
                ((Integer) obj2).intValue();
                int messageFlags = Z.b_2.D(this.changed | 1);
                MessageItemsKt.MessageItem(jsonObject, (androidx.compose.runtime.Composer) obj, messageFlags);
                break;
            default:
                ((Integer) obj2).intValue();
                int checkInFlags = Z.b_2.D(this.changed | 1);
                PointsScreens.CheckInDayItem(jsonObject, (androidx.compose.runtime.Composer) obj, checkInFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
