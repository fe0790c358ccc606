/*
 * Suspend lambda that calls ImLoginManager.autoLogin once and returns Unit without suspending; its
 * body is the same as PreloadCoroutine's.
 */
package app.chat.order;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.im2.ImLoginManager;

import kotlinx.coroutines.CoroutineScope;

public final class WarmupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public WarmupCoroutine(int label, Continuation completion) {
        super(label, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start creates a new instance with arity 2 and ignores the value argument, so
        // nothing carries over between runs.
        return new WarmupCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WarmupCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure rethrows here, so autoLogin runs only on a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = ImLoginManager.INSTANCE.getScope();
        ImLoginManager.INSTANCE.autoLogin();
        return kotlin.Unit.INSTANCE;
    }
}
