package app.dialogs

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation.runComposable

/** A dialog's confirm button (kind 27: 知道了, the licences dialog of SectionRenderer kind 4), which closes it by clearing [state]. */
class StateContent(private val state: MutableState<*>, private val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            TextButton(onClick = { (state as MutableState<Any?>).value = false }) { Text("知道了") }
        }
        return Unit
    }
}
