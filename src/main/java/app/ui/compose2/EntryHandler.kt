/*
 * Turns a three-argument callback into a record save. For kind 0 the arguments are the time,
 * amount and remark strings. The fields hold the view model, the edited JSON item and a state, and
 * the save runs as a coroutine in the view model's scope. Any other kind throws.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.cart.StateSetterAction
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

@Suppress("UNCHECKED_CAST")
class EntryHandler(val f1: Any?, val f2: Any?, val f3: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val time = p1 as String
                val amount = p2 as String
                val remark = p3 as String
                // The state from f3 is only touched through the lambda handed to SaveRecordTask,
                // so that task decides when it changes.
                val callback = StateSetterAction(f3 as MutableState<Any?>, 26)
                val vm = f1 as RecordsViewModel
                val item = f2 as JsonObject
                // launch returns at once, so invoke returns Unit before the save has run.
                vm.viewModelScope.launch { SaveRecordTask(vm, item, amount, time, remark) { callback() }.invoke() }
                return Unit
            }
            // Any other kind is a kotlinx.coroutines channel lambda; the library runs its own.
            else -> throw UnsupportedOperationException("kind $kind of EntryHandler is a library lambda")
        }
    }
}
