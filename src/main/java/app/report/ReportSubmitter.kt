/*
 * Validates the report form held in ReportViewModel, builds the request body and submits it, then
 * optionally blocks the reported user. It reads every input from the view model. It reports back
 * only through emitted messages and the _submitting and _succeeded flags.
 */
package app.report

import app.api.ApiRepository
import app.api.RequestType
import app.session.SessionManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 举报提交器
 * 负责处理举报提交的业务逻辑
 */
class ReportSubmitter(private val viewModel: ReportViewModel) {

    /**
     * 提交举报
     */
    suspend fun submit() {
        // Re-entry guard: a call while a request runs does nothing. The validation below returns
        // before the flag is set, so a rejected form never marks the screen busy.
        if (viewModel.submitting.value) return
        val description = viewModel.description.value.trim()
        if (description.isBlank()) {
            viewModel.emitString("请填写举报描述！")
            return
        }
        val reason = viewModel.selectedReason.value
        if (reason.isBlank()) {
            viewModel.emitString("请选择举报理由")
            return
        }
        viewModel._submitting.value = true
        try {
            val imageObjects = mutableListOf<JsonObject>()
            for (url in viewModel.evidenceUrls.value) {
                imageObjects.add(buildJsonObject {
                    put("url", url)
                    put("type", 0)
                })
            }
            // The images travel as a JSON string field, not a nested array. One URL u gives the
            // string [{"url":"u","type":0}], and no URLs give [].
            val imagesJson = JsonArray(imageObjects).toString()
            val fullDescription: String
            if (viewModel.isOtherReason()) {
                val detail = viewModel.detail.value
                // Trim drops the joining newline when detail is empty, so "spam" with detail ""
                // sends just "spam".
                fullDescription = "$description\n$detail".trim()
            } else {
                fullDescription = description
            }
            val params = buildJsonObject {
                put("evidenceImages", imagesJson)
                put("handlerId", SessionManager.sp.getString("user_id", "") ?: "")
                put("reportDescription", fullDescription)
                put("reportReason", reason)
                put("reportedUserId", viewModel.reportedUserId)
                put("targetId", viewModel.targetId)
                put("targetType", viewModel.targetType.toString())
            }
            val submitResult = runCatching {
                ApiRepository.instance.requestAward(params)
            }
            // A failed submission ends here with its error text, and the finally block still
            // clears _submitting.
            if (submitResult.isFailure) {
                viewModel.emitString(submitResult.exceptionOrNull()?.message ?: "提交失败")
                return
            }
            if (viewModel.checkUserId.value && viewModel.isNumericUserId()) {
                val blockResult = runCatching {
                    RequestType.CLAIM.blockUser(viewModel.reportedUserId)
                }
                // A block failure only shows its message, because the report has already gone
                // through and success is still signalled.
                if (blockResult.isFailure) {
                    viewModel.emitString(blockResult.exceptionOrNull()?.message ?: "屏蔽失败")
                }
            }
            viewModel.emitString("提交成功")
            viewModel._succeeded.value = true
        } finally {
            viewModel._submitting.value = false
        }
    }
}
