/*
 * The dialog buttons of CacheSettingsContent that no file held, written from its calls: each button has only
 * the dialog's shown state, so 取消 and 确认 close the dialog (the kinds are R8's numbers of the merged lambdas).
 */
package app.comment

import androidx.compose.runtime.MutableState

/** Closes the dialog whose shown state is [state] (kinds 0 and 15-17 取消, 3-5 确认). */
class CancelApplicationAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}

/** 取消 of a dialog (kinds 2 and 4): closes it. */
class LiveInfoStore(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}

/** The reply target the comment input's placeholder names (回复 X：). */
internal typealias CommentItem = CommentReplyTarget

internal val CommentItem.userName: String get() = replyToNickName
