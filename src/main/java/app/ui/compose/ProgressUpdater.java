/*
 * Turns (current, total) counts into a fraction stored in a Compose state; it acts as a
 * three-argument suspend lambda that never actually suspends.
 */
package app.ui.compose;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

public final class ProgressUpdater extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public long current;

    public long total;

    public final MutableState progress;

    public ProgressUpdater(MutableState mutableState, Continuation continuation) {
        super(3, continuation);
        this.progress = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long currentValue = ((Number) obj).longValue();
        long totalValue = ((Number) obj2).longValue();
        Continuation continuation = (Continuation) obj3;
        // A fresh instance is built per call, so each call carries its own current and total; the
        // result is computed at once by invokeSuspend.
        ProgressUpdater progressUpdater = new ProgressUpdater(this.progress, continuation);
        progressUpdater.current = currentValue;
        progressUpdater.total = totalValue;
        return progressUpdater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long current = this.current;
        long total = this.total;
        // A zero or negative total publishes nothing, which also avoids dividing by zero.
        if (total > 0) {
            float fraction = (float) current / total;
            // The state must hold a Number. Example: with the state at 0.50 and a total of 1000,
            // current 503 gives 0.503 and is skipped, while current 520 gives 0.52 and is
            // published.
            MutableState mutableState = this.progress;
            // Only publish steps of at least one percent, and always the final value.
            if (fraction - ((Number) mutableState.getValue()).floatValue() >= 0.01f || current == total) {
                mutableState.setValue(Float.valueOf(fraction));
            }
        }
        return Unit.INSTANCE;
    }
}
