package app.common

import androidx.compose.runtime.MutableState

/** A menu's first button ([kind] 3, CommentBar's 举报): the menu in [state] closes and [onClick] gets [title] and [text]. */
class ItemClickAction(
    private val kind: Int,
    private val onClick: (String, String) -> Unit,
    private val title: String,
    private val text: String,
    private val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onClick(title, text)
    }
}
