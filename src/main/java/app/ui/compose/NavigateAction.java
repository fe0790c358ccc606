/*
 * Runs as a no-argument action that replaces the shared image carousel's images with a one-element
 * list holding the captured URL, passing index 0.
 */
package app.ui.compose;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

public final class NavigateAction implements Function0 {

    public final int kind;

    public final String imageUrl;

    public NavigateAction(String str, int kind) {
        this.kind = kind;
        this.imageUrl = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.imageUrl;
        switch (this.kind) {
            case 0:
                // Kind 0 skips blank or empty URLs and leaves the carousel untouched; the default
                // branch sets the list even for a blank URL.
                if (!StringsKt.isBlank(str)) {
                    MutableState state = ImageCarousel.INSTANCE.getImages();
                    ImageCarousel.INSTANCE.setImages(0, CollectionsKt.listOf(str));
                }
                return unit;
            default:
                MutableState state = ImageCarousel.INSTANCE.getImages();
                ImageCarousel.INSTANCE.setImages(0, CollectionsKt.listOf(str));
                return unit;
        }
    }
}
