/*
 * Coroutine body that copies value into the target state only when StringUtils.isBlank reports
 * both key and value as non-blank. Otherwise target keeps its current content. key is only checked
 * and never written anywhere.
 */
package app.pet;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import app.util.StringUtils;

public final class SetIfNotBlank extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final String value;
    public final MutableState target;

    public SetIfNotBlank(String str, String str2, MutableState target, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = str2;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetIfNotBlank(this.key, this.value, this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetIfNotBlank setIfNotBlank = (SetIfNotBlank) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setIfNotBlank.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any write, leaving target unchanged.
        ResultKt.throwOnFailure(obj);
        // A blank key skips the write even when value is filled in, and a blank value is never
        // written over an existing one.
        if (!StringUtils.isBlank(this.key) && !StringUtils.isBlank(this.value)) {
            this.target.setValue(this.value);
        }
        return Unit.INSTANCE;
    }
}
