package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.cart.StateSetterAction
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class EntryHandler(val f1: Any?, val f2: Any?, val f3: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val time = p1 as String
                val amount = p2 as String
                val remark = p3 as String
                // The callback writes into the state held in f3.
                val callback = StateSetterAction(f3 as MutableState<Any?>, 26)
                val vm = f1 as RecordsViewModel
                val item = f2 as u8.x_2
                vm.viewModelScope.launch(block = SaveRecordJob(vm, item, amount, time, remark, callback, null))
                return Unit
            }
            else -> return kotlinx.coroutines.channels.c_2.a(
                f1,
                f2 as kotlinx.coroutines.channels.c_2,
                f3 as kotlinx.coroutines.selects.m_2,
                p1 as Throwable,
                p2,
                p3 as T7.l
            )
        }
    }
}
