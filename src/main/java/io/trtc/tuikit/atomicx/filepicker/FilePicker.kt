package io.trtc.tuikit.atomicx.filepicker

import io.trtc.tuikit.atomicx.filepicker.impl.SystemFilePicker

object FilePicker {

    /**
     * One shared picker serves every caller, so pending state lives in its companion fields.
     */
    private val instance = SystemFilePicker()

    /**
     * Selects files.
     *
     * @param config configuration for the file picker, defaults to FilePickerConfig()
     * @param listener listener for the file picker result
     */
    fun pickFiles(config: FilePickerConfig = FilePickerConfig(), listener: FilePickerListener) {
        instance.pickFiles(config, listener)
    }
}
