/*
 * Writes a fixed Boolean into one captured MutableState each time it runs, with caseIndex choosing
 * the value, and returns kotlin.Unit.INSTANCE as a Kotlin no-argument function.
 */
package app.comment;

public final class BooleanSetterAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState flagState;

    public BooleanSetterAction(androidx.compose.runtime.MutableState flagState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Only caseIndex 0 writes true. Cases 1, 2 and 3, and any other value including negatives,
        // all write false.
        switch (this.caseIndex) {
            case 0:
                this.flagState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
