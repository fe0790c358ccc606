package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable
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

    /** A row's tick tapped (ControlThunk's other kind): the opposite of [checked] is handed on. */
    @JvmStatic
    fun toggleSelection(onChange: (Boolean) -> Unit, checked: Boolean): Any {
        onChange(!checked)
        return Unit
    }

    /** The list's end shown ([visible]): more is asked for while [enabled]. */
    @JvmStatic
    fun n(enabled: Boolean, onReachEnd: () -> Unit, visible: Boolean): Any {
        if (enabled && visible) onReachEnd()
        return Unit
    }

    /** The group letter composed again (StringArgComposeLambda). */
    @JvmStatic
    fun a(letter: String, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { UserPickerGroupHeader(letter) }
        return Unit
    }

    /** The tick composed again (AddNewChatFunction2Switch's other kind). */
    @JvmStatic
    fun m(selected: Boolean, modifier: Modifier?, enabled: Boolean, onChange: (Boolean) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { UserPickerCheckbox(selected, modifier ?: Modifier, enabled, onChange) }
        return Unit
    }
}
