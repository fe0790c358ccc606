/*
 * Keeps two Compose MutableStates in step whenever the handler is invoked, and an integer chosen
 * at construction selects the rule. Many rules store the argument in the primary state and then
 * reset or set a flag in the secondary one. Several rules keep a non-negative count of selected
 * toggles in the secondary state. Others add list items to a LazyListScope or pass both states to
 * a disposable-effect or text-layout helper and return that helper's result. Whenever a rule
 * writes both states, the primary is written first.
 */
package app.chat.ui

import app.comment.ListItemRenderer
import app.ui.layout.DisposableEffectHandler
import androidx.compose.foundation.lazy.LazyListScope as LayoutScope
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.asComposableContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.onColumnLayout
import strings.StringUtils

// The selector picks which update of the two states this callback performs.
class StateUpdateHandler(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val selector: Int
) : Function1<Any?, Any> {
    /**
     * The return value is Unit except for selectors 12 and 22, which return what
     * DisposableEffectHandler and onColumnLayout produce.
     */
    override fun invoke(value: Any?): Any {
        when (selector) {
            0 -> {
                // Only a changed Int resets the secondary to 0. With primary 3 and value 5, the
                // primary becomes 5 and the secondary 0. With value 3, nothing changes. The
                // primary is read as a Number, so its value is compared after toInt.
                if ((primaryState.value as Number).toInt() != value as Int) {
                    primaryState.value = value as Any
                    secondaryState.value = 0 as Any
                }
            }
            1 -> {
                // The secondary is cleared to null on every call, even if the stored text is the
                // same as before.
                primaryState.value = StringUtils.take(11, value as String) as Any
                secondaryState.value = null
            }
            // This rule also applies to selectors 3, 14 to 21, 23 and 24: the primary takes the
            // raw argument and the secondary is set back to false.
            2 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            3 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            // A true argument adds 1 to the count in the secondary and a false argument subtracts
            // 1, with the result floored at 0. A count of 2 with true gives 3, and a count of 0
            // with false stays 0. The count moves even when the primary already held that Boolean,
            // so two true calls in a row add 2. Selectors 5, 6, 9, 10 and 11 apply this same rule.
            4 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            5 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            6 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            // One item is emitted per element of the List in the primary state, and the size is
            // read at the moment invoke runs. ListItemRenderer receives both states and 0, while
            // selector 13 passes 1 instead.
            7 -> {
                (value as LayoutScope).items(
                    (primaryState.value as List<Any>).size,
                    null,
                    itemContent = composableLambdaInstance(
                        343992192,
                        true,
                        ListItemRenderer(primaryState, secondaryState, 0)
                    ).asComposableContent()
                )
            }
            // A non-empty string sets the secondary to true, but an empty string does not reset it
            // to false. The cast comes after the primary is written, so a non-String argument is
            // stored before the call throws.
            8 -> {
                primaryState.value = value
                if ((value as String).isNotEmpty()) {
                    secondaryState.value = true as Any
                }
            }
            9 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            10 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            11 -> {
                primaryState.value = value as Boolean as Any
                val currentCount = (secondaryState.value as Number).toInt()
                val delta = if (value as Boolean) 1 else -1
                val newCount = currentCount + delta
                secondaryState.value = (if (newCount < 0) 0 else newCount) as Any
            }
            // This branch returns the handler built from both states and the DisposableEffectScope
            // and does not write either state itself.
            12 -> {
                return DisposableEffectHandler(
                    primaryState,
                    value as DisposableEffectScope,
                    secondaryState
                )
            }
            13 -> {
                (value as LayoutScope).items(
                    (primaryState.value as List<Any>).size,
                    null,
                    itemContent = composableLambdaInstance(
                        2159058,
                        true,
                        ListItemRenderer(primaryState, secondaryState, 1)
                    ).asComposableContent()
                )
            }
            14 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            15 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            16 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            17 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            18 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            19 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            20 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            21 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            22 -> {
                // This branch hands both states and the TextLayoutInput to onColumnLayout, returns
                // its result, and writes neither state itself.
                return onColumnLayout(
                    primaryState,
                    secondaryState,
                    value as TextLayoutInput
                )
            }
            23 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            24 -> {
                primaryState.value = value
                secondaryState.value = false as Any
            }
            else -> {
                // Any selector outside 0 to 24 ends up here and follows the same rule as selector
                // 8: an empty string leaves the secondary as it was.
                primaryState.value = value
                if ((value as String).isNotEmpty()) {
                    secondaryState.value = true as Any
                }
            }
        }
        // Only selectors that neither return early nor throw reach this line.
        return Unit as Any
    }
}
