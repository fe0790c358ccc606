/*
 * Starts a file pick by storing the config and listener in internal companion fields, shared by
 * every instance, and then launching FilePickerBridgeActivity. A second call before the first
 * finishes overwrites both fields.
 */
package io.trtc.tuikit.atomicx.filepicker.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.filepicker.AbstractFilePicker
import io.trtc.tuikit.atomicx.filepicker.FilePickerConfig
import io.trtc.tuikit.atomicx.filepicker.FilePickerListener

class SystemFilePicker: AbstractFilePicker {

    companion object {
        internal var filePickerConfig: FilePickerConfig? = null
        internal var filePickerListener: FilePickerListener? = null
    }

    override fun pickFiles(config: FilePickerConfig, listener: FilePickerListener) {
        filePickerListener = listener
        filePickerConfig = config
        val context: Context = ContextProvider.appContext
        val intent = Intent(context, FilePickerBridgeActivity::class.java)
        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
