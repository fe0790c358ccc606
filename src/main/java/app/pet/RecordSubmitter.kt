/*
 * Checks and posts a new record of type 2, then on success shows the server message, emits the
 * returned data, sends tracking events, refreshes the session and calls back. The vm's dirty flag
 * keeps two submits from running at once: it is set after the checks pass and cleared after the
 * call, whether the call succeeded or failed.
 */
package app.pet

import android.content.Context
import app.analytics.EventTracker
import app.care.PetCareCatalog
import app.common.AppContext
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 新增记录提交（recordType=2）。成功后上报埋点、刷新会话并回调 [onSaved]。 */
internal suspend fun submitRecord(
    vm: TimedEntry,
    petIds: List<String>,
    amount: String,
    category: String,
    bizDate: String,
    remark: String,
    imgs: List<String>,
    onSaved: () -> Unit,
) {
    // A submit that is already running makes this call return quietly, with no message shown.
    if (vm.dirty) return
    if (petIds.isEmpty()) { vm.emitString("请至少选择 1 只宠物"); return }
    val amt = amount.trim().toDoubleOrNull()
    if (amt == null || amt <= 0.0) { vm.emitString("金额必须大于 0"); return }
    vm.dirty = true
    val result = runCatching {
        val params = buildJsonObject {
            put("recordType", "2")
            // Numeric ids are sent as JSON numbers and others as strings, so ["12","a7"] becomes
            // [12,"a7"].
            put("petIds", JsonArray(petIds.map { it.toLongOrNull()?.let { n -> JsonPrimitive(n) } ?: JsonPrimitive(it) }))
            put("subType", category)
            put("accountingCategory", PetCareCatalog.categoryCode(category))
            // The trimmed text is sent, not the parsed double, so "10.50" keeps its exact form.
            put("amount", amount.trim())
            // recordTime：所选日期 + 当前时分秒
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            put("recordTime", "$bizDate $time")
            if (remark.isNotBlank()) put("remark", remark.trim())
            if (imgs.isNotEmpty()) {
                // Images are sent as a JSON string that holds an array of url/type objects, not as
                // a nested array.
                put(
                    "images",
                    JsonArray(imgs.map { u -> buildJsonObject { put("url", u); put("type", JsonPrimitive(0)) } }).toString(),
                )
            }
        }
        ApiClient.callApi { ServiceLocator.recordApi.addRecord(params) }
    }
    result.onSuccess { resp ->
        vm.emitString(resp.msg?.takeIf { it.isNotBlank() } ?: "保存成功")
        // 埋点：记录提交
        EventTracker.enqueue("record_submit", mapOf("recordType" to "2", "petId" to petIds.first()))
        // 新手引导：首条记录只上报一次，附带耗时
        val prefs = AppContext.get().getSharedPreferences("baby_friend_track", Context.MODE_PRIVATE)
        // A private preference limits the first-record guide event to a single send until that
        // preference is cleared; costMs is the number of milliseconds since vm.createdAt.
        if (!prefs.getBoolean("guide_first_record_sent", false)) {
            EventTracker.enqueue(
                "guide_step",
                mapOf("step" to "first_record", "costMs" to System.currentTimeMillis() - vm.createdAt),
            )
            prefs.edit().putBoolean("guide_first_record_sent", true).apply()
        }
        SessionManager.refresh()
        (resp.data as JsonObject?)?.let { vm.emitObject(it) }
        onSaved()
    }
    result.exceptionOrNull()?.let { vm.emitString(com.bumptech.glide.c_2.x0(it)) }
    // This runs after both outcomes, so a failed call does not block later submits.
    vm.dirty = false
}
