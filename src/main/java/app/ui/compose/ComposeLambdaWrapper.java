/*
 * Holds a list, a text, a dismiss callback, a confirm callback and a changed mask, and replays
 * them into one of three composables when invoked with a Composer. classId picks the target: 0
 * reaches app.core.Dialogs.OptionListDialog, 1 reaches c_2.d, and any other value reaches c_2.a.
 * The five-argument constructor always yields 0.
 */
package app.ui.compose;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class ComposeLambdaWrapper implements functions.Function2 {
    public final int classId;
    public final String text;
    public final List items;
    public final functions.Function0 onDismiss;
    public final functions.Function1 onConfirm;
    public final int changed;

    /**
     * classId comes from the last parameter, so the caller chooses the target; i is only the
     * changed mask.
     */
    public ComposeLambdaWrapper(List list, String str, functions.Function1 function1, functions.Function0 function0, int i, int i2) {
        this.classId = i2;
        this.items = list;
        this.text = str;
        this.onConfirm = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId selects the composable this lambda forwards to
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch sets the lowest bit of changed before updateChangedFlags and passes
                // the callee only that result and the Composer; the Integer argument's value is
                // ignored.
                int flags = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                String str = this.text;
                List list = this.items;
                app.core.Dialogs.OptionListDialog(flags, composer, this.onDismiss, this.onConfirm, str, list);
                return lang.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags1 = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                List list1 = this.items;
                functions.Function1 function1 = this.onConfirm;
                com.bumptech.glide.c_2.d(flags1, composer2, this.onDismiss, function1, this.text, list1);
                return lang.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                List list2 = this.items;
                String str2 = this.text;
                functions.Function1 function12 = this.onConfirm;
                com.bumptech.glide.c_2.a(flags2, composer3, this.onDismiss, function12, str2, list2);
                return lang.Unit.INSTANCE;
        }
    }

    /**
     * Takes the same fields in a different parameter order and fixes classId at 0, the
     * OptionListDialog branch.
     */
    public ComposeLambdaWrapper(String str, List list, functions.Function0 function0, functions.Function1 function1, int i) {
        this.classId = 0;
        this.text = str;
        this.items = list;
        this.onDismiss = function0;
        this.onConfirm = function1;
        this.changed = i;
    }
}
