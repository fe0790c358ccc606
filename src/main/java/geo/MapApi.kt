package geo

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import okhttp3.OkHttpClient

/**
 * The map place search (NearbyPoiLoader, PlaceSearchLoader): its HTTP client, its address (the
 * setting map.base.url, a system property), and the reading of one place of its answers.
 */
object MapApi {
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun baseUrl(): String = System.getProperty("map.base.url") ?: "https://apis.map.qq.com"

    /** A status given as a number or a numeric string; null otherwise. */
    @JvmStatic
    fun intOrNull(value: JsonPrimitive): Int? = value.contentOrNull?.trim()?.toIntOrNull()

    /** A place: title, address, location {lat, lng} and _distance (metres, -1 when not given); null without a title. */
    @JvmStatic
    fun parsePoi(element: JsonElement): Poi? {
        val poi = element as? JsonObject ?: return null
        fun text(field: JsonElement?) = (field as? JsonPrimitive)?.contentOrNull
        val name = text(poi["title"]) ?: return null
        val location = poi["location"] as? JsonObject
        return Poi(
            name,
            text(poi["address"]) ?: "",
            (location?.get("lat") as? JsonPrimitive)?.doubleOrNull,
            (location?.get("lng") as? JsonPrimitive)?.doubleOrNull,
            (poi["_distance"] as? JsonPrimitive)?.doubleOrNull?.toInt() ?: -1,
        )
    }

    /** The places around a point (NearbyPoiLoader), nearest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadNearby(latitude: Double, longitude: Double): List<Poi> =
        withContext(Dispatchers.IO, NearbyPoiLoader(latitude, longitude, null) as suspend CoroutineScope.() -> List<Poi>)

    /** The places matching [keyword] (PlaceSearchLoader): around the point when both coordinates are given, else anywhere. */
    @Suppress("UNCHECKED_CAST")
    suspend fun search(keyword: String, latitude: Double?, longitude: Double?, radiusMeters: Int = 1000): List<Poi> =
        withContext(Dispatchers.IO, PlaceSearchLoader(keyword, latitude, longitude, radiusMeters, null) as suspend CoroutineScope.() -> List<Poi>)
}
