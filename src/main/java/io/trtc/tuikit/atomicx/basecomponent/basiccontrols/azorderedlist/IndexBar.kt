package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable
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

    /** The bar's default callbacks: nothing more happens. */
    @JvmStatic fun onEmptyAction(): Any = Unit

    @JvmStatic fun onEmptyLetterReleased(): Any = Unit

    @JvmStatic fun onEmptyDragEnd(): Any = Unit

    @JvmStatic fun onLetterIgnored(letter: String): Any = Unit

    /** The bar composed again (AZOrderedListContentFunction's kind 0). */
    @JvmStatic
    fun updateIndexBar(
        letters: List<String>, modifier: Modifier, selectedLetter: String?, onLetterSelected: (String) -> Unit, onLetterChange: (String?) -> Unit,
        onTouch: () -> Unit, onLetterReleased: () -> Unit, onDragEnd: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
    ): Any {
        runComposable(composer) { IndexBar(letters, modifier, selectedLetter, onLetterSelected, onLetterChange, onTouch, onLetterReleased, onDragEnd) }
        return Unit
    }
}
