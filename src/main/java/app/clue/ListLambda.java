/*
 * Forwards captured items and content, with a Composer, to d_2.y or c_2.l, chosen by the kind
 * given at construction.
 */
package app.clue;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final h0.e_2 content;
    public final int changed;

    public ListLambda(List list, h0.e_2 composableLambda, int i, int b) {
        // Kind is the last argument: 0 calls d_2.y, while 1 and every other value call c_2.l, so
        // all non-zero kinds behave alike.
        this.kind = b;
        items = list;
        content = composableLambda;
        changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each branch passes changed with bit 0 set, e.g. 4 becomes 5, and casts the
                // second argument to Integer, which throws on null.
                com.bumptech.glide.d_2.y(items, content, composer, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.c_2.l(items, content, composer2, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.c_2.l(items, content, composer3, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
