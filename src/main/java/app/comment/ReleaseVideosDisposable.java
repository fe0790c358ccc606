/*
 * On dispose, releases all GSYVideoManager videos. Any Throwable is caught and turned into a
 * failure value that is discarded, so dispose never throws.
 */
package app.comment;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class ReleaseVideosDisposable implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
        try {
            GSYVideoManager.releaseAllVideos();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }
}
