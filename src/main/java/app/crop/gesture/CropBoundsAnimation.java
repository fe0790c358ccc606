/*
 * Runs as a Runnable that reposts itself on the crop view. Each run clamps the elapsed time to 200
 * ms, zooms around the stored point, and posts again until the time is up. The WeakReference ends
 * the chain once the view has been collected.
 */
package app.crop.gesture;

import java.lang.ref.WeakReference;

import app.call.EventRegistry;

/**
 * Zooms the image to a target scale around a point, then wraps it to the crop bounds.
 */
public final class CropBoundsAnimation implements Runnable {

    public final WeakReference<BaseCropImageView> mCropImageView;

    public final long mDurationMs = 200L;
    public final float mDestX;
    public final float mDestY;
    public final long mStartTime;
    public final float mStartScale;
    public final float mDeltaScale;

    public CropBoundsAnimation(BaseCropImageView cropImageView, float startScale, float distanceScale, float destX, float destY) {
        mCropImageView = new WeakReference<>(cropImageView);

        mStartTime = System.currentTimeMillis();
        mStartScale = startScale;
        mDeltaScale = distanceScale;
        mDestX = destX;
        mDestY = destY;
    }

    @Override
    public void run() {
        BaseCropImageView cropImageView = mCropImageView.get();
        if (cropImageView == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Clamping makes the last frame read exactly 200, e.g. 230 ms elapsed becomes 200, which
        // picks the final branch.
        float currentMs = Math.min(mDurationMs, now - mStartTime);
        float newScale = EventRegistry.interpolate(currentMs, mDeltaScale, (float) mDurationMs);
        if (currentMs < mDurationMs) {
            // The scale is set as mStartScale plus an interpolated share of mDeltaScale, not as a
            // step from the previous frame.
            cropImageView.zoomInImage(mStartScale + newScale, mDestX, mDestY);
            cropImageView.post(this);
        } else {
            cropImageView.setImageToWrapCropBounds(true);
        }
    }
}
