/*
 * Suspend block that fills a null text state once from a given string and, in the same step, sets
 * a flag state to false. It never suspends, and invoke returns Unit whatever invokeSuspend yields.
 */
package app.pet;

import kotlinx.coroutines.CoroutineScope;

public final class ValidateInputCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState formState;
    public final androidx.compose.runtime.MutableState textState;
    public final String valueStr;

    /**
     * The string comes first; textState is the second argument and formState the third.
     */
    public ValidateInputCoroutine(String str, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.textState = mutableState;
        this.valueStr = str;
        this.formState = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ValidateInputCoroutine(this.valueStr, this.textState, this.formState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValidateInputCoroutine coroutine = (ValidateInputCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // Only fills the text when it is still unset
        if (!kotlin.text.StringsKt.isBlank(this.valueStr)) {
            androidx.compose.runtime.MutableState mutableState = this.textState;
            // The state must hold a String or null, or the cast fails.
            if (((String) mutableState.getValue()) == null) {
                this.formState.setValue(Boolean.FALSE);
                mutableState.setValue(this.valueStr);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
