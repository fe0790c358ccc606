/*
 * Holds a title, a text, a dismiss callback, a confirm callback and a changed mask, and replays
 * them into one of three composables when invoked with a Composer and an Integer. classId comes
 * from the constructor's last parameter and selects the target: 0 is
 * app.core.Dialogs.DateTimePickerDialog, 1 is PetInputKt.InputDialog, and any other value is
 * InventoryComposablesKt.ItemListScreen.
 */
package app.ui.compose;

import app.pet.InventoryComposablesKt;
import app.pet.PetInputKt;

import androidx.compose.runtime.Composer;

public final class ComposeTextLambdaWrapper implements functions.Function2 {
    public final int classId;
    public final String title;
    public final String text;
    public final functions.Function0 onDismiss;
    public final functions.Function1 onConfirm;
    public final int changed;

    /**
     * The parameters map one to one onto the fields; only i2 decides the branch, and i is never
     * compared.
     */
    public ComposeTextLambdaWrapper(String str, String str2, functions.Function0 function0, functions.Function1 function1, int i, int i2) {
        this.classId = i2;
        this.title = str;
        this.text = str2;
        this.onDismiss = function0;
        this.onConfirm = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId selects the composable this lambda forwards to
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each branch sets the lowest bit of the stored mask before updateChangedFlags;
                // the Integer argument is unboxed or type-checked, but its value never reaches the
                // callee.
                int flags = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                functions.Function0 function0 = this.onDismiss;
                functions.Function1 function1 = this.onConfirm;
                app.core.Dialogs.DateTimePickerDialog(this.title, this.text, function0, function1, composer, flags);
                return lang.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags1 = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                PetInputKt.InputDialog(this.title, this.text, this.onDismiss, this.onConfirm, composer2, flags1);
                return lang.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = runtime.RecomposeFlags.updateChangedFlags(this.changed | 1);
                functions.Function0 function02 = this.onDismiss;
                functions.Function1 function12 = this.onConfirm;
                String str = this.title;
                InventoryComposablesKt.ItemListScreen(str, this.text, function02, function12, composer3, flags2);
                return lang.Unit.INSTANCE;
        }
    }
}
