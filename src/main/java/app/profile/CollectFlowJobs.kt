package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.report.ReportSubmitter
import app.session.SessionManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** The bind-phone and change-phone forms' presenters (PetCollectFlowTask kinds 15 and 16), as the two pages build them. */
typealias BindPhoneViewModel = StateViewModel
typealias ChangePhoneViewModel = CounterViewModel

/** The report dialogs' view model (PetCollectFlowTask kinds 2 and 12): app.report's. */
typealias ReportViewModel = app.report.ReportViewModel
typealias ReportUserViewModel = app.report.ReportViewModel

/** The account cancellation's reasons page (PetCollectFlowTask kind 14): 注销账号's view model. */
typealias ReasonViewModel = CategoryItem

/** R8's forms of the bind form's steps (PetCollectFlowTask kind 15) and the change form's (kind 16, the change page's tasks). */
@Suppress("UNUSED_PARAMETER")
internal fun BindPhoneTask(phone: String, code: String, vm: StateViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { BindPhoneTask(phone, code, vm)() }

@Suppress("UNUSED_PARAMETER")
internal fun IncompleteFormErrorAction(vm: StateViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { IncompleteFormErrorAction(vm)() }

@Suppress("UNUSED_PARAMETER")
internal fun ChangePhoneTask(newPhone: String, code: String, vm: CounterViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ChangePasswordTask(newPhone, code, vm).execute() }

@Suppress("UNUSED_PARAMETER")
internal fun ChangePhoneErrorJob(vm: CounterViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PromptFillInfoTask(vm).execute() }

/** R8's form of 清理缓存 (PetCollectFlowTask kind 10): clearCacheCoroutine, [state] being its clearing flag. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun ClearCacheCoroutine(continuation: Continuation<*>?, state: MutableState<Any?>, context: Context): suspend CoroutineScope.() -> Unit =
    { clearCacheCoroutine(context, state as MutableState<Boolean>) }

/** The cancellation once a reason is given (PetCollectFlowTask kind 14), as CategoryItem.cancelAccount's. */
class SubmitReasonJob(private val vm: CategoryItem, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionManager.logout()
        vm.emitString("账号已注销")
        vm.emitObject(JsonObject(emptyMap()))
    }
}

/** Reports [user] for the reason at [index] of the dialog's list (PetCollectFlowTask kind 12), through ReportSubmitter. */
class ReportUserJob(
    private val user: JsonObject,
    private val index: Int,
    private val vm: app.report.ReportViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.selectReason(vm.reasons.value.getOrNull(index)?.value ?: "")
        ReportSubmitter(vm).submit()
    }
}
