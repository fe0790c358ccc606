package io.trtc.tuikit.atomicx.videopicker

import io.trtc.tuikit.atomicx.albumpicker.PickMediaType

/**
 * Picked media data model.
 *
 * @property id Unique identifier for the media.
 * @property mediaPath Local file path of the media.
 * @property mediaType Media type, see [PickMediaType] for details.
 * @property videoThumbnailPath Video thumbnail path.
 * @property isOrigin Whether the original image is used.
 */
data class VideoPickerModel(
    var id: ULong,
    val mediaPath: String? = null,
    val mediaType: PickMediaType = PickMediaType.IMAGE,
    val videoThumbnailPath: String? = null,
    val isOrigin: Boolean = false,
)
