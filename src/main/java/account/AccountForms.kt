package account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The view models app.ui.compose.ScreenContent's account kinds are handed: the ones the pages build. */
typealias BindPhoneViewModel = app.profile.StateViewModel
typealias ChangePhoneViewModel = app.profile.CounterViewModel
typealias InfoFormViewModel = app.profile.EnabledViewModel
typealias ReportRecordsViewModel = app.profile.ListStateViewModel

/** The phone forms' field labels (ScreenContent kinds 4 and 5). */
object AccountLabels {
    val bindPhoneLabel: @Composable () -> Unit = { Text("手机号") }
    val bindCodeLabel: @Composable () -> Unit = { Text("验证码") }
    val changePhoneLabel: @Composable () -> Unit = { Text("新手机号") }
    val changeCodeLabel: @Composable () -> Unit = { Text("验证码") }
}

/** The feedback form's field labels (ScreenContent kind 3: topic, details, contact phone). */
object FormLabels {
    val firstField: @Composable () -> Unit = { Text("您需要反馈的意见主题") }
    val secondField: @Composable () -> Unit = { Text("详细内容") }
    val thirdField: @Composable () -> Unit = { Text("您的联系方式（手机号）") }
}

/** Runs [callback] (ScreenContent's 上一步 and 取消, kinds 18 and 26). */
class CallbackAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}

/** Hands the step on to [onNext] (ScreenContent's 下一步, kind 22). */
class ForwardAction(private val onNext: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = onNext(null)
}

/** Keeps the typed verification code (ScreenContent kind 5's code field). */
class CodeUpdater(private val code: androidx.compose.runtime.MutableState<String>, @Suppress("UNUSED_PARAMETER") kind: Int) : (String) -> Unit {
    override fun invoke(value: String) { code.value = value }
}
