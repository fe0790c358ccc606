/*
 * Forwards a label, an enabled flag and content, with a Composer, to d_2.A or
 * AccountScreens.renderRequiredField, chosen by kind.
 */
package app.clue;

import androidx.compose.runtime.Composer;
import app.composeui.AccountScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final h0.e_2 content;
    public final int changed;

    public TextFieldLambda(String str, boolean z, h0.e_2 composableLambda, int i, int b) {
        // Kind is the last argument: 0 calls d_2.A, and any other value calls renderRequiredField;
        // both get changed with bit 0 set, e.g. 2 becomes 3.
        this.kind = b;
        label = str;
        enabled = z;
        content = composableLambda;
        changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.d_2.A(label, enabled, content, composer, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AccountScreens.renderRequiredField(label, enabled, content, composer2, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
