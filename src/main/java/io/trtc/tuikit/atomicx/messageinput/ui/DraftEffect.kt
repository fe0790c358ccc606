package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModel

/** The input's draft effect under R8's name (app.cart.ActionLambda kind 16): on leaving, DraftOnDispose keeps the text as the draft. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun b(editTextState: AndroidEditTextState, viewModel: MessageInputViewModel, inputText: MutableState<*>, scope: DisposableEffectScope): DisposableEffectResult =
    DraftOnDispose(editTextState, viewModel, inputText as MutableState<String>)
