package app.ui.widget

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.article.DeleteWithCallbackCoroutine
import app.article.PublishViewModel
import app.comment.CallbackWrapper
import app.comment.CommentViewModel2
import app.comment.DeleteWorkRunner
import app.comment.InputViewModel
import app.comment.deleteCommentWithCallback
import kotlinx.coroutines.launch

/**
 * The click of a dialog's button ([app.ui.compose2.ComposeLambda] kinds 0, 1, 3 and 6); [kind] picks the job:
 * 1 hands the three texts held in the states to the callback; 2, 5 and the others close the dialog ([state] to
 * false) and delete the comment, the work or the article comment [param] names, [extra] running after a success.
 */
@Suppress("UNCHECKED_CAST")
class ButtonAction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
    private val param: Any?,
    private val extra: Any?,
) : () -> Unit {

    constructor(kind: Int, state: MutableState<*>, param: MutableState<*>, target: Any?, extra: Any?) :
        this(kind, target, state, param, extra)

    constructor(state: MutableState<*>, target: Any?, param: Any?, extra: Any?, kind: Int) :
        this(kind, target, state, param, extra)

    override fun invoke() {
        when (kind) {
            1 -> (target as (String, String, String) -> Any?).invoke(
                (state as MutableState<String>).value, (param as MutableState<String>).value, (extra as MutableState<String>).value,
            )
            // 关闭弹窗后删除评论
            2 -> {
                (state as MutableState<Boolean>).value = false
                val viewModel = target as InputViewModel
                viewModel.viewModelScope.launch { deleteCommentWithCallback(param as String, viewModel, CallbackWrapper(1, extra as () -> Unit)) }
            }
            // 关闭弹窗后删除作品
            5 -> {
                (state as MutableState<Boolean>).value = false
                val viewModel = target as CommentViewModel2
                viewModel.viewModelScope.launch { DeleteWorkRunner(param as String, viewModel, CallbackWrapper(5, extra as () -> Unit)).run() }
            }
            // 关闭弹窗后按 wid 删除
            else -> {
                (state as MutableState<Boolean>).value = false
                val viewModel = target as PublishViewModel
                viewModel.viewModelScope.launch { viewModel.DeleteWithCallbackCoroutine(param as String, extra as () -> Unit) }
            }
        }
    }
}
