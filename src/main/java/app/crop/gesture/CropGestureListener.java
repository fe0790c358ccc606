/*
 * Turns double taps into an animated zoom and scrolls into translations on a GestureCropImageView.
 */
package app.crop.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * Handles double tap and scroll gestures on a GestureCropImageView.
 */
public final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureCropImageView cropView;

    public CropGestureListener(GestureCropImageView view) {
        this.cropView = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float targetScale = cropView.getDoubleTapTargetScale();
        // Caps the target at the max scale, e.g. a target of 4 with a max of 3 gives 3, so from a
        // scale of 1 the delta is 2. A current scale above the target gives a negative delta,
        // which zooms out.
        if (targetScale > cropView.getMaxScale()) {
            targetScale = cropView.getMaxScale();
        }

        float currentScale = cropView.getCurrentScale();
        float deltaScale = targetScale - currentScale;
        cropView.post(cropView.mZoomImageToPositionRunnable = new CropBoundsAnimation(
                cropView, currentScale, deltaScale, e.getX(), e.getY()));
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // GestureDetector reports distance as previous minus current position, so negating it
        // moves the image with the finger.
        cropView.postTranslate(-distanceX, -distanceY);
        return true;
    }
}
