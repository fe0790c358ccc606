package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

// The text sheet's lambda classes (DeferredSelectorAction, PickerResultHandler, ListItemHandler, SectionActionThunk) call these.

/** The text typed handed on, the keyboard put away. */
fun submitInput(keyboard: SoftwareKeyboardController?, onConfirm: (String) -> Unit, text: MutableState<TextFieldValue>): Any {
    keyboard?.hide()
    onConfirm(text.value.text)
    return Unit
}

/** The keyboard's done key: as the confirm button. */
fun onKeyboardDone(keyboard: SoftwareKeyboardController?, onConfirm: (String) -> Unit, text: MutableState<TextFieldValue>, scope: KeyboardActionScope): Any = submitInput(keyboard, onConfirm, text)

@JvmName("onCancelClick")
fun textInputCancelled(action: () -> Unit): Any { action(); return Unit }

object `TextInputBottomSheetKt$TextInputBottomSheet$1` {
    @JvmStatic fun onDismissRequest(action: () -> Unit): Any { action(); return Unit }
}

object `TextInputBottomSheetKt$TextInputBottomSheet$1$1$3$1` {
    /** The text confirmed: handed on, then the sheet closes. */
    @JvmStatic fun onConfirm(onDismiss: () -> Unit, onConfirm: (String) -> Unit, text: String): Any {
        onConfirm(text)
        onDismiss()
        return Unit
    }
}
