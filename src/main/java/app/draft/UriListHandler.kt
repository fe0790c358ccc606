/*
 * Passes the picked Uri list, the view model and the context to activityResultLauncher, with a
 * flag that is false only for kind 0.
 */
package app.draft

import android.content.Context
import android.net.Uri
import app.media.activityResultLauncher

internal class UriListHandler(
    private val viewModel: EditorViewModel,
    private val context: Context,
    private val kind: Int,
) : (List<Uri>) -> Unit {
    override operator fun invoke(uris: List<Uri>) {
        activityResultLauncher(viewModel, context, uris, kind != 0)
    }
}
