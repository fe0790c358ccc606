/*
 * Receives a picked image and starts its upload in the given scope: pickKind 0 expects a Uri for
 * UploadUriTask, and any other kind expects a Bitmap for UploadBitmapTask.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImagePickedHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val pickKind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (pickKind == 0) {
            // A null value returns without starting an upload.
            val uri = value as Uri? ?: return
            scope.launch { UploadUriTask(context, uri, viewModel).run() }
            return
        }
        val bitmap = value as Bitmap? ?: return
        scope.launch { UploadBitmapTask(context, bitmap, viewModel).run() }
    }
}
