/*
 * Acts as many small callbacks in one class, with caseIndex choosing the behaviour. Most cases
 * cast the argument to String and write it into the held state. Case 4 looks up a JSON object in
 * the held list by position. Cases 14 and 17 add lazy list or grid items. Case 18 reduces a
 * permission result map to a Boolean, and case 25 keeps only digits. An argument of the wrong type
 * throws ClassCastException.
 */
package app.pet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.comment.ClueItemContent
import kotlinx.serialization.json.JsonObject

internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> state.value = p1 as String
            1 -> state.value = p1 as String
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            // Maps a list position to a value instead of writing the state.
            4 -> return (state.value as List<JsonObject>)[p1 as Int].itemIdOrFallback()
            5 -> state.value = p1 as String
            6 -> state.value = p1 as String
            7 -> state.value = p1 as String
            8 -> state.value = p1 as String
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String
            11 -> state.value = p1 as String
            12 -> state.value = p1 as String
            13 -> state.value = p1 as String
            14 -> {
                val lazy = p1 as LazyListScope
                val s = state.value as List<*>
                // The item count is read once from the held list's size, and each item's content
                // comes from ClueItemContent built on the same state.
                lazy.items(s.size, itemContent = composableLambdaInstance(-2116122432, true, ClueItemContent(state, 6)) as (@Composable LazyItemScope.(Int) -> Unit))
            }
            15 -> state.value = p1 as String
            16 -> state.value = p1 as String
            17 -> {
                val grid = p1 as LazyGridScope
                val s = state.value as List<*>
                grid.items(s.size, itemContent = composableLambdaInstance(49956474, true, ClueItemContent(state, 7)) as (@Composable LazyGridItemScope.(Int) -> Unit))
            }
            18 -> {
                val m = p1 as Map<String, Boolean>
                // True when either coarse or fine location is granted; a missing key counts as not
                // granted.
                state.value = m["android.permission.ACCESS_COARSE_LOCATION"] == true || m["android.permission.ACCESS_FINE_LOCATION"] == true
            }
            19 -> state.value = p1 as String
            20 -> state.value = p1 as String
            21 -> state.value = p1 as String
            22 -> state.value = p1 as String
            23 -> state.value = p1 as String
            24 -> state.value = p1 as String
            25 -> {
                val s = p1 as String
                // Drops non-digits and keeps at most 11 digits, so "a1b2c3" becomes "123".
                val total = s.filter { it.isDigit() }.take(11)
                state.value = total
            }
            26 -> state.value = p1 as String
            else -> state.value = p1 as Boolean
        }
        // Every branch except case 4 returns Unit.
        return Unit
    }
}
