/*
 * Runs a two-string callback with the captured first and second values and updates a companion
 * holder, either a MutableState or a further action. caseIndex fixes both the kind of holder and
 * the order of the two steps.
 */
package app.comment;

/**
 * The type of stateHolder depends on caseIndex: case 0 casts it to androidx.compose.runtime.MutableState, and other values cast
 * it to kotlin.jvm.functions.Function0. A mismatch throws ClassCastException.
 */
public final class PairInvokeAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function2 callback;
    public final String first;
    public final String second;
    public final Object stateHolder;

    public PairInvokeAction(kotlin.jvm.functions.Function2 callback, String first, String second, Object stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                ((androidx.compose.runtime.MutableState) this.stateHolder).setValue(Boolean.FALSE);
                String second = this.second;
                String first = this.first;
                this.callback.invoke(first, second);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String second2 = this.second;
                this.callback.invoke(this.first, second2);
                ((kotlin.jvm.functions.Function0) this.stateHolder).invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
