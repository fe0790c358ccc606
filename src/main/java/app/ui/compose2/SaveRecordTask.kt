/*
 * Validates the edit, sends it through RequestType.KIND_SEVEN as one JSON object, and reports the
 * result as a message. The viewModel's saving flag is set before the request and cleared after
 * either outcome, so a second call made meanwhile returns at once.
 */
package app.ui.compose2

import app.api.RequestType
import app.session.SessionManager
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.JsonUtils.getElement
import util.JsonUtils.longOr as getLongOr
import util.JsonUtils.getString as getStringOr

/**
 * Saves the edits made to [record]. For type 2 records the amount must be greater than 0 and is
 * sent along. On success the server's message is shown and [onDone] is called.
 */
internal class SaveRecordTask(
    private val viewModel: RecordsViewModel,
    private val record: JsonObject,
    private val amount: String,
    private val time: String,
    private val remark: String,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        if (viewModel.saving) return
        val typeKey = recordTypeKey(record)
        // An amount that doesn't parse, such as "abc", counts as 0.0 and is rejected, as is "0";
        // "12.5" passes.
        if (typeKey == 2 && (amount.toDoubleOrNull() ?: 0.0) <= 0.0) {
            viewModel.emitString("金额必须大于 0")
            return
        }
        viewModel.saving = true
        runCatching {
            RequestType.KIND_SEVEN.dispatch(buildJsonObject {
                put("recordId", getRecordId(record))
                // petIds is an array holding the record's single petId, or 0 if it is missing.
                put("petIds", buildJsonArray { add(JsonPrimitive(getLongOr(getElement(record, "petId"), 0L))) })
                put("subType", getStringOr("", getElement(record, "subType")))
                // A time without seconds gets ":00" appended
                put("recordTime", if (time.length == 16) "$time:00" else time)
                put("remark", remark)
                if (typeKey == 2) put("amount", amount)
            })
        }.onSuccess { res ->
            viewModel.emitString(res.msg ?: "记录已修改")
            SessionManager.notifyChanged()
            onDone()
        }.onFailure { e -> viewModel.emitString(com.bumptech.glide.c_2.x0(e)) }
        // Reached after both outcomes, since runCatching catches the request's exception.
        viewModel.saving = false
    }
}
