/*
 * Confirms the adoption request held in viewModel.error by sending its applicant or user id and
 * viewModel.lastQuery to ApiService.deleteAwardForm, then on success clears the list state and
 * reloads a page.
 */
package app.adoption

import app.api.ApiService
import app.composeui.BreedSearchRequest
import app.request.RequestParams
import util.JsonUtils

class AdoptionConfirmAction(private val viewModel: PetListViewModel) {
    suspend fun run() {
        // A run already in progress makes this one return at once.
        if (viewModel.loading) return
        val request = viewModel.error.value ?: return
        // Prefer the applicant id, fall back to the user id
        var userId = JsonUtils.orDefault("", JsonUtils.string(request, "applicantId"))
        if (userId.isBlank()) {
            userId = JsonUtils.orDefault("", JsonUtils.string(request, "userId"))
        }
        // Set only after both guards pass, so the early returns never leave loading stuck at true.
        viewModel.loading = true
        try {
            val params = BreedSearchRequest(2)
            RequestParams.put(params, "userId", userId)
            RequestParams.put(params, "adoptionId", viewModel.lastQuery)
            ApiService.deleteAwardForm(params.build())
        } catch (e: Throwable) {
            viewModel.showMessage(e.message ?: "确认失败")
            // The return skips the reset below, so loading must be cleared here.
            viewModel.loading = false
            return
        }
        viewModel.showMessage("确认成功")
        viewModel.empty.value = false
        viewModel.error.value = null
        viewModel.refreshing.value = false
        viewModel.items.value = emptyList<Any?>()
        viewModel.lastQuery = ""
        viewModel.fetchPage()
        viewModel.loading = false
    }
}
