/*
 * Passes an action string to the view model's performAction with the stored payload, wrapping the
 * target state in a FormFieldSetter.
 */
package app.pet

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class RecordActionHandler(val actions: RecordListViewModel,
    val payload: JsonObject,
    val target: MutableState<Any?>,
    val kind: Int
): (String) -> Unit { override fun invoke(action: String) {
    // Kind 0 selects setter code 10; every other kind selects 9.
    when (kind) {
        0 ->  actions.performAction(payload, action, FormFieldSetter(target, 10))
        else ->  actions.performAction(payload, action, FormFieldSetter(target, 9))
    }
}
}
