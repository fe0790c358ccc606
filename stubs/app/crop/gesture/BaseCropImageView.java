/*
 * Stand-in for uCrop's CropImageView with its TransformImageView (com.yalantis:ucrop, not served
 * here), under the name the app's gesture classes give it (app.crop.gesture: CropBoundsAnimation,
 * ZoomAnimation). An ImageView whose matrix places the bitmap under a centred crop frame: scaled and
 * moved by the gestures, kept between its smallest scale (the image just covers the frame) and ten
 * times that, eased back over the frame (ZoomAnimation) when it leaves part of it empty.
 * getCroppedBitmap cuts the framed part out of the bitmap. No rotation. See README "Stand-ins (stubs/)".
 */
package app.crop.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

public class BaseCropImageView extends ImageView {
    /** The image's corners (x, y four times) and centre on the view, as the matrix places them. */
    public final float[] mCurrentImageCorners = new float[8];
    public final float[] mCurrentImageCenter = new float[2];
    /** The crop frame on the view. */
    public final RectF mCropRect = new RectF();

    private final Matrix mCurrentImageMatrix = new Matrix();
    private float[] mInitialImageCorners = new float[8];
    private float[] mInitialImageCenter = new float[2];
    private float mTargetAspectRatio;
    private float mMinScale = 1f;
    private float mMaxScale = 10f;
    private Bitmap mBitmap;
    private Runnable mWrapCropBoundsRunnable;

    public BaseCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** The frame's width over its height; 0 keeps the image's own. */
    public void setTargetAspectRatio(float ratio) {
        mTargetAspectRatio = ratio;
        setupCropBounds();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        mInitialImageCorners = new float[]{0, 0, w, 0, w, h, 0, h};
        mInitialImageCenter = new float[]{w / 2f, h / 2f};
        setupCropBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setupCropBounds();
        }
    }

    /** The largest frame of the ratio inside the view, with the image centred under it and just covering it. */
    private void setupCropBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float ratio = mTargetAspectRatio > 0f ? mTargetAspectRatio : (float) mBitmap.getWidth() / mBitmap.getHeight();
        float frameWidth = width, frameHeight = width / ratio;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - frameWidth) / 2f, top = getPaddingTop() + (height - frameHeight) / 2f;
        mCropRect.set(left, top, left + frameWidth, top + frameHeight);
        float scale = Math.max(frameWidth / mBitmap.getWidth(), frameHeight / mBitmap.getHeight());
        mMinScale = scale;
        mMaxScale = scale * 10f;
        mCurrentImageMatrix.setScale(scale, scale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2f, mCropRect.centerY() - mBitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners);
        mCurrentImageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter);
        setImageMatrix(mCurrentImageMatrix);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            applyMatrix();
        }
    }

    /** Scales around (px, py) unless that would pass the largest or the smallest scale. */
    public void postScale(float deltaScale, float px, float py) {
        float scale = getCurrentScale() * deltaScale;
        if ((deltaScale > 1f && scale <= mMaxScale) || (deltaScale < 1f && scale >= mMinScale)) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyMatrix();
        }
    }

    /** Scales to [scale] around (centerX, centerY), up to the largest scale. */
    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= mMaxScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Whether the image with these corners covers the whole frame. */
    public boolean isImageWrapCropBounds(float[] imageCorners) {
        return bounds(imageCorners).contains(mCropRect);
    }

    private static RectF bounds(float[] corners) {
        RectF rect = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            rect.union(corners[i], corners[i + 1]);
        }
        return rect;
    }

    /**
     * Brings the image back over the whole frame: moved to the frame's centre, or where moving alone
     * does not cover it, scaled up as well; eased over half a second when [animate].
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (mBitmap == null || mCropRect.isEmpty() || isImageWrapCropBounds(mCurrentImageCorners)) {
            return;
        }
        float currentX = mCurrentImageCenter[0], currentY = mCurrentImageCenter[1];
        float currentScale = getCurrentScale();
        float deltaX = mCropRect.centerX() - currentX, deltaY = mCropRect.centerY() - currentY;
        float deltaScale = 0f;
        Matrix moved = new Matrix(mCurrentImageMatrix);
        moved.postTranslate(deltaX, deltaY);
        float[] movedCorners = new float[8];
        moved.mapPoints(movedCorners, mInitialImageCorners);
        boolean wrapsAfterTranslate = isImageWrapCropBounds(movedCorners);
        if (wrapsAfterTranslate) {
            // the least move that covers the frame
            RectF image = bounds(mCurrentImageCorners);
            deltaX = -(Math.max(0f, image.left - mCropRect.left) + Math.min(0f, image.right - mCropRect.right));
            deltaY = -(Math.max(0f, image.top - mCropRect.top) + Math.min(0f, image.bottom - mCropRect.bottom));
        } else {
            RectF image = bounds(mCurrentImageCorners);
            deltaScale = Math.max(mCropRect.width() / image.width(), mCropRect.height() / image.height()) * currentScale - currentScale;
        }
        if (animate) {
            post(mWrapCropBoundsRunnable = new ZoomAnimation(this, 500L, currentX, currentY, deltaX, deltaY, currentScale, deltaScale, wrapsAfterTranslate));
        } else {
            postTranslate(deltaX, deltaY);
            if (!wrapsAfterTranslate) {
                zoomInImage(currentScale + deltaScale, mCropRect.centerX(), mCropRect.centerY());
            }
        }
    }

    public void cancelWrapAnimation() {
        removeCallbacks(mWrapCropBoundsRunnable);
    }

    /** The part of the bitmap under the frame, as placed now; null before the view is laid out. */
    public Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        if (mBitmap == null || mCropRect.isEmpty() || !mCurrentImageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(mCropRect);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left)), top = Math.max(0, Math.round(source.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(source.right)), bottom = Math.min(mBitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }
}
