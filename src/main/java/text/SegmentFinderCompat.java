/*
 * Thin static wrappers around Android text segment APIs: one builds a grapheme-cluster segment
 * finder, and one casts an object to SegmentFinder.
 */
package text;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class SegmentFinderCompat {

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * An object that is not a SegmentFinder throws ClassCastException here.
     */
    public static SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void noOp() {
    }
}
