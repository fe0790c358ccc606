/*
 * Posts the view model's year and month as a form and reads the entry array from the response
 * data's "rows" field, or from "list" when "rows" yields none. All entries become
 * categoryListState. The reminder dates of entries whose nodeDays is 0 become statsState, stored
 * as a set of date keys. A failure only emits a message and leaves both states unchanged.
 */
package app.ui.compose2

import app.api.RequestType
import com.torvevel.babyfriend.core.network.BaseResponse
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import com.bumptech.glide.c_2

internal class LoadRemindDatesCoroutine(
    private val owner: RecordsViewModel,
) {
    suspend operator fun invoke() {
        // Sent as plain decimal strings, so month 3 goes as "3", not "03".
        val y = owner.yearState.value.toString()
        val m = owner.monthState.value.toString()
        val body =
            linkedMapOf<String, Any?>(
                "year" to y,
                "month" to m,
            )
        runCatching { RequestType.KIND_5.postForm(body) as BaseResponse<*> }
            .onSuccess { res ->
                val list =
                    (res.data as JsonObject?)?.let { dataObj ->
                        JsonUtils.asArray(JsonUtils.field(dataObj, "rows"))
                            ?: JsonUtils.asArray(JsonUtils.field(dataObj, "list"))
                    }
                // Array elements that are not objects are dropped. A null data object or missing
                // arrays give an empty list.
                val entryList =
                    list?.mapNotNull { JsonUtils.asObject(it) } ?: emptyList()
                owner.categoryListState.value = entryList
                val keysSet =
                    entryList
                        .filter { JsonUtils.intOrDefault(JsonUtils.field(it, "nodeDays"), 0) == 0 }
                        .map {
                            // take(10) keeps a leading date such as 2024-05-01 from a longer
                            // timestamp. An absent value gives an empty string, which the next
                            // step filters out.
                            JsonUtils.stringOrDefault("", JsonUtils.field(it, "remindDate")).take(10)
                        }.filterNot { it.isBlank() }
                        .toSet()
                owner.statsState.value = keysSet
            }
            .onFailure { owner.emitString(c_2.x0(it)) }
    }
}
