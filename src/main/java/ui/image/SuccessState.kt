package ui.image

import androidx.compose.ui.graphics.painter.Painter
import coil3.request.SuccessResult

/**
 * A state representing a successful image load.
 *
 * @param painter The image to draw.
 * @param result The [SuccessResult] that resulted in this state.
 */
data class SuccessState(
    override val painter: Painter,
    val result: SuccessResult
) : ImageState {

    /**
     * The painter is never null here, unlike the loading and error states.
     */
    override fun toString() = "Success(painter=$painter, result=$result)"
}
