/*
 * When the composable is disposed, this releases the editor state and saves the current inputText
 * value as the view model's draft.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModel

class DraftOnDispose(
    private val editTextState: AndroidEditTextState,
    private val messageInputViewModel: MessageInputViewModel,
    private val inputText: MutableState<String>,
) : DisposableEffectResult {
    override fun dispose() {
        editTextState.dispose()
        // The draft comes from inputText, not from the editor, so it holds whatever was last
        // copied into that state.
        messageInputViewModel.draft = inputText.value
    }

}
