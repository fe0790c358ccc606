/*
 * Applies pinch scaling to a GestureCropImageView around its stored midpoint.
 */
package app.crop.gesture;

import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * Handles scale gestures on a GestureCropImageView.
 */
public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final GestureCropImageView cropView;

    public CropScaleListener(GestureCropImageView view) {
        this.cropView = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float scaleFactor = detector.getScaleFactor();
        cropView.postScale(scaleFactor, cropView.mMidPntX, cropView.mMidPntY);
        // Returning true makes the detector measure the next factor from this event, so each
        // postScale applies only the change since the last one.
        return true;
    }
}
