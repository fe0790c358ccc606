package app.comment;

/**
 * The type of stateHolder depends on caseIndex: case 0 casts it to Z.b0_2, and other values cast
 * it to e8.a_2. A mismatch throws ClassCastException.
 */
public final class PairInvokeAction implements e8.a_2 {
    public final int caseIndex;
    public final e8.e_2 callback;
    public final String first;
    public final String second;
    public final Object stateHolder;

    public PairInvokeAction(e8.e_2 callback, String first, String second, Object stateHolder, int caseIndex) {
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
                ((Z.b0_2) this.stateHolder).setValue(Boolean.FALSE);
                String second = this.second;
                String first = this.first;
                this.callback.invoke(first, second);
                return P7.C_2.a;
            }
            default: {
                String second2 = this.second;
                this.callback.invoke(this.first, second2);
                ((e8.a_2) this.stateHolder).invoke();
                return P7.C_2.a;
            }
        }
    }
}
