/*
 * Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop, not served here): the crop view
 * that the fingers move. Its gestures go to the app's listeners (app.crop.gesture: CropGestureListener
 * for double tap and drag, CropScaleListener for pinch); lifting the finger eases the image back over
 * the crop frame. See README "Stand-ins (stubs/)".
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.crop.gesture.BaseCropImageView;
import app.crop.gesture.CropGestureListener;
import app.crop.gesture.CropScaleListener;

public class GestureCropImageView extends BaseCropImageView {
    /** The point between the two fingers of a pinch, which the scale listener zooms around. */
    public float mMidPntX, mMidPntY;
    /** The double-tap zoom running (CropBoundsAnimation), stopped when a finger comes down. */
    public Runnable mZoomImageToPositionRunnable;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public GestureCropImageView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new CropGestureListener(this), null, true);
        mScaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mZoomImageToPositionRunnable);
            cancelWrapAnimation();
        }
        if (event.getPointerCount() > 1) {
            mMidPntX = (event.getX(0) + event.getX(1)) / 2f;
            mMidPntY = (event.getY(0) + event.getY(1)) / 2f;
        }
        mGestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /** A double tap zooms a fifth of the way (in scale steps) from the smallest to the largest scale. */
    public float getDoubleTapTargetScale() {
        return getCurrentScale() * (float) Math.pow(getMaxScale() / getMinScale(), 1.0 / 5);
    }
}
