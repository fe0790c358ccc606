/*
 * Static helpers around Android text layout, editor bounds and back-dispatch APIs. They construct
 * builders, measure and create BoringLayouts with fixed spacing, cast objects to back callbacks,
 * and register those callbacks at overlay priority.
 */
package text;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


public abstract class TextLayoutCompat {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // No metrics object is passed for reuse, and fallback line spacing is turned on. When the
        // text is not boring, isBoring returns null, so callers must handle null.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, (BoringLayout.Metrics) null);
    }

    public static BoringLayout createBoringLayout(CharSequence source, TextPaint textPaint, int i, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean add, TextUtils.TruncateAt truncateAt, int i2, boolean b) {
        // Line spacing is fixed at a multiplier of 1 with 0 extra, so only the metrics and the
        // caller's arguments affect the layout.
        return new BoringLayout(source, textPaint, i, alignment, 1.0f, 0.0f, metrics, add, truncateAt, i2, b);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // An object that is not an OnBackInvokedCallback throws ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallback) {
        // PRIORITY_OVERLAY makes this callback take precedence over callbacks registered at
        // default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
    }
}
