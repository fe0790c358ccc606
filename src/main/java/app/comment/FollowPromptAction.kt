package app.comment

import androidx.compose.runtime.MutableState

/** The ⋯ of a user page's header (UserHeaderComposable kind 0): the page's menu in [promptState] opens. */
class FollowPromptAction(
    private val promptState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        promptState.value = true
    }
}
