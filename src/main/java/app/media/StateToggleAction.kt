package app.media

import androidx.compose.runtime.MutableState

/** A menu's picture button ([kind] 5, CommentBar's): the menu in [menuState] closes and the picture in [imageState] is let go. */
class StateToggleAction(
    private val menuState: MutableState<Any?>,
    private val imageState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        imageState.value = null
    }
}
