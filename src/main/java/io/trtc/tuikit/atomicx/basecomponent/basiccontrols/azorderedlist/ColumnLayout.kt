package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutInput

/**
 * The layout callback of a column's text (app.chat.ui.StateUpdateHandler kind 22): keeps the input the text was
 * last laid out with in [input] and marks it laid out in [laidOut].
 */
fun onColumnLayout(input: MutableState<Any?>, laidOut: MutableState<Any?>, layout: TextLayoutInput): Any {
    input.value = layout
    laidOut.value = true
    return Unit
}
