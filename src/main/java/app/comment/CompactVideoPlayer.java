/*
 * Subclasses StandardGSYVideoPlayer so that after each UI-state transition in the base class, the
 * top bar, bottom bar, bottom progress bar and lock button are hidden again. The only control left
 * is a start button, which appears in one playback state. Every override calls super first and
 * then hideControls, so the library's own visibility changes run and are then overridden.
 */
package app.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class CompactVideoPlayer extends StandardGSYVideoPlayer {
    public CompactVideoPlayer(Context context) {
        super(context);
    }

    /**
     * super must run before hideControls; in the reverse order the base class could show widgets
     * again after they were hidden.
     */
    @Override
    public final void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideControls();
    }

    @Override
    public final void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideControls();
    }

    @Override
    public final void changeUiToError() {
        super.changeUiToError();
        hideControls();
    }

    @Override
    public final void changeUiToNormal() {
        super.changeUiToNormal();
        hideControls();
    }

    @Override
    public final void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        hideControls();
    }

    @Override
    public final void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideControls();
    }

    @Override
    public final void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        hideControls();
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        hideControls();
    }

    @Override
    public final void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        hideControls();
    }

    @Override
    public final void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideControls();
    }

    @Override
    public final void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hideControls();
    }

    @Override
    public final void hideAllWidget() {
        super.hideAllWidget();
        hideControls();
    }

    /**
     * Sets the four chrome views to GONE and shows mStartButton only while getCurrentState()
     * returns 5. For any other state, such as 2, the start button is set to GONE like the rest.
     */
    public final void hideControls() {
        try {
            View view = this.mTopContainer;
            // Each view is skipped when it is null.
            int i = View.GONE;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = this.mBottomContainer;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            View view3 = this.mBottomProgressBar;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            ImageView imageView = this.mLockScreen;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            View view4 = this.mStartButton;
            if (view4 != null) {
                if (getCurrentState() == 5) {
                    i = View.VISIBLE;
                }
                view4.setVisibility(i);
            }
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }
}
