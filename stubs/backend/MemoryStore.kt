/*
 * Stand-in for the app's back end database: one in-memory table per resource kind ("work", "pet",
 * "remindRule", "productorder", "like", ...), filled only by what the app sends. Part of the back-end
 * stand-in (BackendServer); see README "Stand-ins (stubs/)".
 */
package stubs.backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Kinds whose rows tie a user to another row: counted on that row, removed by a cancel. */
val RELATION_KINDS = setOf("like", "favorite", "follow", "collect")

/** Other names the app gives a kind's id, beside "id" and "<kind>Id". */
private val ID_ALIASES = mapOf("userAddress" to "addressId", "remindRule" to "ruleId", "adoption" to "workId",
    "help" to "workId", "emergency" to "workId", "productorder" to "orderId", "usermessage" to "messageId", "inquirySession" to "sessionId",
    "lotteryPrize" to "prizeId", "lotteryRecord" to "recordId")

fun idNames(kind: String) = listOfNotNull("id", "${kind}Id", ID_ALIASES[kind])

fun JsonElement?.text(): String? = (this as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

/** The stored times' format ("createTime"). */
fun timeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

fun now(): String = timeFormat().format(Date())

class MemoryStore {
    private val tables = LinkedHashMap<String, LinkedHashMap<Long, JsonObject>>()
    private var seq = 1000L

    @Synchronized
    fun rows(kind: String): List<JsonObject> = tables[kind]?.values?.toList() ?: emptyList()

    @Synchronized
    fun get(kind: String, id: String?): JsonObject? = id?.toLongOrNull()?.let { tables[kind]?.get(it) }

    /** The row with this id in any table (ids are unique across kinds), with its kind. */
    @Synchronized
    fun find(id: String?): Pair<String, JsonObject>? {
        val key = id?.toLongOrNull() ?: return null
        for ((kind, table) in tables) table[key]?.let { return kind to it }
        return null
    }

    /** Stores a new row under a fresh id, kept as "id" and "<kind>Id", with owner and time. */
    @Synchronized
    fun add(kind: String, fields: Map<String, JsonElement>, userId: Long?): JsonObject {
        val id = ++seq
        val row = LinkedHashMap<String, JsonElement>()
        row["createTime"] = JsonPrimitive(now())
        row.putAll(fields.filterValues { it !is JsonNull })
        // A new row that names another row of its kind (a reply's "commentId") keeps it as its parent.
        fields["${kind}Id"].text()?.takeIf { get(kind, it) != null }?.let { row.putIfAbsent("parentId", JsonPrimitive(it)) }
        if (userId != null) {
            // The sender owns the row; a different "userId" it sent names the user the row is about.
            row.remove("userId")?.takeIf { it.text() != userId.toString() }?.let { row["targetUserId"] = it }
            row["userId"] = JsonPrimitive(userId)
        }
        idNames(kind).forEach { row[it] = JsonPrimitive(id) }
        return JsonObject(row).also { tables.getOrPut(kind) { LinkedHashMap() }[id] = it }
    }

    /** Merges fields into a stored row; null when there is no such row. The ids stay. */
    @Synchronized
    fun update(kind: String, id: String?, fields: Map<String, JsonElement>): JsonObject? {
        val old = get(kind, id) ?: return null
        val row = LinkedHashMap(old)
        row.putAll(fields.filterKeys { it !in idNames(kind) && it != "userId" })
        row["updateTime"] = JsonPrimitive(now())
        return JsonObject(row).also { tables[kind]!![old["id"].text()!!.toLong()] = it }
    }

    @Synchronized
    fun delete(kind: String, ids: Collection<String>): Int =
        ids.count { id -> id.toLongOrNull()?.let { tables[kind]?.remove(it) } != null }

    /** Values of the fields that point at other rows ("workId", "targetId", ...), owner excluded. */
    fun targets(kind: String, row: JsonObject): List<String> =
        row.filterKeys { it.endsWith("Id") && it != "userId" && it !in idNames(kind) }.values.mapNotNull { it.text() }

    /** Relation rows of [kind] that point at [id]. */
    fun relationsTo(kind: String, id: String): List<JsonObject> = rows(kind).filter { id in targets(kind, it) }
}
