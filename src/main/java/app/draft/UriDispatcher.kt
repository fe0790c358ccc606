/*
 * Forwards each Uri to request on firstHandler when useFirst is true, otherwise on secondHandler.
 * The choice is fixed when the object is built.
 */
package app.draft

import android.net.Uri
import app.permission.PermissionHelper

internal class UriDispatcher(
    private val useFirst: Boolean,
    private val firstHandler: PermissionHelper,
    private val secondHandler: PermissionHelper,
) : (Uri) -> Unit {
    override operator fun invoke(uri: Uri) {
        (if (useFirst) firstHandler else secondHandler).request(uri)
    }
}
