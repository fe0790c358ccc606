/*
 * Runs as a Runnable that reposts itself. Over mDurationMs it translates the image along a cubic
 * ease-out curve and, when mCheckMaxScale is false, also zooms around the crop rectangle's center.
 * It stops posting itself once the view reports that its corners wrap the crop bounds, once the
 * time runs out, or once the view has been collected.
 */
package app.crop.gesture;

import android.graphics.RectF;

import java.lang.ref.WeakReference;

import app.call.EventRegistry;

/**
 * Moves the image back towards the crop bounds, scaling it as well unless told not to.
 */
public final class ZoomAnimation implements Runnable {

    public final WeakReference<BaseCropImageView> mCropImageView;

    public final float mDestX;
    public final float mDestY;
    public final float mImageWidth;
    public final float mImageHeight;
    public final long mDurationMs;
    public final float mStartScale;
    public final float mDeltaScale;
    public final boolean mCheckMaxScale;
    public final long mStartTime;

    public ZoomAnimation(BaseCropImageView cropImageView, long durationMs, float centerX, float centerY
                         , float scale, float maxScale, float imageWidth, float imageHeight, boolean b) {
        mCropImageView = new WeakReference<>(cropImageView);

        mDurationMs = durationMs;
        mStartTime = System.currentTimeMillis();

        mImageWidth = centerX;
        mImageHeight = centerY;
        mDestX = scale;
        mDestY = maxScale;
        mStartScale = imageWidth;
        mDeltaScale = imageHeight;
        mCheckMaxScale = b;
    }

    @Override
    public void run() {
        BaseCropImageView cropImageView = mCropImageView.get();
        if (cropImageView == null) {
            return;
        }
        long now = System.currentTimeMillis();
        float currentMs = Math.min(mDurationMs, now - mStartTime);
        // This is a cubic ease-out from 0 to 1, e.g. with a 200 ms duration, 100 ms gives (0.5 -
        // 1) cubed plus 1, which is 0.875.
        float f = (currentMs / mDurationMs - 1); f = f * f * f + 1;
        float newX = mDestX * f;
        float newY = mDestY * f;
        float newScale = EventRegistry.interpolate(currentMs, mDeltaScale, (float) mDurationMs);

        if (currentMs < mDurationMs) {
            // Moves the center so its offset from (mImageWidth, mImageHeight) equals (newX, newY).
            // For example, with mImageWidth 100, a current center x of 110 and newX 30, it
            // translates by 20, to 130.
            cropImageView.postTranslate(newX - (cropImageView.mCurrentImageCenter[0] - mImageWidth), newY - (cropImageView.mCurrentImageCenter[1] - mImageHeight));
            if (!mCheckMaxScale) {
                RectF cropRect = cropImageView.mCropRect;
                cropImageView.zoomInImage(mStartScale + newScale, cropRect.centerX(), cropRect.centerY());
            }
            if (!cropImageView.isImageWrapCropBounds(cropImageView.mCurrentImageCorners)) {
                cropImageView.post(this);
            }
        }
    }
}
