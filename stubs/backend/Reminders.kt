/*
 * Stand-in for the back end's reminder schedule: the dates a reminder rule falls on (start date,
 * frequency, end date), the to-do entries and calendar days computed from the stored rules, and
 * their completion. Part of BackendServer; see README "Stand-ins (stubs/)".
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class Reminders(private val store: MemoryStore) {

    private fun date(text: String?): LocalDate? = text?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    /** The dates of a rule up to [until]: from its last done date (or start date), one frequency step apart, to its end date. */
    fun dates(rule: JsonObject, until: LocalDate): List<LocalDate> {
        val start = date(rule["lastRemindDate"].text()) ?: date(rule["startDate"].text()) ?: date(rule["createTime"].text()) ?: return emptyList()
        val end = date(rule["endDate"].text())?.takeIf { it < until } ?: until
        val days = rule["frequencyValue"].text()?.toDoubleOrNull()?.toLong()?.coerceAtLeast(1) ?: 1
        val out = mutableListOf<LocalDate>()
        var d = start
        var k = 0L
        while (!d.isAfter(end) && out.size < 2000) {
            out += d
            if (rule["frequencyType"].text() == "once") break
            k++
            d = when (rule["frequencyType"].text()) {
                "daily" -> start.plusDays(k)
                "weekly" -> start.plusWeeks(k)
                "yearly" -> start.plusYears(k)
                "custom" -> start.plusDays(k * days)
                else -> start.plusMonths(k)
            }
        }
        return out
    }

    /** The done dates of a rule (its last done date counts) with when they were done. */
    private fun done(rule: JsonObject): Map<String?, String?> = store.rows("remindDone").filter { it["ruleId"].text() == rule["id"].text() }
        .associate { it["remindDate"].text() to it["createTime"].text() } +
        listOfNotNull(date(rule["lastRemindDate"].text())?.toString()).associateWith { it }

    fun paused(rule: JsonObject) = rule["status"].text() == "paused" || rule["paused"].text() == "1" || rule["isOpen"].text() == "0"

    /** One entry of a rule on one date, as the to-do list and the calendar read it. */
    private fun entry(rule: JsonObject, day: LocalDate, today: LocalDate): JsonObject {
        val ruleId = rule["id"].text()!!
        val doneAt = done(rule)[day.toString()]
        val status = when {
            paused(rule) -> "paused"
            doneAt != null -> "done"
            day < today -> "overdue"
            day == today -> "today"
            else -> "near"
        }
        val petId = rule["petId"].text().orEmpty()
        return JsonObject(rule + mapOf(
            "todoId" to JsonPrimitive("${ruleId}_$day"), "ruleId" to JsonPrimitive(ruleId.toLong()),
            "title" to (rule["ruleName"] ?: JsonPrimitive("")), "key" to JsonPrimitive("remind_$ruleId"),
            "route" to JsonPrimitive("pet/reminders/$petId?focusRuleId=$ruleId"),
            "remainDays" to JsonPrimitive(ChronoUnit.DAYS.between(today, day)),
            "remindDate" to JsonPrimitive(day.toString()), "nextRemindDate" to JsonPrimitive(day.toString()), "nodeDays" to JsonPrimitive(0),
            "remindStatus" to JsonPrimitive(if (doneAt != null) 1 else 0), "actualExecuteDate" to JsonPrimitive(doneAt?.take(10) ?: ""),
            "remindTitle" to (rule["ruleName"] ?: JsonPrimitive("")), "remindType" to (rule["subType"] ?: JsonPrimitive("")),
            "kind" to JsonPrimitive("remind"), "status" to JsonPrimitive(status),
            "overdueDays" to JsonPrimitive(ChronoUnit.DAYS.between(day, today).coerceAtLeast(0)),
        ))
    }

    /** The to-do entry of each rule: its first date not yet done, or its last done one. */
    fun todo(rules: List<JsonObject>, today: LocalDate = LocalDate.now()): List<JsonObject> = rules.mapNotNull { rule ->
        val done = done(rule)
        val all = dates(rule, today.plusYears(2))
        val day = all.firstOrNull { it.toString() !in done } ?: all.lastOrNull() ?: return@mapNotNull null
        entry(rule, day, today)
    }.sortedBy { it["remindDate"].text() }

    /** Every date of the rules in one month, for the calendar. */
    fun month(rules: List<JsonObject>, year: Int, month: Int, today: LocalDate = LocalDate.now()): List<JsonObject> {
        val first = LocalDate.of(year, month, 1)
        return rules.filterNot(::paused).flatMap { rule ->
            dates(rule, first.plusMonths(1).minusDays(1)).filter { !it.isBefore(first) }.map { entry(rule, it, today) }
        }.sortedBy { it["remindDate"].text() }
    }

    /** Marks one to-do entry ("<ruleId>_<date>") done, its date the rule's last; false when there is no such entry. */
    fun complete(todoId: String, userId: Long): Boolean {
        val ruleId = todoId.substringBefore('_')
        val day = date(todoId.substringAfter('_', "")) ?: return false
        val rule = store.get("remindRule", ruleId) ?: return false
        if (day !in dates(rule, day)) return false
        if (day.toString() !in done(rule)) {
            store.add("remindDone", mapOf("ruleId" to JsonPrimitive(ruleId), "remindDate" to JsonPrimitive(day.toString())), userId)
        }
        store.update("remindRule", ruleId, mapOf("lastRemindDate" to JsonPrimitive(day.toString())))
        return true
    }
}
