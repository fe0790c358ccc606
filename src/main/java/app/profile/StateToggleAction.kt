package app.profile

import androidx.compose.runtime.MutableState

/** The pet-age card's 查看建议 (kind 11): turns the flag [state] holds (the advice sheet shown) on or off. */
class StateToggleAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val flag = state as MutableState<Boolean>
        flag.value = !flag.value
    }
}
