package app.comment;

import app.push2.PushTask;
import app.ui.compose.PetMenuKt;
import kotlinx.coroutines.CoroutineScope;
import util.JsonUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * invokeSuspend has no suspension points. invoke runs the whole body synchronously and always
 * returns unit.
 */
public final class VideoPrefetchTask extends V7.i_2 implements e8.e_2 {
    public final I.d_2 listState;
    public final int startIndex;
    public final Z.b0_2 videoListState;

    public VideoPrefetchTask(I.d_2 pagerState, int startIndex, Z.b0_2 mutableState, T7.g_2 continuation) {
        super(2, continuation);
        this.listState = pagerState;
        this.startIndex = startIndex;
        this.videoListState = mutableState;
    }

    @Override
    public final T7.g_2 create(Object obj, T7.g_2 continuation) {
        Z.b0_2 state = this.videoListState;
        return new VideoPrefetchTask(this.listState, this.startIndex, state, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        VideoPrefetchTask videoPrefetchTask = (VideoPrefetchTask) create((CoroutineScope) arg1, (T7.g_2) arg2);
        P7.C_2 unit = P7.C_2.a;
        videoPrefetchTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(result);
        // The page is read once. Each iterator value is added to it, and indexes outside 0..size-1
        // are skipped, so near the end of the list fewer videos are prefetched.
        int currentPage = this.listState.j();
        j8.e_2 range = new j8.e_2(1, this.startIndex, 1);
        VideoPrefetchTask videoPrefetchTask = this;
        j8.d_2 iterator = range.iterator();
        // Prefetch the videos of the next pages after the current one
        while (iterator.c) {
            int targetIndex = iterator.b() + currentPage;
            if (targetIndex >= 0 && targetIndex < ((List) videoPrefetchTask.videoListState.getValue()).size()) {
                String videoUrl = "";
                u8.l videoUrlElement = JsonUtils.getMember((u8.x_2) ((List) videoPrefetchTask.videoListState.getValue()).get(targetIndex), "videoUrl");
                // A null from normalizeUrl leaves videoUrl as "".
                String normalizedUrl = PetMenuKt.normalizeUrl(JsonUtils.getStringOrDefault("", videoUrlElement));
                if (normalizedUrl != null) {
                    videoUrl = normalizedUrl;
                }
                if (!m8.l.n0(videoUrl)) {
                    String url = videoUrl;
                    P7.q_2 lazy = SharedRegistry.pool;
                    // At most 3 prefetch threads, each url only once
                    if (!m8.l.n0(url) && m8.s_2.Z(url, "http", true) && SharedRegistry.activeSet.add(url)) {
                        AtomicInteger counter = SharedRegistry.nextId;
                        // The check and the increment are separate steps, so the cap of 3 holds
                        // only while calls do not overlap. Nothing here decrements the counter.
                        if (counter.get() < 3) {
                            counter.incrementAndGet();
                            Thread thread = new Thread(new PushTask(url, 2));
                            // A daemon thread does not keep the process alive.
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
            }
        }
        return P7.C_2.a;
    }
}
