/*
 * Fills the product screen's state from the detail record at url: product data, banners, detail
 * links and specs, with the first spec preselected. It then starts the address page load as its
 * own coroutine and loads the first 20 statistics rows into rows. A failed request is swallowed.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import app.api.RemoteApi
import app.api.RequestType
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

internal class ProductDetailLoader(private val viewModel: ProductViewModel, private val url: String) {

    suspend fun load() {
        if (url.isBlank()) return

        // A failed fetch yields null, which skips the product fields but still runs the address
        // and statistics loads below.
        val responseJson: JsonObject? = runCatching { RequestType.CUSTOM.fetchRecord(url) }.getOrNull()
        if (responseJson != null) {
            viewModel.productData.value = responseJson
            viewModel.bannerList.value = ProductViewModel.extractStrings(viewModel, JsonUtils.get(responseJson, "banner"))
            viewModel.detailUrls.value = ProductViewModel.extractStrings(viewModel, JsonUtils.get(responseJson, "detailUrl"))

            val skuDataRaw = JsonUtils.get(responseJson, "skuData")
            if (skuDataRaw is JsonArray) {
                // Non-object entries are dropped, so the preselected spec is the first object in
                // the array.
                val skuList = skuDataRaw.filterIsInstance<JsonObject>()
                viewModel.skuList.value = skuList
                val firstSku = viewModel.skuList.value.firstOrNull()
                if (firstSku != null) {
                    viewModel.selectedSkuValue.value = JsonUtils.stringOrDefault("", JsonUtils.get(firstSku, "value"))
                }
            }
        }

        // Launched and not awaited, so the statistics request below runs alongside it.
        viewModel.viewModelScope.launch { AddressPageLoader(viewModel).load() }

        runCatching {
            val pagePayload = RemoteApi.fetchStatistics(mapOf("pageNum" to "1", "pageSize" to "20"))
            viewModel.rows.value = pagePayload.rows
        }
    }
}
