package app.pet;

import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine that copies valueStr into textState when textState is still null.
 */
public final class ValidateInputCoroutine extends V7.i_2 implements e8.e_2 {
    public final Z.b0_2 formState;
    public final Z.b0_2 textState;
    public final String valueStr;

    /**
     * Argument order is (str, text state, form state). create must pass them in the same order or
     * the two states are swapped.
     */
    public ValidateInputCoroutine(String str, Z.b0_2 mutableState, Z.b0_2 mutableState2, T7.g_2 continuation) {
        super(2, continuation);
        this.textState = mutableState;
        this.valueStr = str;
        this.formState = mutableState2;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 continuation) {
        return new ValidateInputCoroutine(this.valueStr, this.textState, this.formState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValidateInputCoroutine coroutine = (ValidateInputCoroutine) create((CoroutineScope) obj, (T7.g_2) obj2);
        P7.C_2 unit = P7.C_2.a;

        // The result of invokeSuspend is dropped. This always returns unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U7.a_2 obj2 = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(obj);

        // Only fills the text when it is still unset
        if (!m8.l.n0(this.valueStr)) {
            Z.b0_2 mutableState = this.textState;
            // Any non-null value, even an empty string, is left as it is.
            if (((String) mutableState.getValue()) == null) {
                // formState becomes FALSE before the text is written, and only when the text is
                // actually written.
                this.formState.setValue(Boolean.FALSE);
                mutableState.setValue(this.valueStr);
            }
        }

        return P7.C_2.a;
    }
}
