package app.ui.compose2

import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject

/** A sub-type chip of the records filter (PetCollectFlowTask kind 0): its label and the sub-type it filters by, null for none. */
data class SubTypeOption(val label: String, val value: String?)

/** R8's form of the record delete (PetCollectFlowTask kind 1): DeleteRecordCoroutine, whose done step calls [callback]. */
@Suppress("UNUSED_PARAMETER")
internal fun DeleteRecordJob(item: JsonObject, vm: RecordsViewModel, callback: (Any?) -> Unit, continuation: Continuation<*>?) =
    DeleteRecordCoroutine(item, vm) { callback(null) }

/** The report dialog's submit with the reason picked (PetCollectFlowTask kind 2). */
internal fun app.report.ReportViewModel.submit(reason: String) {
    selectReason(reason)
    submitReport()
}
