/*
 * Suspend lambda that asks a C2CSettingStore to fetch user info and hands it an
 * EmptyCompletionHandler. It finishes in one step and never suspends, so COROUTINE_SUSPENDED is
 * read but never returned.
 */
package app.chat.order;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class FetchUserInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore settingStore;

    public FetchUserInfoCoroutine(io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore settingStore, Continuation continuation) {
        super(2, continuation);
        this.settingStore = settingStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start builds a fresh instance that shares the same store; the scope argument is
        // dropped.
        return new FetchUserInfoCoroutine(settingStore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchUserInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure rethrows here, before the store is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore c2CSettingStore = settingStore;
        // A null store makes the run a no-op that still completes normally.
        if (c2CSettingStore != null) {
            c2CSettingStore.fetchUserInfo(new EmptyCompletionHandler());
        }
        return kotlin.Unit.INSTANCE;
    }
}
