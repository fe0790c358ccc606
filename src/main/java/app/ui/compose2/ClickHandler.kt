package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * A click on what [state] stands for: kind 4 shows the record editor's date-time picker; kind 28 is the
 * clear-cache dialog's 取消 (CacheSettingsContent 0), which closes it.
 */
class ClickHandler(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = kind != 28
    }
}
