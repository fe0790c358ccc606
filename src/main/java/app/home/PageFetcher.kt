/*
 * Loads one feed page for a numeric type, sending type, page number and page size as strings. Type
 * 3 goes to ApiService as type 2 without coordinates. Every other type goes through the CLAIM
 * request, and type 2 adds latitude and longitude only when both are non-blank.
 */
package app.home

import app.api.ApiService
import app.api.RequestType
import com.torvevel.babyfriend.core.network.PageResponse

internal class PageFetcher(
    private val type: Int,
    private val latitudeState: androidx.compose.runtime.MutableState<String>,
    private val longitudeState: androidx.compose.runtime.MutableState<String>
) : suspend (Int, Int) -> PageResponse<Any> {
    /** The feed's page loader (PagingViewModel's, UiLambda 0). */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pageNum: Int, pageSize: Int): PageResponse<Any> = fetch(pageNum, pageSize) as PageResponse<Any>

    suspend fun fetch(pageNum: Int, pageSize: Int): PageResponse<kotlinx.serialization.json.JsonObject> {
        if (type == 3) {
            val body = mapOf(
                "type" to "2",
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString()
            )
            return ApiService.fetchPageByMap(body)
        }
        val body = buildMap {
            put("type", type.toString())
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
            // For example, type 2 with latitude "31.2" and a blank longitude sends only type,
            // pageNum and pageSize.
            if (type == 2 && !latitudeState.value.isBlank() && !longitudeState.value.isBlank()) {
                put("latitude", latitudeState.value)
                put("longitude", longitudeState.value)
            }
        }
        return RequestType.CLAIM.requestMap(body)
    }
}
