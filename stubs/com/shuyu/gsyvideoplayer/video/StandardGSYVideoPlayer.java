// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the video player SDK is not served): the
// control views (top and bottom bars, progress, lock, start button, title, back, fullscreen) over
// the media3 playback of GSYVideoView; each state change calls its changeUiTo* method.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Lays out its control views in code over the ExoPlayer surface, where the library inflates a
 * layout, and setStateAndUi shows or hides them for each state. There is no gesture handling, no
 * timer that hides the controls and no full-screen window, unlike GSYVideoPlayer.
 */
public class StandardGSYVideoPlayer extends GSYVideoView {
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    /**
     * These flags are only stored, and nothing in this stub reads them. In GSYVideoPlayer they
     * switch the touch gestures and the mobile-network warning.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedShowWifiTip = true;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        mTopContainer = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mTitleTextView = new TextView(context);
        mTopContainer.addView(mBackButton);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        mBottomContainer = new LinearLayout(context);
        mFullscreenButton = new ImageView(context);
        mBottomContainer.addView(mFullscreenButton);
        addView(mBottomContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        mLockScreen = new ImageView(context);
        addView(mLockScreen, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_VERTICAL));
        TextView start = new TextView(context);
        start.setText("▶");
        start.setOnClickListener(v -> {
            if (getCurrentState() == CURRENT_STATE_PAUSE) onVideoResume();
            else if (getCurrentState() == CURRENT_STATE_PLAYING) onVideoPause();
            else startPlayLogic();
        });
        mStartButton = start;
        addView(mStartButton, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    /** The player in use: this one (the stand-in has no full-screen copy). */
    public StandardGSYVideoPlayer getCurrentPlayer() { return this; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public void setIsTouchWigetFull(boolean isTouchWigetFull) { mIsTouchWigetFull = isTouchWigetFull; }
    public void setNeedShowWifiTip(boolean needShowWifiTip) { mNeedShowWifiTip = needShowWifiTip; }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mStartButton == null) return;
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
            default: break;
        }
    }

    private void showControls(boolean show) {
        int v = show ? View.VISIBLE : View.GONE;
        mTopContainer.setVisibility(v);
        mBottomContainer.setVisibility(v);
        mStartButton.setVisibility(v);
    }

    public void changeUiToNormal() { showControls(true); }
    public void changeUiToPreparingShow() { showControls(true); }
    public void changeUiToPlayingShow() { showControls(true); }
    public void changeUiToPlayingClear() { showControls(false); }
    public void changeUiToPauseShow() { showControls(true); }
    public void changeUiToPauseClear() { showControls(false); }
    public void changeUiToPlayingBufferingShow() { showControls(true); }
    public void changeUiToPlayingBufferingClear() { showControls(false); }
    public void changeUiToCompleteShow() { showControls(true); }
    public void changeUiToCompleteClear() { showControls(false); }
    public void changeUiToError() { showControls(true); }
    public void hideAllWidget() { showControls(false); }
}
