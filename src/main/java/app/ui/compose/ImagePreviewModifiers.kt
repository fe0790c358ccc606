package app.ui.compose

import androidx.compose.ui.Modifier

/** [previewOnClick] for callers that name it through an object. */
object ImagePreviewModifiers {
    /** [modifier] that opens the full-screen preview of [images] at [index] when tapped. */
    @Suppress("UNCHECKED_CAST")
    fun previewModifier(modifier: Modifier, images: List<*>, index: Int): Modifier =
        modifier.previewOnClick(images as List<String>, index)
}
