package app.comment

import androidx.compose.runtime.MutableState

/** ComposeScreenLambda's name for UpdateStateLambda in its notification switches (kinds 24, 25, 26: a switch kept). */
internal typealias StateValueAction = UpdateStateLambda

/**
 * A state's setter, [kind] saying which: handed a value (ClueItemContent kind 3's tab bar, [kind] 9: the tab tapped),
 * it becomes [state]'s value; run bare, kind 19
 * picks the 日常 records tab ("daily"), 20 the 大事记 tab ("milestone"), any other (21) raises the flag. Its arity is the
 * form its kind is used in (1 for kind 9), which a cast to a function type asks before the interfaces.
 */
class StateAction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Int) -> Unit, () -> Unit, kotlin.jvm.internal.FunctionBase<Unit> {
    override val arity: Int get() = if (kind == 9) 1 else 0

    override fun invoke(value: Int) {
        state.value = value
    }

    override fun invoke() {
        state.value = when (kind) {
            19 -> "daily"
            20 -> "milestone"
            else -> true
        }
    }
}
