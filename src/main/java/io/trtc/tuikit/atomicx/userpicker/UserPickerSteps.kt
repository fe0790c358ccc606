package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The user picker's steps, under the name its lambda classes call. */
object UserPickerKt {
    /** The picker's list goes to [letter]'s group (AZOrderedListKeyFunction's other kind). */
    @JvmStatic
    fun scrollToLetter(groups: Map<String, Int>, scope: CoroutineScope, state: LazyListState, letter: String): Any {
        val index = groups[letter] ?: return Unit
        scope.launch { state.scrollToItem(index) }
        return Unit
    }
}
