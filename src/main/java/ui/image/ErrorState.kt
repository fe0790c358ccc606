package ui.image

import androidx.compose.ui.graphics.painter.Painter
import coil3.request.ErrorResult

/**
 * A state representing an image error.
 *
 * @param painter The image to draw.
 * @param result The [ErrorResult] that resulted in this state.
 */
data class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult
) : ImageState {

    /**
     * The name is shortened to "Error". A null painter means there is nothing to draw.
     */
    override fun toString() = "Error(painter=$painter, result=$result)"
}
