/* ColumnScope.weight as the hand-written layouts call it, C.D_2.a(modifier, weight) (filling). */
package C;

import androidx.compose.ui.Modifier;
import app.ui.layout.ComposeModifiers;

public final class D_2 {
    private D_2() {}

    public static Modifier a(Modifier modifier, float weight) {
        return ComposeModifiers.INSTANCE.weight(modifier, weight, true);
    }
}
