/*
 * Mutable holder of a crop rectangle, an image rectangle and scale bounds.
 */
package app.media2;

import android.graphics.RectF;

public final class CropState {
    public RectF cropRect;
    public RectF imageRect;
    public float minScale;
    public float maxScale;
}
