package app.checkin

import app.api.ApiRequests
import app.composeui.BreedSearchRequest
import app.request.RequestParams
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope

internal class PayResultContinuation(
    private val paySucceeded: Boolean,
    private val viewModel: ProductViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed or cancelled payment shows a message and clears loading; the order update and session refresh
        // run only on success.
        if (!paySucceeded) {
            viewModel.emitString("支付失败或已取消")
            viewModel.isLoading.value = false
            return
        }

        try {
            val params = BreedSearchRequest(2)
            RequestParams.put(params, "orderId", orderId)
            ApiRequests.updateObject(params.build())
        } catch (ignored: Throwable) {
            // A failed order update does not change the reported payment result.
        }
        viewModel.emitString("支付成功")
        viewModel.isLoading.value = false
        SessionManager.refresh()
    }
}
