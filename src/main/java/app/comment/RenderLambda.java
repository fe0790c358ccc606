/*
 * A composer-and-int callback that renders a label with a list of items through one of two
 * composables chosen by kind. It passes position on as the changed-flags argument.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import app.composeui.AccountScreens;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final int kind;
    public final List items;
    public final String label;
    public final int position;

    public RenderLambda(String label, int position, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.label = label;
        this.position = position;
    }
    /**
     * This three-argument constructor fixes kind at 2, which falls through to the default branch.
     */
    public RenderLambda(String label, List items, int position) {
        this.kind = 2;
        this.label = label;
        this.items = items;
        this.position = position;
    }

    /**
     * position is ORed with 1 before updateChangedFlags, so a position of 6 is passed on as 7
     * while 7 stays 7. The Integer argument is only dereferenced, which throws on null; its value
     * is otherwise unused.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                com.bumptech.glide.d_2.V(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.position | 1), composer, this.label, this.items);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                com.bumptech.glide.d_2.V(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.position | 1), composer, this.label, this.items);
                return Unit.INSTANCE;
            default:
                num.intValue();
                AccountScreens.petItemList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.position | 1), composer, this.label, this.items);
                return Unit.INSTANCE;
        }
    }
}
