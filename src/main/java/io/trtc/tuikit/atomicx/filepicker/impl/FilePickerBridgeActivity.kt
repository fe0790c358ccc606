/*
 * Reads the pending request from SystemFilePicker's shared config and listener, launches the
 * system multi-document picker, and passes the result to the listener before finishing. The
 * listener is cleared before it is called, so each request is answered at most once.
 */
package io.trtc.tuikit.atomicx.filepicker.impl

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/** Opens the system's document picker for the pending request, reports the result and closes. */
class FilePickerBridgeActivity : ComponentActivity() {
    /**
     * The launcher is registered as a field initializer, because the Activity Result API requires
     * registration before the activity starts.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris -> onPicked(uris) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the picker launch is still pending and its result comes back through
        // the registered callback, so it is not launched again.
        if (savedInstanceState != null) return
        val types = SystemFilePicker.filePickerConfig?.allowedMimeType?.takeIf { it.isNotEmpty() } ?: listOf("*/*")
        picker.launch(types.toTypedArray())
    }

    private fun onPicked(uris: List<Uri>) {
        val listener = SystemFilePicker.filePickerListener
        SystemFilePicker.filePickerListener = null
        // With no max count, every URI is kept; with five picked and a max count of 3, the first
        // three are kept.
        val max = SystemFilePicker.filePickerConfig?.maxCount ?: uris.size
        if (uris.isEmpty()) listener?.onCanceled() else listener?.onPicked(uris.take(max))
        finish()
    }
}
