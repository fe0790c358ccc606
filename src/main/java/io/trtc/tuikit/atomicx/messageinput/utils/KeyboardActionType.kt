package io.trtc.tuikit.atomicx.messageinput.utils

/** Where the soft keyboard is: coming up, up, going down or down. */
sealed class KeyboardActionType {
    object Showing : KeyboardActionType()
    object Showed : KeyboardActionType()
    object Hiding : KeyboardActionType()
    object Hided : KeyboardActionType()
}
