/*
 * Runs a coroutine body that looks ahead of the pager's current page. For each offset from 1 to
 * startIndex, it reads the entry at the current page plus that offset from videoListState and
 * normalizes its videoUrl. For an http url not yet in SharedRegistry.activeSet, it starts a daemon
 * thread running PushTask(url, 2) while SharedRegistry.nextId is below 3. The body has no
 * suspension point, so a single call finishes all of the work.
 */
package app.comment;

import app.push2.PushTask;
import app.ui.compose.PetMenuKt;
import kotlinx.coroutines.CoroutineScope;
import util.JsonUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoPrefetchTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.foundation.pager.PagerState listState;
    public final int startIndex;
    public final androidx.compose.runtime.MutableState videoListState;

    public VideoPrefetchTask(androidx.compose.foundation.pager.PagerState pagerState, int startIndex, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listState = pagerState;
        this.startIndex = startIndex;
        this.videoListState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        androidx.compose.runtime.MutableState state = this.videoListState;
        return new VideoPrefetchTask(this.listState, this.startIndex, state, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // invoke builds a fresh copy through create and calls invokeSuspend directly with Unit,
        // then returns Unit. This works because invokeSuspend never suspends.
        VideoPrefetchTask videoPrefetchTask = (VideoPrefetchTask) create((CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        videoPrefetchTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        int currentPage = this.listState.getCurrentPage();
        // IntRange(1, startIndex) is empty when startIndex is below 1, and then nothing is
        // visited. For example, current page 4 and startIndex 2 visit targets 5 and 6.
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(1, this.startIndex);
        VideoPrefetchTask videoPrefetchTask = this;
        kotlin.collections.IntIterator iterator = range.iterator();
        // Prefetch the videos of the next pages after the current one
        while (iterator.hasNext()) {
            int targetIndex = iterator.nextInt() + currentPage;
            // Targets past the end of the list are skipped, so page 4 with a list of 6 entries
            // only tries target 5.
            if (targetIndex >= 0 && targetIndex < ((List) videoPrefetchTask.videoListState.getValue()).size()) {
                String videoUrl = "";
                kotlinx.serialization.json.JsonElement videoUrlElement = JsonUtils.getMember((kotlinx.serialization.json.JsonObject) ((List) videoPrefetchTask.videoListState.getValue()).get(targetIndex), "videoUrl");
                // A null result from normalizeUrl leaves videoUrl as "", and the blank check below
                // then skips the entry.
                String normalizedUrl = PetMenuKt.normalizeUrl(JsonUtils.getStringOrDefault("", videoUrlElement));
                if (normalizedUrl != null) {
                    videoUrl = normalizedUrl;
                }
                if (!kotlin.text.StringsKt.isBlank(videoUrl)) {
                    String url = videoUrl;
                    kotlin.Lazy lazy = SharedRegistry.pool;
                    // At most 3 prefetch threads, each url only once
                    if (!kotlin.text.StringsKt.isBlank(url) && kotlin.text.StringsKt.startsWith(url, "http", true) && SharedRegistry.activeSet.add(url)) {
                        AtomicInteger counter = SharedRegistry.nextId;
                        if (counter.get() < 3) {
                            counter.incrementAndGet();
                            Thread thread = new Thread(new PushTask(url, 2));
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
