package app.pet

import android.content.Context
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The record detail page's view model (PetCollectFlowTask kind 25): DetailViewModel. */
typealias RecordDetailViewModel = DetailViewModel

/** The reminder list's view model (PetCollectFlowTask kind 24): HomeViewModel. */
typealias ReminderViewModel = HomeViewModel

/** A category chip (PetCollectFlowTask kind 20; the category browser, PetActivityContent kind 1): its key ("edit" for the edit chip) and label. */
data class CategoryItem(val key: String, val label: String) {
    val id: String get() = key
    val name: String get() = label
}

/** A short toast. */
object ToastUtils {
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** R8's form of 暂停选中 (PetCollectFlowTask kind 24): RuleQueryTask. */
@Suppress("UNUSED_PARAMETER")
internal fun PauseRemindersJob(ruleIds: List<String>, vm: HomeViewModel, continuation: Continuation<*>?) = RuleQueryTask(ruleIds, vm)

/** R8's form of a record's delete (PetCollectFlowTask kind 25). */
@Suppress("UNUSED_PARAMETER")
internal fun RecordDeleteJob(recordId: String, vm: DetailViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { RecordDeleteJob(recordId, vm)() }
