/*
 * Validates the record form held in PetRecordViewModel and sends it as JSON. A non-null diagnosis
 * is sent as recordId through submitJsonBody to update an existing record. Otherwise a new-record
 * body goes to submitRecord or submitForm, depending on petKind. Each failed check emits one
 * message and stops, so only the first empty field is reported. On success, both paths emit a
 * message, call SessionManager.notifyChanged and then onSuccess; on failure they emit the error
 * message or a fallback.
 */
package app.pet

import android.content.Context
import androidx.core.content.edit
import app.analytics.EventTracker
import app.api.ApiService2
import app.common.AppContext
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 宠物就诊记录提交：校验表单（病症名称/医院/日期/主题/详情），拼装 JSON 后提交；
 * 成功后提示、通知刷新并调用 [onSuccess]。
 */
class RecordSubmitter2(
    private val viewModel: PetRecordViewModel,
    private val onSuccess: () -> Unit,
) {
    suspend fun CoroutineScope.submit() {
        viewModel.diagnosis?.let { id ->
            // — 已有 recordId：更新该记录
            if (viewModel.caseState.value.isBlank()) {
                viewModel.emitString("请填写就诊医院"); return
            }
            if (viewModel.description.isBlank()) {
                viewModel.emitString("请选择就诊日期"); return
            }
            if (viewModel.symptomState.value.isBlank()) {
                viewModel.emitString("请填写治疗主题"); return
            }
            if (viewModel.diagnosisState.value.isBlank()) {
                viewModel.emitString("请填写治疗详情"); return
            }
            // The update body maps remark to timeState and recordTime to description. It sends no
            // petId, caseName, startDate or caseId.
            val form = buildJsonObject {
                put("recordId", id)
                put("symptom", viewModel.symptomState.value)
                put("diag", viewModel.diagnosisState.value)
                put("remark", viewModel.timeState.value)
                put("hospital", viewModel.caseState.value)
                put("recordTime", viewModel.description)
                if (viewModel.caseImagesFlow.value.isNotEmpty()) {
                    val images = viewModel.caseImagesFlow.value.map { url ->
                        buildJsonObject {
                            put("url", url)
                            put("type", JsonPrimitive(0))
                        }
                    }
                    // The images array is serialized to a string, so the field holds JSON text
                    // rather than a nested array. For example, two URLs give one string containing
                    // two objects, each with type 0. When the list is empty, the key is left out
                    // entirely.
                    put("images", JsonArray(images).toString())
                }
            }
            runCatching { ApiService2.submitJsonBody(form) }
                .onSuccess {
                    viewModel.emitString("保存成功")
                    SessionManager.notifyChanged()
                    onSuccess()
                }
                .onFailure { viewModel.emitString(it.message ?: "保存失败") }
            // Returning here keeps an update from also running the new-record checks and submit
            // below.
            return
        }

        // — 普通新增路径
        if (viewModel.medicalState.value.isBlank()) {
            viewModel.emitString("请填写病症名称"); return
        }
        if (viewModel.caseState.value.isBlank()) {
            viewModel.emitString("请填写就诊医院"); return
        }
        if (viewModel.description.isBlank()) {
            viewModel.emitString("请选择就诊日期"); return
        }
        if (viewModel.symptomState.value.isBlank()) {
            viewModel.emitString("请填写治疗主题"); return
        }
        if (viewModel.diagnosisState.value.isBlank()) {
            viewModel.emitString("请填写治疗详情"); return
        }
        val params = buildJsonObject {
            put("petId", viewModel.petId)
            put("caseName", viewModel.medicalState.value)
            put("hospital", viewModel.caseState.value)
            put("symptom", viewModel.symptomState.value)
            put("diag", viewModel.diagnosisState.value)
            put("remark", viewModel.timeState.value)
            val date = viewModel.description
            // The date was already checked as non-blank above, so this branch runs on every submit
            // that reaches here. A value D becomes startDate "D 00:00:00".
            if (!date.isBlank()) {
                put("startDate", date + " 00:00:00")
                // Sent as recordTime, which the case list reads, whether petKind 1 sends it to
                // submitRecord or another kind to submitForm.
                put("recordTime", date)
            }
            if (viewModel.caseImagesFlow.value.isNotEmpty()) {
                val images = viewModel.caseImagesFlow.value.map { url ->
                    buildJsonObject {
                        put("url", url)
                        put("type", JsonPrimitive(0))
                    }
                }
                put("images", JsonArray(images).toString())
            }
            // caseId is added only when symptom is non-null.
            viewModel.symptom?.let { put("caseId", it) }
        }
        runCatching {
            // Both endpoints receive the same params. petKind 1 selects submitRecord, and any
            // other value selects submitForm.
            if (viewModel.petKind == 1) ApiService2.submitRecord(params)
            else ApiService2.submitForm(params)
        }
            .onSuccess {
                viewModel.emitString("保存成功")
                // recordType "3" is fixed for every record created through this path.
                EventTracker.enqueue("record_submit", mapOf("recordType" to "3", "petId" to viewModel.petId))
                // 引导：完成首次建档（一次性，成功后立即置位，避免重复上报）
                run {
                    val prefs = AppContext.applicationContext().getSharedPreferences("baby_friend_track", Context.MODE_PRIVATE)
                    if (!prefs.getBoolean("guide_first_record_sent", false)) {
                        // costMs is the time in milliseconds from viewModel.createdAt to this
                        // success. For example, createdAt 1000 and a current time of 6000 give
                        // 5000.
                        val cost = System.currentTimeMillis() - viewModel.createdAt
                        EventTracker.enqueue("guide_step", mapOf("step" to "first_record", "costMs" to cost))
                        prefs.edit { putBoolean("guide_first_record_sent", true) }
                    }
                }
                // Listeners are notified before onSuccess runs, in the same order as the update
                // path.
                SessionManager.notifyChanged()
                onSuccess()
            }
            .onFailure { viewModel.emitString(it.message ?: "保存失败") }
    }
}
