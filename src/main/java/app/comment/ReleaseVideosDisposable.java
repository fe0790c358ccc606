package app.comment;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Any Throwable from releaseAllVideos goes to g8.a_2.w, so dispose never throws.
 */
public final class ReleaseVideosDisposable implements Z.F_2 {
    @Override
    public final void dispose() {
        try {
            GSYVideoManager.releaseAllVideos();
        } catch (Throwable th) {
            g8.a_2.w(th);
        }
    }
}
