/*
 * Single entry point for media picking that forwards every request to one shared AlbumPickerImpl,
 * using a default config when none is given.
 */
package io.trtc.tuikit.atomicx.albumpicker

import io.trtc.tuikit.atomicx.albumpicker.impl.AlbumPickerImpl
import io.trtc.tuikit.atomicx.albumpicker.interfaces.AlbumPickerListener

object AlbumPicker {

    private val instance = AlbumPickerImpl()

    fun pickMedia(
        config: AlbumPickerConfig = AlbumPickerConfig(),
        listener: AlbumPickerListener
    ) {
        instance.pickMedia(config, listener)
    }
}
