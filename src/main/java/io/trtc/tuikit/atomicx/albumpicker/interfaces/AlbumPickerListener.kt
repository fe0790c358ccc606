package io.trtc.tuikit.atomicx.albumpicker.interfaces

import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerModel

/** Told how many items were picked, then each item's progress as it is copied (1.0 when ready). */
interface AlbumPickerListener {
    fun onFinishedSelect(count: Int)
    fun onProgress(model: AlbumPickerModel, index: Int, progress: Double)
}
