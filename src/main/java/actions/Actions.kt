package actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.profile.CounterViewModel
import app.profile.ListStateViewModel
import app.profile.PhoneFormatErrorAction
import app.profile.PhoneFormatErrorAction2
import app.profile.SendCodeCountdown
import app.profile.SendSmsCodeAction
import app.profile.StateViewModel
import app.profile.load
import app.profile.phonePattern
import kotlinx.coroutines.launch

/**
 * app.ui.compose.ScreenContent's clicks by kind: 16 sends the bind form's code (kind 4's 获取验证码), 17 the
 * change form's (kind 5), 23 switches one reminder rule of the remind sheet (kind 9).
 */
@Suppress("UNCHECKED_CAST")
class ClickAction(private val kind: Int, private val owner: Any?, private val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> {
                val vm = owner as StateViewModel
                val phone = (arg as MutableState<String>).value.trim()
                vm.viewModelScope.launch {
                    if (!phonePattern.matches(phone)) PhoneFormatErrorAction(vm)() else SendCodeCountdown(phone, vm)()
                }
            }
            17 -> {
                val vm = owner as CounterViewModel
                val phone = (arg as MutableState<String>).value.trim()
                vm.viewModelScope.launch {
                    if (!phonePattern.matches(phone)) PhoneFormatErrorAction2(vm).invoke() else SendSmsCodeAction(phone, vm).invoke()
                }
            }
            else -> {
                val switches = owner as SnapshotStateMap<String, Boolean>
                val ruleId = arg as String
                switches[ruleId] = switches[ruleId] != true
            }
        }
    }
}

/** The report records' next page (ScreenContent kind 6, kind 16 here), while the last page was a full one. */
class LoadAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: ListStateViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.mutableVisible.value != true) return
        viewModel.viewModelScope.launch {
            viewModel.page += 1
            load(false, viewModel)
        }
    }
}
