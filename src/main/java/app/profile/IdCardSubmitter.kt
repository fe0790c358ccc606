package app.profile

import app.api.ApiRepository
import app.composeui.BreedSearchRequest
import app.session.SessionManager

/**
 * Submits both ID card images for real-name verification. While the request
 * runs `mutableFlagB` is set; on success the session is refreshed and
 * `mutableFlagC` is set.
 */
internal class IdCardSubmitter(private val viewModel: FlagsViewModel) {

    suspend fun submit() {
        // Returns early while a submission is in flight, so repeated calls send only one request.
        if (viewModel.mutableFlagB.value) return
        val front = viewModel.mutableFirst.value
        val back = viewModel.mutableSecond.value
        if (front.isNullOrBlank()) {
            viewModel.emitString("请上传正面")
            return
        }
        if (back.isNullOrBlank()) {
            viewModel.emitString("请上传反面")
            return
        }
        // Set only after both images pass validation, so a missing image never leaves the busy
        // flag on.
        viewModel.mutableFlagB.value = true
        runCatching {
            val params = BreedSearchRequest(2).apply {
                put("idCardFront", front)
                put("idCardBack", back)
            }
            ApiRepository.submitAwardData(params.build())
        }.onSuccess {
            viewModel.emitString("实名认证成功✓")
            SessionManager.refresh()
            viewModel.mutableFlagC.value = true
        }.onFailure { viewModel.emitString(it.message ?: "提交失败") }
        // Reached after success and failure alike, because runCatching absorbs the exception.
        viewModel.mutableFlagB.value = false
    }
}
