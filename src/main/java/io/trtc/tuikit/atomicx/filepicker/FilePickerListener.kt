package io.trtc.tuikit.atomicx.filepicker

import android.net.Uri

/** Told the files picked, or that the picker was closed without a choice. */
interface FilePickerListener {
    fun onPicked(result: List<Uri>)
    fun onCanceled()
}

/** Something that lets the user pick files. */
interface AbstractFilePicker {
    fun pickFiles(config: FilePickerConfig, listener: FilePickerListener)
}
