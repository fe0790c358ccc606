/*
 * Holds one shared Compose state for the image preview, which readers observe. setImages drops
 * blank URLs, ignores calls that leave none, and clamps the start index.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ImageCarousel {
    private val imagesState = mutableStateOf<ImagePreviewState?>(null)

    val images: MutableState<ImagePreviewState?>
        get() = imagesState

    fun setImages(initialIndex: Int, images: List<String>) {
        val urls = images.filterNot { it.isBlank() }
        if (urls.isEmpty()) {
            return
        }

        // With three non-blank URLs, index 5 opens at 2 and index -1 opens at 0.
        imagesState.value = ImagePreviewState(
            ArrayList(urls),
            initialIndex.coerceIn(0, urls.lastIndex),
        )
    }
}
