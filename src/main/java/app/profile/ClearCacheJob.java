/*
 * Coroutine body that empties the app's cache directories. It hands first the internal cache
 * directory and then the external one to MineScreens.deleteRecursively, runs without suspending,
 * and completes with Unit.
 */
package app.profile;

import android.content.Context;

import app.mine.MineScreens;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ClearCacheJob(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheJob(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearCacheJob clearCacheJob = (ClearCacheJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped, and invoke returns Unit itself.
        clearCacheJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The internal cache is cleared first. If this call throws, the exception propagates and
        // the external directory is never touched.
        MineScreens.deleteRecursively(context.getCacheDir());
        // getExternalCacheDir may return null when shared storage is unavailable, and that null is
        // passed on as it is.
        MineScreens.deleteRecursively(context.getExternalCacheDir());
        return Unit.INSTANCE;
    }
}
