/*
 * Both constructors only store their arguments, and invoke forwards them to the sheet chosen by
 * the variant. Variant 0 goes to OptionListSheet, 1 to PetCostScreens.showOptionSheet, and any
 * other number to ReminderUiKt.manageRemindersDialog. Each callee takes the flags first, then the
 * Composer, the dismiss callback, the select callback and the list.
 */
package app.adoption;

import app.chat.PetCostScreens;
import app.pet.ReminderUiKt;
import app.ui.AdoptionScreensKt;

import java.util.List;

/**
 * Redraws one of three option sheets with the captured items and callbacks. The first argument
 * must be a androidx.compose.runtime.Composer and the second an Integer.
 */
public final class ComposableRouteAction implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final List items;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function1 onSelect;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags are the stored changed value with its lowest bit set, passed through
                // Z.b_2.D, and all three branches compute them the same way.
                AdoptionScreensKt.OptionListSheet(Z.b_2.D(this.changed | 1), (androidx.compose.runtime.Composer) obj, this.onDismiss, this.onSelect, this.items);
                break;
            case 1:
                ((Integer) obj2).intValue();
                PetCostScreens.showOptionSheet(Z.b_2.D(this.changed | 1), (androidx.compose.runtime.Composer) obj, this.onDismiss, this.onSelect, this.items);
                break;
            default:
                ((Integer) obj2).intValue();
                ReminderUiKt.manageRemindersDialog(Z.b_2.D(this.changed | 1), (androidx.compose.runtime.Composer) obj, this.onDismiss, this.onSelect, this.items);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Always builds variant 1 and takes onSelect before onDismiss, the reverse of the other
     * constructor; the two parameters have different function types, so a swapped call does not
     * compile.
     */
    public ComposableRouteAction(List items, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.variant = 1;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * Lets the caller choose any variant, and every number other than 0 and 1 reaches the
     * reminders dialog.
     */
    public ComposableRouteAction(List items, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onSelect, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }
}
