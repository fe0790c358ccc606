package app.media2;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Holds source and output locations, each as both a Uri and a path, plus compression format,
 * quality and output size; unset fields stay null or zero.
 */
public final class SaveOptions {
    public Bitmap.CompressFormat format;
    public int quality;
    public Uri sourceUri;
    public String sourcePath;
    public Uri outputUri;
    public String outputPath;
    public int outputWidth;
    public int outputHeight;
}
