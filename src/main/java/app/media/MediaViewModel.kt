package app.media

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.compose.ActionViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The media of a page that picks pictures from the album or takes them with the camera (app.comment.ScreenLambda kinds 1 and 2). */
class MediaViewModel : ActionViewModel()

/**
 * The album's pictures picked (ScreenLambda kind 1): each is copied into the app's cache and its file's path added to
 * [media]'s list; one that cannot be read is left out, and [viewModel] says so.
 */
@Suppress("UNCHECKED_CAST")
class ImportUrisJob(
    private val uris: List<*>,
    private val media: MutableState<*>,
    private val viewModel: MediaViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val paths = withContext(Dispatchers.IO) {
            uris.mapNotNull { uri ->
                runCatching {
                    val file = File(context.cacheDir, "media_" + System.nanoTime() + ".jpg")
                    context.contentResolver.openInputStream(uri as Uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                    file.path
                }.getOrNull()
            }
        }
        if (paths.size < uris.size) viewModel.emitString("图片读取失败")
        (media as MutableState<List<Any?>>).value = (media.value as List<Any?>? ?: emptyList()) + paths
    }
}

/** The camera's picture taken (ScreenLambda kind 2): its file's path is added to [media]'s list. */
@Suppress("UNCHECKED_CAST")
class SaveCapturedFileJob(
    private val media: MutableState<*>,
    private val file: File,
    private val viewModel: MediaViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!file.exists() || file.length() == 0L) {
            viewModel.emitString("拍照失败")
            return
        }
        (media as MutableState<List<Any?>>).value = (media.value as List<Any?>? ?: emptyList()) + file.path
    }
}
