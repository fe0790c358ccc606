package app.comment;

/**
 * Only caseIndex 0 sets the flag true. Every other value, including negatives and values above 3,
 * sets it false.
 */
public final class BooleanSetterAction implements e8.a_2 {
    public final int caseIndex;
    public final Z.b0_2 flagState;

    public BooleanSetterAction(Z.b0_2 flagState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.flagState.setValue(Boolean.TRUE);
                return P7.C_2.a;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return P7.C_2.a;
            case 2:
                this.flagState.setValue(Boolean.FALSE);
                return P7.C_2.a;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return P7.C_2.a;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return P7.C_2.a;
        }
    }
}
