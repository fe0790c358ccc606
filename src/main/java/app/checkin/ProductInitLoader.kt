package app.checkin

import app.api.RequestType
import util.JsonUtils

/**
 * The first load of the points goods page: the user's points balance (the points detail's
 * totalPoints); a failure leaves it at 0.
 */
internal class ProductInitLoader(private val viewModel: ProductViewModel) {

    suspend fun load() {
        runCatching { RequestType.CUSTOM.requestWithAward(emptyMap()) }
            .onSuccess { viewModel.userPoints.value = JsonUtils.toInt(JsonUtils.getElement(it, "totalPoints"), 0) }
    }
}
