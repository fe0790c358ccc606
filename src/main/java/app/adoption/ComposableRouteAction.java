package app.adoption;

import app.chat.PetCostScreens;
import app.pet.ReminderUiKt;
import app.ui.AdoptionScreensKt;

import java.util.List;

/**
 * Redraws one of three option sheets with the captured items and callbacks. The first argument
 * must be a Z.l and the second an Integer.
 */
public final class ComposableRouteAction implements e8.e_2 {

    public final int variant;

    public final List items;

    public final e8.a_2 onDismiss;

    public final e8.c_2 onSelect;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer argument is cast and then discarded, so a non-Integer throws
                // ClassCastException. The low bit of changed is always set before it is passed on.
                AdoptionScreensKt.OptionListSheet(Z.b_2.D(this.changed | 1), (Z.l) obj, this.onDismiss, this.onSelect, this.items);
                break;
            case 1:
                ((Integer) obj2).intValue();
                PetCostScreens.showOptionSheet(Z.b_2.D(this.changed | 1), (Z.l) obj, this.onDismiss, this.onSelect, this.items);
                break;
            default:
                ((Integer) obj2).intValue();
                ReminderUiKt.manageRemindersDialog(Z.b_2.D(this.changed | 1), (Z.l) obj, this.onDismiss, this.onSelect, this.items);
                break;
        }
        return P7.C_2.a;
    }

    /**
     * This constructor always selects variant 1, and it takes onSelect before onDismiss, the
     * reverse of the other constructor.
     */
    public ComposableRouteAction(List items, e8.c_2 onSelect, e8.a_2 onDismiss, int changed) {
        this.variant = 1;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    public ComposableRouteAction(List items, e8.a_2 onDismiss, e8.c_2 onSelect, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }
}
