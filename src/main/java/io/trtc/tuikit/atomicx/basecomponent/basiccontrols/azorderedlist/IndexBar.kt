package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The A-Z index bar's steps, under the names its lambda classes call. */
object IndexBarKt {
    /**
     * A letter of the bar touched (app.adoption.ActionRunner's kind 4): the letter shows as the
     * current one, the list is told to go to it, and the shown letter is cleared a moment later.
     */
    @JvmStatic
    fun b(onCurrentLetter: Function1<*, *>, letter: String, onLetterSelected: Function1<*, *>, scope: CoroutineScope, onRelease: Function0<*>): Job {
        @Suppress("UNCHECKED_CAST")
        (onCurrentLetter as (String?) -> Unit)(letter)
        @Suppress("UNCHECKED_CAST")
        (onLetterSelected as (String) -> Unit)(letter)
        return scope.launch {
            delay(500)
            onRelease()
        }
    }
}
