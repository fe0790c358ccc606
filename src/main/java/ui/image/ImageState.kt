package ui.image

import androidx.compose.ui.graphics.painter.Painter

/** The state of an image load: what to draw now (LoadingState, SuccessState, ErrorState). */
interface ImageState {
    val painter: Painter?
}
