package io.trtc.tuikit.atomicx.albumpicker

/** Pictures, videos, or both. */
enum class PickMode { IMAGE, VIDEO, ALL }

enum class PickMediaType { IMAGE, VIDEO }

/** What the album picker offers: which media, how many at most, the grid's columns and its accent colour. */
data class AlbumPickerConfig(
    val pickMode: PickMode = PickMode.ALL,
    val maxCount: Int = 9,
    val gridCount: Int = 4,
    val primaryColor: String? = null,
)

/** One picked item, as a file in the app's cache. */
data class AlbumPickerModel(
    var id: ULong,
    val mediaPath: String? = null,
    val mediaType: PickMediaType = PickMediaType.IMAGE,
    val videoThumbnailPath: String? = null,
    val isOrigin: Boolean = false,
)
