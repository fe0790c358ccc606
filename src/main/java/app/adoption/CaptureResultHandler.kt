package app.adoption

import android.content.Context
import androidx.compose.runtime.MutableState
import app.clue.SinglePhotoUploadTask
import app.pet.ImageUploadCoroutine
import app.pet.ImageUploadTask4
import app.pet.UploadFileTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拍照结果回调：成功时在协程中处理拍到的文件。
 */
internal class CaptureResultHandler(
    private val scope: CoroutineScope,
    private val fileState: MutableState<File?>,
    private val nameState: MutableState<String?>,
    private val pathState: MutableState<String?>,
    private val context: Context,
    private val kind: Int
) : (Boolean) -> Unit {

    /**
     * Same parameters with fileState and scope swapped, delegating to the primary constructor.
     */
    constructor(
        fileState: MutableState<File?>,
        scope: CoroutineScope,
        nameState: MutableState<String?>,
        pathState: MutableState<String?>,
        context: Context,
        kind: Int
    ) : this(scope, fileState, nameState, pathState, context, kind)

    override fun invoke(success: Boolean) {
        // The pending file is taken and its state cleared before branching, even on failure, so a
        // later result never reuses this file.
        val file = fileState.value
        fileState.value = null
        when (kind) {
            0 -> {
                // Nothing is launched when the capture failed or no file is pending.
                if (success && file != null) scope.launch(block = LiveRoomListener(null, nameState, pathState, context, file))
            }
            1 -> {
                if (success && file != null) scope.launch(block = SinglePhotoUploadTask(null, nameState, pathState, context, file))
            }
            2 -> {
                // Only kind 2 deletes the file on failure. The other kinds leave it in the cache.
                if (success && file != null) scope.launch(block = ImageUploadTask4(null, nameState, pathState, context, file))
                else file?.delete()
            }
            3 -> {
                if (success && file != null) scope.launch(block = UploadFileTask(null, nameState, pathState, context, file))
            }
            else -> {
                if (success && file != null) scope.launch(block = ImageUploadCoroutine(null, nameState, pathState, context, file))
            }
        }
    }
}
