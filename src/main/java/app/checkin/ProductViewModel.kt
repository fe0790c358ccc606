/*
 * Holds the product page's state as mutable flows, each paired with a read-only view for the UI.
 * Creating the view model launches two loaders in viewModelScope. User actions either write a flow
 * directly or hand off to SetFieldRunnable. setQuantity checks the requested count against the
 * product's prizeQuantity. extractStrings turns the banner and detail fields into string lists.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.JsonUtils

class ProductViewModel : ActionViewModel() {
    /**
     * Loaders and actions write the mutable flow; the UI reads the paired asStateFlow view of the
     * same value.
     */
    val productData: MutableStateFlow<JsonObject?> = MutableStateFlow(null)
    val productDataFlow: StateFlow<JsonObject?> = productData.asStateFlow()

    val bannerList: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val bannerListFlow: StateFlow<List<String>> = bannerList.asStateFlow()

    val detailUrls: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val detailUrlsFlow: StateFlow<List<String>> = detailUrls.asStateFlow()

    val rows: MutableStateFlow<List<JsonElement>> = MutableStateFlow(emptyList())
    val rowsFlow: StateFlow<List<JsonElement>> = rows.asStateFlow()

    val pageRows: MutableStateFlow<List<JsonElement>> = MutableStateFlow(emptyList())
    val pageRowsFlow: StateFlow<List<JsonElement>> = pageRows.asStateFlow()

    val addressId: MutableStateFlow<String?> = MutableStateFlow(null)
    val addressIdFlow: StateFlow<String?> = addressId.asStateFlow()

    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSubmittingFlow: StateFlow<Boolean> = isSubmitting.asStateFlow()

    /**
     * Starts at 1, the lowest value setQuantity will store.
     */
    val quantity: MutableStateFlow<Int> = MutableStateFlow(1)
    val quantityFlow: StateFlow<Int> = quantity.asStateFlow()

    val skuList: MutableStateFlow<List<JsonObject>> = MutableStateFlow(emptyList())
    val skuListFlow: StateFlow<List<JsonObject>> = skuList.asStateFlow()

    val selectedSkuValue: MutableStateFlow<String> = MutableStateFlow("")
    val selectedSkuValueFlow: StateFlow<String> = selectedSkuValue.asStateFlow()

    // The points goods page: the user's balance, the exchange sheet and the success notice.
    val userPoints: MutableStateFlow<Int> = MutableStateFlow(0)
    val showExchangeSheet: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showSuccessDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    var petId: String? = null

    /**
     * The volatile backing field lets a write made on one thread be seen by readers on others.
     */
    var dataLoaded: Boolean get() = _dataLoaded; set(value) { _dataLoaded = value }
    @Volatile private var _dataLoaded: Boolean = false

    init {
        // Both coroutines run concurrently and are cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch { ProductInitLoader(this@ProductViewModel).load() }
        // A session refresh (an address saved or deleted, an exchange) loads the addresses again.
        viewModelScope.launch { ImageInterceptor(this@ProductViewModel).intercept() }
    }

    // ─── the exchange sheet's actions (ShopComposables.renderAddressSheet) ───
    fun selectAddress(id: String) {
        addressId.value = id
    }

    /** A spec picked (SetFieldRunnable kind 0). */
    fun selectSpec(value: String) = SetFieldRunnable(0, this, value).invoke()

    fun updateQuantity(value: Int) = setQuantity(value)

    /** 立即兑换: the order made and paid (SetFieldRunnable's other kind, BuyNowPayContinuation). */
    fun submitExchange(goodsId: String) = SetFieldRunnable(1, this, goodsId).invoke()

    /**
     * Example with prizeQuantity "5": a request for 7 starts StockShortageContinuation and leaves
     * quantity unchanged, 0 is stored as 1, and 3 is stored as 3.
     */
    fun setQuantity(value: Int) {
        val prize = productData.value?.let { JsonUtils.get(it, "prizeQuantity") }
        // A missing or non-numeric prizeQuantity gives a max of 0. Any positive request then
        // counts as a shortage, while 0 or a negative value still becomes 1.
        val max = prize?.let { JsonUtils.stringOrDefault("", it).toIntOrNull() } ?: 0
        if (value > max) {
            viewModelScope.launch { StockShortageContinuation(this@ProductViewModel)() }
            return
        }
        quantity.value = if (value < 1) 1 else value
    }

    companion object {
        // Reads a JSON array of strings, or a string that holds such an array; other text is kept as a single entry.
        fun extractStrings(viewModel: ProductViewModel, element: JsonElement?): List<String> {
            // Returns an empty list for a null element, a non-primitive object, JSON null and
            // blank text.
            if (element == null) return emptyList()

            val array = element as? JsonArray
            if (array != null) {
                // Only primitive entries are kept, so nested arrays or objects inside the array
                // are dropped.
                return array.mapNotNull { (it as? JsonPrimitive)?.content }
            }

            val primitive = element as? JsonPrimitive
                ?: return emptyList()

            val text = primitive.contentOrNull
                ?: return emptyList()

            if (text.isBlank()) return emptyList()

            // If the text parses to an array, its primitives are returned. Any other parse result
            // or a parse failure keeps the text whole. For example, "abc" fails to parse and "42"
            // parses as a number, and each comes back as a single entry.
            return runCatching {
                val parsed = ApiClient.json.parseToJsonElement(text)
                val parsedArray = parsed as? JsonArray
                if (parsedArray != null) {
                    parsedArray.mapNotNull { (it as? JsonPrimitive)?.content }
                } else {
                    listOf(text)
                }
            }.getOrElse {
                listOf(text)
            }
        }
    }
}
