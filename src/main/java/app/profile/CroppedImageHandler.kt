package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * InputActionLambda's crop answer: uploads the cropped image [uri] as the avatar or the background ([key] "avatar" or
 * "bg") through imageUploadJob, with the same loading and result states.
 */
@Suppress("UNCHECKED_CAST")
class CroppedImageHandler(
    private val key: String,
    private val context: Context,
    private val loadingState: MutableState<*>,
    private val uri: Uri,
    private val avatarState: MutableState<*>,
    private val bgLoadingState: MutableState<*>,
    private val bgState: MutableState<*>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        imageUploadJob(
            key, context, loadingState as MutableState<Boolean>, uri, avatarState as MutableState<Any?>,
            bgLoadingState as MutableState<Boolean>, bgState as MutableState<Any?>,
        )
    }
}
