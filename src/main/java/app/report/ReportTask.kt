package app.report

import app.pet.AbnormalViewModel
import app.pet.symptomTypes
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The kinds an abnormal record is of (the symptom chips of the abnormal-record form), as PostActionLambda kind 2 reads them. */
object ReportTypes {
    @JvmStatic val all: List<String> get() = symptomTypes
}

/**
 * R8's form of the abnormal record's save (app.comment.PostActionLambda kind 2, pet/abnormal's 记录异常): one record
 * (recordType 3) of [subType] and [level] for each pet of [selected], dated [date] at the time of the save, through the
 * record API; [viewModel] shows the outcome, [onResult] is its done step.
 */
@Suppress("UNUSED_PARAMETER")
fun ReportTask(
    selected: List<*>, viewModel: AbnormalViewModel, desc: String, subType: String, level: String, date: String,
    imageUrls: List<*>, onResult: () -> Any, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    if (selected.isEmpty()) {
        viewModel.emitString("请选择宠物")
    } else {
        val time = "$date " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        val failure = runCatching {
            for (petId in selected) {
                ApiClient.callApi { ServiceLocator.recordApi.addRecord(buildJsonObject {
                    put("petId", petId.toString())
                    put("recordType", "3")
                    put("subType", subType)
                    put("severity", level)
                    put("symptom", desc)
                    put("recordTime", time)
                    put("images", buildJsonArray {
                        imageUrls.forEach { add(buildJsonObject { put("url", it.toString()); put("type", 0) }) }
                    }.toString())
                }) }
            }
        }.exceptionOrNull()
        if (failure != null) {
            viewModel.emitString(failure.message ?: "添加失败")
        } else {
            viewModel.emitString("添加成功")
            onResult()
        }
    }
}
