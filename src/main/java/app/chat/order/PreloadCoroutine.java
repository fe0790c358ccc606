/*
 * Suspend lambda that calls ImLoginManager.autoLogin once and completes in a single step without
 * suspending; its body matches WarmupCoroutine's.
 */
package app.chat.order;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.im2.ImLoginManager;

import kotlinx.coroutines.CoroutineScope;

public final class PreloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public PreloadCoroutine(int label, Continuation completion) {
        super(label, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives; the incoming value
        // is ignored.
        return new PreloadCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PreloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = ImLoginManager.INSTANCE.getScope();
        // autoLogin runs inline in this step, so any exception it throws fails the coroutine.
        ImLoginManager.INSTANCE.autoLogin();
        return kotlin.Unit.INSTANCE;
    }
}
