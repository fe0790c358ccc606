/*
 * Validates an adoption application, then sends it once and reports the outcome through the view
 * model. The view model's submitting flag stops a second call from starting while a request is in
 * flight. Each image URL is built into its own element with a url entry and a type of 0. The
 * elements are joined into a JSON array, and that array is sent as a single string field.
 */
package app.adoption

import app.api.RequestType
import app.composeui.BreedSearchRequest
import kotlinx.serialization.json.JsonArray

internal class AdoptionApplyAction(
        private val viewModel: AdoptionViewModel,
        private val imageUrls: List<String>,
        private val contactWay: String,
        private val adoptionId: String,
        private val experience: String) {
        suspend fun execute() {
            // A call made while a request is still running returns silently, with no toast and no
            // second request.
            if (viewModel.submitting.value) return
        if (imageUrls.isEmpty()) {
            viewModel.showToast("请上传申领环境图片")
            return
        }
        if (contactWay.isBlank()) {
            viewModel.showToast("请填写联系方式")
            return
        }
            // With two URLs, two elements are built, each with type 0, and joined into one array
            // string that goes into environmentImages.
            val finalImageUrls = imageUrls.map {
                BreedSearchRequest(2).apply {
                    putString("url", it)
                    putNumber("type", 0)
                }.build()
            }.let {
                JsonArray(it).toString()
            }
        viewModel.submitting.value = true
        // runCatching routes any exception thrown by the request into onFailure, which shows its
        // message or a fallback text.
        runCatching {
                val params =
                        BreedSearchRequest(2).apply {
                            putString("adoptionId", adoptionId)
                            putString("environmentImages", finalImageUrls)
                            putString("experience", experience)
                            putString("contactWay", contactWay)
                        }
            RequestType.KIND_0.applyAdoption(params.build())
        }.fold(
                onSuccess = {
                    viewModel.showToast("申请成功")
                    viewModel.navigateBack(null)
                },
                onFailure = { error ->
                    viewModel.showToast(error.message ?: "申请失败")
                })
            // The flag is cleared after either branch, so the user can retry after a failure.
            viewModel.submitting.value = false
        }
    }
