package ui.image

import androidx.compose.ui.graphics.painter.Painter

/**
 * A state indicating that an image is being loaded.
 *
 * @param painter The image to draw.
 */
data class LoadingState(
    override val painter: Painter?
) : ImageState {

    /**
     * The name is shortened to "Loading". A null painter means nothing is drawn while loading.
     */
    override fun toString() = "Loading(painter=$painter)"
}
