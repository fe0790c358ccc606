package app.pet;

import functions.Function2;
import runtime.Composer;
import runtime.ComposeUtils;
import core.Unit;

/**
 * Restart callback for checkMark. It replays checked with the forced bit added to the stored
 * flags.
 */
public final class ComposableWrapperO implements Function2 {
    public final boolean checked;
    public final int changed;

    public ComposableWrapperO(boolean z, int i) {
        this.checked = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReminderUiKt.checkMark(this.checked, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
