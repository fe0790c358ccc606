package io.trtc.tuikit.atomicx.videopicker

/** What the video picker offers: how many at most, the grid's columns and its accent colour. */
data class VideoPickerConfig(
    val maxCount: Int = 9,
    val gridCount: Int = 4,
    val primaryColor: String? = null,
)

/** Told how many videos were picked, then each one's progress as it is copied (1.0 when ready). */
interface VideoPickerListener {
    fun onFinishedSelect(count: Int)
    fun onProgress(model: VideoPickerModel, index: Int, progress: Double)
}
