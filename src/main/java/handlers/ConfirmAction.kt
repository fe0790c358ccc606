package handlers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.profile.BindPhoneTask
import app.profile.ChangePasswordTask
import app.profile.CounterViewModel
import app.profile.IncompleteFormErrorAction
import app.profile.PromptFillInfoTask
import app.profile.StateViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import app.json.jsonValue
import app.json.orDefault

/**
 * app.ui.compose.ScreenContent's confirmations by kind: 15 binds the phone (kind 4's 确认绑定), 16 changes it
 * (kind 5's 完成), 22 saves the remind sheet's switches (kind 9's 保存设置), 23 switches the tapped rule's row.
 */
@Suppress("UNCHECKED_CAST")
class ConfirmAction(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15 -> {
                val vm = second as StateViewModel
                val phone = (first as MutableState<String>).value.trim()
                val code = (third as MutableState<String>).value.trim()
                vm.viewModelScope.launch {
                    if (phone.isBlank() || code.isBlank()) IncompleteFormErrorAction(vm)() else BindPhoneTask(phone, code, vm)()
                }
            }
            16 -> {
                val vm = second as CounterViewModel
                val phone = (first as MutableState<String>).value.trim()
                val code = (third as MutableState<String>).value.trim()
                vm.viewModelScope.launch {
                    if (phone.isBlank() || code.isBlank()) PromptFillInfoTask(vm).execute() else ChangePasswordTask(phone, code, vm).execute()
                }
            }
            22 -> {
                // The rules switched on, by id, handed to the sheet's onSave.
                val switches = third as SnapshotStateMap<String, Boolean>
                val ids = (first as List<*>).map { orDefault("", jsonValue(it as JsonObject, "ruleId")) }
                (second as (Any?) -> Unit)(ids.filter { switches[it] == true })
            }
            else -> {
                val switches = first as SnapshotStateMap<String, Boolean>
                val ruleId = second as String
                switches[ruleId] = switches[ruleId] != true
            }
        }
    }
}
