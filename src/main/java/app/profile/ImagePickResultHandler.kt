/*
 * Turns a true outcome into a crop of the pending temp file and ignores a false one. The file
 * comes from tempFileState, which the caller fills before the callback fires, and every call
 * empties it. The file becomes a content URI and goes to one of two crop helpers. The launcher,
 * pickedUriState and imageState are only passed on to that crop call.
 */
package app.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.composeui.AccountScreens
import app.mine.MineScreens
import java.io.File

/**
 * kind picks the crop path; the constructor is private, so only the two public constructors below
 * set it, to 0 or 1.
 */
class ImagePickResultHandler private constructor(
    private val tempFileState: MutableState<File?>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val pickedUriState: MutableState<Any?>,
    private val imageState: MutableState<Any?>,
    private val kind: Int
) : Function1<Boolean, Unit> {

    /**
     * Context after tempFileState selects kind 0, the MineScreens crop.
     */
    constructor(
        tempFileState: MutableState<File?>,
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        pickedUriState: MutableState<Any?>,
        imageState: MutableState<Any?>
    ) : this(tempFileState, context, launcher, pickedUriState, imageState, 0)

    /**
     * The same arguments with context first select kind 1, the AccountScreens crop tagged
     * "avatar".
     */
    constructor(
        context: Context,
        tempFileState: MutableState<File?>,
        launcher: ManagedActivityResultLauncher<*, *>,
        pickedUriState: MutableState<Any?>,
        imageState: MutableState<Any?>
    ) : this(tempFileState, context, launcher, pickedUriState, imageState, 1)

    override fun invoke(success: Boolean) {

        if (kind==0) {
            val file = tempFileState.value
            // The state is cleared before success is checked, so a failed or repeated callback
            // never reuses a stale file; a second call sees null and returns.
            tempFileState.value = null
            if (!success || file == null) {
                return
            }
            // The authority is the package name plus ".fileprovider", so it must match the
            // provider declared for this app; a file outside that provider's configured paths
            // makes this call throw.
            val uri = FileProvider
                .getUriForFile(context, context.packageName + ".fileprovider", file)
            MineScreens.launchCrop(
                context,
                launcher,
                pickedUriState,
                imageState,
                uri,
                1.0f,
                1.0f,
                1
            )
        } else if (true) {
            // Any kind other than 0 lands here; the steps match the branch above except for the
            // crop helper and its last argument.
            val file = tempFileState.value
            tempFileState.value = null
            if (!success || file == null) {
                return
            }
            val uri = FileProvider
                .getUriForFile(context, context.packageName + ".fileprovider", file)
            AccountScreens.launchCrop(
                context,
                launcher,
                pickedUriState,
                imageState,
                uri,
                1.0f,
                1.0f,
                "avatar"
            )
        }

    }
}
