/*
 * Value holder for an image list and a starting index, with equality, hashing and a
 * PreviewState(images=..., initialIndex=...) string all derived from both fields.
 */
package app.ui.compose;

import java.util.ArrayList;

public final class ImagePreviewState {
    public final ArrayList<String> images;
    public final int initialIndex;

    public ImagePreviewState(ArrayList<String> list, int i) {
        this.images = list;
        this.initialIndex = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePreviewState)) {
            return false;
        }
        ImagePreviewState imagePreviewState = (ImagePreviewState) obj;
        return this.images.equals(imagePreviewState.images) && this.initialIndex == imagePreviewState.initialIndex;
    }

    public final int hashCode() {
        // Computes 31 times the list hash plus the index; an empty list (hash 1) with index 2
        // gives 33. A null images list throws here and in equals.
        return Integer.hashCode(this.initialIndex) + (this.images.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PreviewState(images=");
        sb2.append(this.images);
        sb2.append(", initialIndex=");
        return app.adoption.ErrorFormatter.appendField(sb2, this.initialIndex, ")");
    }
}
