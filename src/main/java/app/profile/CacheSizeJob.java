/*
 * Coroutine body that measures how much disk the app's caches use. It adds the sizes that
 * MineScreens.folderSize returns for the internal cache directory and the external cache
 * directory. It completes with that sum as a boxed Long and never suspends.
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

public final class CacheSizeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public CacheSizeJob(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSizeJob(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once, so each
        // call starts from the captured context.
        return ((CacheSizeJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        long cacheSize = MineScreens.folderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable, and that null is
        // passed straight to folderSize.
        long total = MineScreens.folderSize(context.getExternalCacheDir()) + cacheSize;
        return Long.valueOf(total);
    }
}
