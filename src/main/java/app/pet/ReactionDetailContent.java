/*
 * Recomposition callback for three composables that take a List, a String id and a Function1,
 * chosen by the action code fixed at construction. Code 0 replays
 * CommonComposables.renderSelectableList and any code other than 0 or 1 replays c_2.B, both
 * returning Unit; code 1 delegates to ReactionDetailSheetKt.b and returns its result.
 */
package app.pet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheetKt;
import java.util.List;
import app.composeui.CommonComposables;
import com.bumptech.glide.c_2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ReactionDetailContent implements Function2 {
    public final int flags;
    public final int action;
    public final List reactions;
    public final String messageId;
    public final Function1 style;

    public ReactionDetailContent(List reactions, String messageId, Function1 style, int flags, int action) {
        this.action = action;
        this.reactions = reactions;
        this.messageId = messageId;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommonComposables.renderSelectableList(this.reactions, this.messageId, this.style, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Unlike the other branches, code 1 hands over the raw saved flags and the
                // incoming Integer as they are, with no updateChangedFlags step, and passes the
                // callee's return value back to the caller.
                int intValue = ((Integer) obj2).intValue();
                Function1 callback = this.style;
                return ReactionDetailSheetKt.b(reactions, messageId, callback, flags, composer2, intValue);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                c_2.B(this.reactions, this.messageId, this.style, composer3, changed2);
                return Unit.INSTANCE;
        }
    }
}
