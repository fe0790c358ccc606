/*
 * Stand-in for the map place search web service (Tencent Map WebService API, reached by geo.MapApi
 * at the setting "map.base.url"), part of the back-end stand-in (BackendServer): it answers the
 * nearby places of a point (ws/geocoder/v1 with get_poi=1, ws/place/v1/explore) and the keyword search
 * (ws/place/v1/search, around a point or anywhere) from the places it holds (the "place" rows of
 * seed.json), each with its distance from the point. See README "Stand-ins (stubs/)".
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Places {
    /** The answer to ws/... with its query; an unknown path is a 404. */
    fun handle(store: MemoryStore, path: List<String>, query: Map<String, String>): Reply {
        val around = query["location"]?.let { point(it) }
            ?: query["boundary"]?.takeIf { it.startsWith("nearby(") }?.let { point(it.removePrefix("nearby(").removeSuffix(")")) }
        val radius = query["boundary"]?.takeIf { it.startsWith("nearby(") }?.removeSuffix(")")?.split(',')?.getOrNull(2)?.toDoubleOrNull()
            ?: query["poi_options"]?.substringAfter("radius=", "")?.substringBefore(';')?.toDoubleOrNull() ?: 1000.0
        val size = (query["page_size"] ?: query["poi_options"]?.substringAfter("page_size=", "")?.substringBefore(';'))?.toIntOrNull() ?: 20
        val keyword = query["keyword"]?.trim().orEmpty()
        val found = store.rows("place")
            .map { it to around?.let { p -> distance(p, it) } }
            .filter { (row, d) -> (d == null || d <= radius) && (keyword.isEmpty() || listOf("title", "address").any { row[it].text()?.contains(keyword) == true }) }
            .sortedBy { it.second ?: 0.0 }
            .take(size)
            .map { (row, d) -> JsonObject(row.filterKeys { it in setOf("id", "title", "address", "location") } + listOfNotNull(d?.let { "_distance" to JsonPrimitive(it.toInt()) })) }
        val places = JsonArray(found)
        return when (path.joinToString("/")) {
            "geocoder/v1" -> answer { put("result", buildJsonObject { put("pois", places) }) }
            "place/v1/explore", "place/v1/search" -> {
                if (keyword.isEmpty() && path.last() == "search") answer(310, "keyword is required") {} else answer { put("data", places) }
            }
            else -> Reply(404, "text/plain", ByteArray(0))
        }
    }

    private fun answer(status: Int = 0, message: String = "query ok", body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        BackendServer.jsonResponse(buildJsonObject { put("status", status); put("message", message); body() })

    private fun point(text: String): Pair<Double, Double>? {
        val parts = text.split(',').mapNotNull { it.trim().toDoubleOrNull() }
        return if (parts.size >= 2) parts[0] to parts[1] else null
    }

    /** Metres between the point and the place's location (haversine); null when the place has none. */
    private fun distance(from: Pair<Double, Double>, place: JsonObject): Double? {
        val location = place["location"] as? JsonObject ?: return null
        val lat = location["lat"].text()?.toDoubleOrNull() ?: return null
        val lng = location["lng"].text()?.toDoubleOrNull() ?: return null
        fun rad(d: Double) = Math.toRadians(d)
        val h = sin(rad(lat - from.first) / 2).pow(2) + cos(rad(from.first)) * cos(rad(lat)) * sin(rad(lng - from.second) / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
