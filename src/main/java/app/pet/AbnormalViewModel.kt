package app.pet

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** 异常记录录入：为每只选中的宠物提交一条异常记录（recordType 3）。 */
class AbnormalViewModel : ActionViewModel() {

    fun submit(
        context: Context,
        petIds: Set<String>,
        recordDate: String,
        symptomType: String,
        severity: String,
        note: String,
        images: List<String>,
        recordTime: String,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            if (petIds.isEmpty()) {
                emitString("请选择宠物")
                return@launch
            }
            // recordTime is shown as "yyyy.MM.dd HH:mm"; only its time part goes with the chosen date.
            val time = "$recordDate ${recordTime.substringAfter(' ', "00:00")}"
            val failure = runCatching {
                for (petId in petIds) {
                    ApiClient.callApi { ServiceLocator.recordApi.addRecord(buildJsonObject {
                        put("petId", petId)
                        put("recordType", "3")
                        put("subType", symptomType)
                        put("severity", severity)
                        put("symptom", note)
                        put("recordTime", time)
                        put("images", buildJsonArray {
                            images.forEach { add(buildJsonObject { put("url", it); put("type", 0) }) }
                        }.toString())
                    }) }
                }
            }.exceptionOrNull()
            if (failure != null) {
                emitString(failure.message ?: "添加失败")
            } else {
                emitString("添加成功")
                onSuccess()
            }
        }
    }
}
