/*
 * Checks and sends an edit of an existing record that carries its recordId, then on success shows
 * the server message, emits the returned data, refreshes the session and calls back. It uses the
 * same dirty-flag guard and amount checks as submitRecord but sends no tracking events. Remark and
 * images are always sent, even when empty.
 */
package app.pet

import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import util.JsonUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 修改记录：body 带 recordId，成功后刷新会话并回调 [onSaved]。 */
internal suspend fun updateRecord(
    vm: TimedEntry,
    petIds: List<String>,
    amount: String,
    record: JsonObject,
    category: String,
    bizDate: String,
    remark: String,
    imgs: List<String>,
    onSaved: () -> Unit,
) {
    if (vm.dirty) return
    if (petIds.isEmpty()) { vm.emitString("请至少选择 1 只宠物"); return }
    val amt = amount.trim().toDoubleOrNull()
    if (amt == null || amt <= 0.0) { vm.emitString("金额必须大于 0"); return }
    vm.dirty = true
    // 保留原 recordTime 的时间部分拼到新日期后面；原值不完整时取当前时间
    val recordTime = recordTimeOf(record)
    // With 19 or more characters, substring(10) keeps everything after the first ten characters,
    // including the leading space, and that part is appended to bizDate. A shorter value falls
    // back to the current time with a space added in front.
    val timePart = if (recordTime.length >= 19) recordTime.substring(10) else " " + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
    val result = runCatching {
        val params = buildJsonObject {
            // A missing or non-numeric recordId is sent as 0.
            put("recordId", JsonUtils.stringOr("", JsonUtils.field(record, "recordId")).toLongOrNull() ?: 0L)
            put("petIds", JsonArray(petIds.map { it.toLongOrNull()?.let { n -> JsonPrimitive(n) } ?: JsonPrimitive(it) }))
            put("subType", category)
            put("amount", amount.trim())
            put("recordTime", "$bizDate$timePart")
            put("remark", remark.trim())
            put("images", JsonArray(imgs.map { u -> buildJsonObject { put("url", u); put("type", JsonPrimitive(0)) } }).toString())
        }
        ApiClient.callApi { ServiceLocator.recordApi.updateRecord(params) }
    }
    result.onSuccess { resp ->
        vm.emitString(resp.msg?.takeIf { it.isNotBlank() } ?: "记录已修改")
        SessionManager.refresh()
        (resp.data as JsonObject?)?.let { vm.emitObject(it) }
        onSaved()
    }
    result.exceptionOrNull()?.let { vm.emitString(com.bumptech.glide.c_2.x0(it)) }
    vm.dirty = false
}
