package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The message input's members that app.profile.InputActionLambda calls under their minified names (MessageInputKt.q).
 * The kit's first body for them is not in the tree (its MessageInput here is written new), so each does what its
 * caller says of it.
 */
object MessageInputCalls {
    /** The input's boolean state change: [state] takes the new value, and the keyboard shows for true, hides for false. */
    @JvmStatic
    fun q(
        state: MutableState<Any?>, editText: AndroidEditTextState, keyboard: SoftwareKeyboardController?,
        second: MutableState<Any?>, third: MutableState<Any?>, fourth: MutableState<Any?>, fifth: MutableState<Any?>,
        sixth: MutableState<Any?>, value: Boolean,
    ) {
        state.value = value
        if (value) keyboard?.show() else keyboard?.hide()
    }
}
