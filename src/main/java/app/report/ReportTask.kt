package app.report

import app.common.AppContext
import app.pet.AbnormalViewModel
import app.pet.symptomTypes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The kinds an abnormal record is of (the symptom chips of the abnormal-record form), as PostActionLambda kind 2 reads them. */
object ReportTypes {
    @JvmStatic val all: List<String> get() = symptomTypes
}

/**
 * R8's form of the abnormal record's save (app.comment.PostActionLambda kind 2): one record of [subType] and [level]
 * for each pet of [selected], dated [date] at the time of the save, through [AbnormalViewModel.submit]; [onResult]
 * its done step.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ReportTask(
    selected: List<*>, viewModel: AbnormalViewModel, desc: String, subType: String, level: String, date: String,
    imageUrls: List<*>, onResult: () -> Any, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val now = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date())
    viewModel.submit(AppContext.getApplication(), selected.map { it.toString() }.toSet(), date, subType, level, desc,
        imageUrls as List<String>, now) { onResult() }
}
