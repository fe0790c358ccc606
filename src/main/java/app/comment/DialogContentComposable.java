package app.comment;

/**
 * This class builds two confirm-button bodies. Case 0 uses StateUpdateAction, and every other
 * caseIndex uses KnowledgeDetailAction.
 */
public final class DialogContentComposable implements e8.e_2 {
    public final int caseIndex;
    public final e8.c_2 callback;
    public final String title;
    public final Z.b0_2 state;

    /**
     * The constructor parameters are ordered (caseIndex, state, callback, title), which differs
     * from the field order.
     */
    public DialogContentComposable(int caseIndex, Z.b0_2 state, e8.c_2 callback, String title) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.title = title;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        boolean changed;
        e8.c_2 function1;

        switch (this.caseIndex) {
            case 0: {
                Z.l composer = (Z.l) arg1;
                Z.p_2 currentComposer;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (Z.p_2) composer).D()) {
                    currentComposer.T();
                } else {
                    Z.p_2 composerImpl = (Z.p_2) composer;
                    composerImpl.Z(-1373387067);
                    function1 = this.callback;
                    // The non-short-circuit | runs both h(...) calls on every pass. The action is
                    // rebuilt when callback or title changes or on the first pass. state is not
                    // checked, so a new state object alone keeps the old action.
                    boolean callbackChanged = composerImpl.h(function1);
                    String titleString = this.title;
                    changed = callbackChanged | composerImpl.h(titleString);
                    Object value = composerImpl.N();
                    if (changed || value == Z.k.a) {
                        value = new StateUpdateAction(2, this.state, function1, titleString);
                        composerImpl.k0(value);
                    }
                    e8.a_2 function0 = (e8.a_2) value;
                    composerImpl.q(false);
                    V.c3.h(function0, null, false, null, null, null, null, null, null, DialogButtonContents.confirmButton, composerImpl, 805306368, 510);
                }
                return P7.C_2.a;
            }
            default: {
                Z.l composer2 = (Z.l) arg1;
                Z.p_2 currentComposer2;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer2 = (Z.p_2) composer2).D()) {
                    currentComposer2.T();
                } else {
                    Z.p_2 composerImpl2 = (Z.p_2) composer2;
                    composerImpl2.Z(-696547734);
                    function1 = this.callback;
                    boolean callbackChanged2 = composerImpl2.h(function1);
                    String titleString2 = this.title;
                    changed = callbackChanged2 | composerImpl2.h(titleString2);
                    Object value2 = composerImpl2.N();
                    if (changed || value2 == Z.k.a) {
                        // The arguments run callback, title, state here, while StateUpdateAction
                        // takes state before callback.
                        value2 = new KnowledgeDetailAction(function1, titleString2, this.state);
                        composerImpl2.k0(value2);
                    }
                    e8.a_2 function02 = (e8.a_2) value2;
                    composerImpl2.q(false);
                    V.c3.h(function02, null, false, null, null, null, null, null, null, KnowledgeButtonContents.confirmButton, composerImpl2, 805306368, 510);
                }
                return P7.C_2.a;
            }
        }
    }
}
