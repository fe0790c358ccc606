package app.api

import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** Delivery addresses, orders, payment and express tracking, through ApiClient.callApi / callPage. */
object ApiRequests {
    private val EMPTY = JsonObject(emptyMap())

    suspend fun requestPage(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.orderApi.listAddresses(params) }

    suspend fun createAddress(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.addAddress(body) }

    suspend fun postObjectWithAward(body: JsonObject): BaseResponse<JsonObject> = createAddress(body)

    suspend fun sendObject(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.updateAddress(body) }

    suspend fun deleteAddress(addressId: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.deleteAddress(addressId) }

    suspend fun requestById(addressId: String): BaseResponse<JsonObject> = deleteAddress(addressId)

    suspend fun queryPage(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.orderApi.listOrders(params) }

    /** Cancels the order. */
    suspend fun requestByName(orderId: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.cancelOrder(orderId) }

    /** Confirms the order as received. */
    suspend fun requestText(orderId: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.signOrder(orderId) }

    /** Starts paying the order; the data holds the prepay fields. */
    suspend fun submitForm(params: Map<String, Any?>): JsonObject =
        ApiClient.callApi { ServiceLocator.orderApi.payOrder(params, EMPTY) }.data ?: EMPTY

    /** Reports a finished payment of the order. */
    suspend fun updateObject(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.orderApi.wxPayNotify(body) }

    /** The express tracking of the order; its "data" holds the steps. */
    suspend fun fetchObject(orderId: String): JsonObject =
        ApiClient.callApi { ServiceLocator.orderApi.getExpressByOrder(orderId) }.data ?: EMPTY

    /** The express tracking steps of the order (LoadGroupItemsJob keeps them under its order number). */
    suspend fun fetchList(orderId: String): List<JsonObject> =
        (ApiClient.callApi { ServiceLocator.orderApi.trackOrderExpress(orderId) }.data as? JsonArray)
            ?.mapNotNull { it as? JsonObject } ?: emptyList()
}
