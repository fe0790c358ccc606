/* RowScope.weight as the hand-written layouts call it, C.F0_2.a(weight): the weight on a bare Modifier (filling). */
package C;

import androidx.compose.ui.Modifier;
import app.ui.layout.ComposeModifiers;

public final class F0_2 {
    private F0_2() {}

    public static Modifier a(float weight) {
        return ComposeModifiers.INSTANCE.weight(Modifier.Companion, weight, true);
    }
}
