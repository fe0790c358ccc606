/*
 * Zero-argument action that reads the Boolean held by textState and calls the stored Function3
 * with the stored string, that Boolean and a new StateUpdateHandler built from both states plus a
 * code chosen by kind. Nothing checks the string, so the Function3 runs on every invocation.
 */
package app.comment;

import app.chat.ui.StateUpdateHandler;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ToggleActionPair implements Function0 {
    public final Function3 actionListener;
    public final String paramString;
    /**
     * Supplies the Boolean argument, so it must hold a Boolean or the cast throws.
     */
    public final MutableState textState;
    /**
     * Never read here; it is only handed to the StateUpdateHandler.
     */
    public final MutableState successState;
    public final int kind;


    public ToggleActionPair(Function3 listener, String paramString, MutableState textState, MutableState successState, int kind) {
        this.kind = kind;
        this.actionListener = listener;
        this.paramString = paramString;
        this.textState = textState;
        this.successState = successState;

    }

    @Override
    public final Object invoke() {
        //抽取参数
        String paramString = this.paramString;
        Function3 listener = this.actionListener;
        MutableState textState = this.textState;
        MutableState successState = this.successState;
        Object obj;
        boolean boolValue;
        Object nextListener;
        // Kinds 0, 1 and 2 give handler codes 4, 5 and 10, and every other kind, e.g. 3 or -1,
        // gives 11; apart from that code the branches are identical.
        switch (this.kind) {
            case 0:

                obj = textState.getValue();
                boolValue = ((Boolean) obj).booleanValue();
                nextListener = new StateUpdateHandler(textState, successState, 4);
                listener.invoke(paramString, Boolean.valueOf(boolValue), nextListener);
                break;
            case 1:
                obj = textState.getValue();
                boolValue = ((Boolean) obj).booleanValue();
                nextListener = new StateUpdateHandler(textState, successState, 5);
                listener.invoke(paramString, Boolean.valueOf(boolValue), nextListener);
                break;
            case 2:
                obj = textState.getValue();
                boolValue = ((Boolean) obj).booleanValue();
                nextListener = new StateUpdateHandler(textState, successState, 10);
                listener.invoke(paramString, Boolean.valueOf(boolValue), nextListener);
                break;
            default:
                obj = textState.getValue();
                boolValue = ((Boolean) obj).booleanValue();
                nextListener = new StateUpdateHandler(textState, successState, 11);
                listener.invoke(paramString, Boolean.valueOf(boolValue), nextListener);
        }

        // Whatever the Function3 returns is ignored, and Unit comes back for every kind.
        return Unit.INSTANCE;
    }

}
