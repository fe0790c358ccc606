/*
 * Static one-line wrappers, each forwarding to a single platform text-layout or image-decoder
 * call.
 */
package app.gallara.bridge;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Small text and graphics API helpers.
 */
public abstract class TextCompat {
    public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void clearPostProcessor(ImageDecoder decoder) {
        // Passing null removes any post processor previously set on the decoder.
        decoder.setPostProcessor(null);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void applyLineSpacingFallback(StaticLayout.Builder builder, boolean enabled) {
        builder.setUseLineSpacingFromFallbacks(enabled);
    }
}
