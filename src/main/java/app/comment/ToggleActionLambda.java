/*
 * Zero-argument action that reads a Boolean from a MutableState, then passes the stored string,
 * that Boolean and a new callback object wrapping the same state to a Function3. The kind picks
 * the callback class and whether an empty string blocks the call, and the three-argument
 * constructor fixes kind at 0.
 */
package app.comment;

import app.chat.ui.ListUpdateHandler;
import app.profile.ValueSetter;
import androidx.compose.runtime.MutableState;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ToggleActionLambda implements Function0 {
    public final Function3 actionListener;
    public final String paramString;
    /**
     * Must hold a Boolean, because getValue is cast to Boolean and any other value throws
     * ClassCastException.
     */
    public final MutableState textState;
    public final int kind;


    public ToggleActionLambda(String paramString, Function3 nextListener, MutableState textState, int kind) {
        this.kind = kind;
        this.actionListener = nextListener;
        this.paramString = paramString;
        this.textState = textState;

    }

    public ToggleActionLambda(Function3 function3, String str, MutableState mutableState) {
        this.kind = 0;
        this.actionListener = function3;
        this.paramString = str;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke() {
        //抽取参数
        String paramString = this.paramString;
        Function3 function = this.actionListener;
        MutableState mutableState = this.textState;
        Object obj;
        boolean boolValue;
        Object listener;
        switch (this.kind) {
            case 0:
                obj = mutableState.getValue();
                boolValue = ((Boolean) obj).booleanValue();
                // Kind 0 calls the Function3 even when the string is empty, wrapping the state in
                // ListUpdateHandler with code 25.
                listener = new ListUpdateHandler(mutableState, 25);
                function.invoke(paramString, Boolean.valueOf(boolValue), listener);
                break;
            case 1:
                // Kind 1 and the default branch skip the whole call, reading no state, when
                // StringUtils.isEmpty reports the string empty; they differ only in the callback,
                // HeaderCallback with code 4 or ValueSetter with code 1.
                if (!StringUtils.isEmpty(paramString)) {
                    obj = mutableState.getValue();
                    boolValue = ((Boolean) obj).booleanValue();
                    listener = new HeaderCallback(mutableState, 4);
                    function.invoke(paramString, Boolean.valueOf(boolValue), listener);
                }
                break;
            default:
                if (!StringUtils.isEmpty(paramString)) {
                    obj = mutableState.getValue();
                    boolValue = ((Boolean) obj).booleanValue();
                    listener = new ValueSetter(mutableState, 1);
                    function.invoke(paramString, Boolean.valueOf(boolValue), listener);
                }
        }

        return Unit.INSTANCE;
    }

}
