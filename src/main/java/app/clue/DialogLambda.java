/*
 * Captures a title, hint, icon, icon resource and two int values, then forwards them with a
 * Composer to d_2.a or to ReminderUiKt.inputField, depending on which constructor built the
 * instance.
 */
package app.clue;

import androidx.compose.runtime.Composer;
import app.pet.ReminderUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final String title;
    public final e8.c_2 icon;
    public final String hint;
    public final int iconRes;
    public final int flags;
    public final int changed;

    /**
     * Parameter order hint, iconRes, icon selects kind 0 and d_2.a. The other constructor takes
     * icon, hint, iconRes and selects kind 1 and ReminderUiKt.inputField.
     */
    public DialogLambda(String title, String hint, int iconRes, e8.c_2 icon, int flags, int changed) {
        kind = 0;
        this.title = title;
        this.hint = hint;
        this.iconRes = iconRes;
        this.icon = icon;
        this.flags = flags;
        this.changed = changed;
    }

    public DialogLambda(String title, e8.c_2 icon, String hint, int iconRes, int flags, int changed) {
        kind = 1;
        this.title = title;
        this.icon = icon;
        this.hint = hint;
        this.iconRes = iconRes;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the sibling lambdas, flags gets its lowest bit set here, e.g. 6 becomes
                // 7, while changed is passed as-is as the last argument; both branches use this
                // same argument order.
                com.bumptech.glide.d_2.a(title, hint, icon, iconRes, Z.b_2.D(flags | 1), composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReminderUiKt.inputField(title, hint, icon, iconRes, Z.b_2.D(flags | 1), composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
