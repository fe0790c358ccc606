package app.profile

import android.content.Context
import android.text.format.Formatter
import androidx.compose.runtime.MutableState
import app.mine.MineScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The change-password page's view model (AccountScreens.ChangePasswordScreen takes it). */
typealias ChangePasswordViewModel = EmptyViewModel

/** The feedback page's view model (AccountScreens.FeedbackScreen takes it). */
typealias FeedbackViewModel = EnabledViewModel

/** 确认修改 (DispatchAction kind 10): [changePasswordAction] with the three texts as typed. */
class ChangePasswordCoroutine(
    private val newPassword: String,
    private val confirmPassword: String,
    private val viewModel: ChangePasswordViewModel,
    private val oldPassword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        changePasswordAction(newPassword, confirmPassword, viewModel, oldPassword)
}

/** 提交 on the feedback page (DispatchAction kind 11): [submitFeedback] with the three texts as typed. */
class SubmitFeedback(
    private val viewModel: FeedbackViewModel,
    private val title: String,
    private val contact: String,
    private val content: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitFeedback(viewModel, title, contact, content)
}

/** 提交认证 (DispatchAction kind 12, while no picture uploads and nothing is sent): the ID card is sent. */
class RefreshCoroutine(private val viewModel: FlagsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = IdCardSubmitter(viewModel).submit()
}

/**
 * 清理缓存 (DispatchAction kind 9): the size of the cache folders (counted off the main thread) goes into
 * [sizeState] as text, then [dialogState] opens the confirmation that shows it.
 */
class CacheSizeLoader(
    private val context: Context,
    private val sizeState: MutableState<*>,
    private val dialogState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val bytes = withContext(Dispatchers.IO) {
            MineScreens.folderSize(context.cacheDir) + MineScreens.folderSize(context.externalCacheDir)
        }
        (sizeState as MutableState<Any?>).value = Formatter.formatShortFileSize(context, bytes)
        (dialogState as MutableState<Any?>).value = true
    }
}
