/*
 * Replays one of two stored composable calls when Compose invokes it with a Composer and an int.
 * Selector 0 redraws CalendarScreenKt.MonthGrid and returns Unit, while selector 1 calls into the
 * message item code and returns its result. Both constructors fix selector themselves.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.trtc.tuikit.atomicx.messagelist.ui.MessageItemKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for the month grid or a message item, picked by {@code selector}. */
public final class MessageItemComposeLambda implements Function2 {
    public final int selector;
    public final int index;
    public final int count;
    public final Object arg1;
    public final Object arg2;
    public final Function1 arg3;
    public final Function1 arg4;
    public final int changedBits;

    /**
     * Case 0 stores its two ints and two strings in parameter order, and MonthGrid receives them
     * in that same order.
     */
    public MessageItemComposeLambda(int i, int i2, String str, String str2, Function1 function1, Function1 function12, int i3) {
        this.selector = 0;
        this.index = i;
        this.count = i2;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg3 = function1;
        this.arg4 = function12;
        this.changedBits = i3;
    }

    /**
     * For case 1, index holds the int passed second and count holds the int passed sixth, which
     * invoke forwards after the two callbacks.
     */
    public MessageItemComposeLambda(Modifier modifier, int i, MessageInfo messageInfo, Function1 function1, Function1 function12, int i2, int i3) {
        this.selector = 1;
        this.arg1 = modifier;
        this.index = i;
        this.arg2 = messageInfo;
        this.arg3 = function1;
        this.arg4 = function12;
        this.count = i2;
        this.changedBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.MonthGrid(this.index, this.count, (String) this.arg1, (String) this.arg2, this.arg3, this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // This case keeps the runtime's int and passes it after the saved bits, instead of
                // merging them through updateChangedFlags.
                int intValue = ((Number) obj2).intValue();
                return MessageItemKt.r((Modifier) this.arg1, this.index, (MessageInfo) this.arg2, this.arg3, this.arg4, this.count, this.changedBits, (Composer) obj, intValue);
        }
    }
}
