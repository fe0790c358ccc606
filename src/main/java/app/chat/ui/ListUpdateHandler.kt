/*
 * Applies one update to a single Compose MutableState each time it is invoked, and the integer
 * selector given at construction fixes which update. Most selectors cast the argument and store
 * it. Three copy the held list and remove an index, one caps the text length, and one stores a
 * StringUtils.take result. Any other selector fills a LazyListScope from the held list instead of
 * writing the state.
 */
package app.chat.ui

import app.comment.ClueItemContent
import app.ui.compose2.DAYS_IN_WEEK
import androidx.compose.foundation.lazy.LazyListScope as LayoutScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.asComposableContent
import strings.StringUtils

// The selector picks which update of the state this callback performs.
class ListUpdateHandler(
    private val state: MutableState<Any?>,
    private val selector: Int
) : Function1<Any?, Any> {
    /**
     * Each cast throws when the argument has the wrong type, and it does so before anything is
     * stored, so the state keeps its old value.
     */
    override fun invoke(value: Any?): Any {
        // Selectors 0 to 28 each write the state. Any other value, negatives included, takes the
        // else branch. That branch casts the argument to LazyListScope and emits one item per
        // element of the held list, and ClueItemContent renders each item over the same state.
        when (selector) {
            0 -> { state.value = value as Int }
            1 -> { state.value = value as String }
            2 -> {
                // The list is copied first, so the held list is never mutated and the state
                // receives a new list: [a, b, c] with value 1 becomes [a, c]. An out-of-range
                // index throws and leaves the state unchanged. Selectors 7 and 12 behave the same
                // way.
                val list = (state.value as List<Any>).toMutableList()
                list.removeAt(value as Int)
                state.value = list as Any
            }
            3 -> { state.value = value as String }
            4 -> { state.value = value as String }
            5 -> { state.value = value as String }
            6 -> { state.value = value as String }
            7 -> {
                val list = (state.value as List<Any>).toMutableList()
                list.removeAt(value as Int)
                state.value = list as Any
            }
            8 -> { state.value = value as String }
            9 -> { state.value = value as String }
            10 -> { state.value = value as String }
            11 -> { state.value = value as String }
            12 -> {
                val list = (state.value as List<Any>).toMutableList()
                list.removeAt(value as Int)
                state.value = list as Any
            }
            13 -> {
                // Text longer than 500 characters is rejected whole rather than cut, so a
                // 501-character input leaves the previous text in place.
                if ((value as String).length <= 500) {
                    state.value = value as Any
                }
            }
            14 -> { state.value = value as String }
            15 -> { state.value = StringUtils.take(6, value as String) as Any }
            16 -> { state.value = value as Any }
            17 -> { state.value = value as Any }
            18 -> { state.value = value as Any }
            19 -> { state.value = value as Any }
            20 -> { state.value = value as String }
            21 -> { state.value = value as Int }
            22 -> {
                DAYS_IN_WEEK
                state.value = value as String
            }
            23 -> {
                DAYS_IN_WEEK
                state.value = value as String
            }
            24 -> { state.value = value as Boolean }
            25 -> { state.value = value as Boolean }
            26 -> { state.value = value as String }
            27 -> { state.value = value as String }
            28 -> { state.value = value as Boolean }
            else -> {
                (value as LayoutScope).items(
                    (state.value as List<Any>).size,
                    null,
                    itemContent = composableLambdaInstance(-1669334633, true, ClueItemContent(state, 0)).asComposableContent()
                )
            }
        }
        // Every branch, including the list-building one, ends here with Unit.
        return Unit as Any
    }
}
