/*
 * Validates a new record's inputs, sends them as one JSON request, and on success reports, tracks,
 * refreshes and calls back. The view model's saving flag stops overlapping submissions. It is
 * checked first, set only after validation passes, and cleared once the request finishes either
 * way. A validation message stops the call without touching the flag.
 */
package app.pet

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import app.session.SessionManager
import app.analytics.EventTracker
import app.common.AppContext
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// 保存记录
internal class RecordSubmitter4(
    private val viewModel: RecordViewModel2,
    private val petIds: List<String>,
    private val recordType: String,
    private val recordTime: String,
    private val remark: String,
    private val imageUrls: List<String>,
    private val onComplete: () -> Unit,
) {
    suspend operator fun invoke() {
        val vm = viewModel
        // If a save is already in flight, this call does nothing.
        if (vm.saving) return
        if (petIds.isEmpty()) {
            vm.emitString("请至少选择 1 只宠物")
            return
        }
        if (recordType.isBlank()) {
            vm.emitString("请输入类型名称")
            return
        }
        if (recordTime.isBlank()) {
            vm.emitString("请选择时间")
            return
        }
        vm.saving = true
        val resultCatching = runCatching {
            val params = buildJsonObject {
                // The fixed "1" is sent as recordType, and the user's type name goes into subType.
                put("recordType", "1")
                // 纯数字的宠物 id 以数字提交，其余按字符串提交
                put("petIds", buildJsonArray {
                    for (id in petIds) {
                        // For example, ["12", "a7"] is sent as [12, "a7"].
                        val num = id.toLongOrNull()
                        add(
                            if (num != null) JsonPrimitive(num)
                            else JsonPrimitive(id)
                        )
                    }
                })
                put("subType", recordType.trim())
                put("recordTime", recordTime)
                if (!remark.isBlank()) {
                    put("remark", remark.trim())
                }
                if (imageUrls.isNotEmpty()) {
                    val imagesList = ArrayList<JsonObject>()
                    for (url in imageUrls) {
                        val img = buildJsonObject {
                            put("url", url)
                            put("type", JsonPrimitive(0))
                        }
                        imagesList.add(img)
                    }
                    // The images array is sent as a JSON string, not a nested array: one URL u
                    // yields the string [{"url":"u","type":0}].
                    put("images", JsonArray(imagesList).toString())
                }
            }
            ApiClient.callApi { ServiceLocator.recordApi.addRecord(params) }
        }
        val error = resultCatching.exceptionOrNull()
        if (error == null) {
            // getOrThrow cannot throw here, since error was null.
            val resp = resultCatching.getOrThrow()
            val msg = resp.msg?.takeIf { !it.isBlank() } ?: "保存成功"
            vm.emitString(msg)
            EventTracker.enqueue(
                "record_submit",
                mapOf(
                    "recordType" to "1",
                    "petId" to petIds.first(),
                ),
            )
            val startTs = vm.startTime
            run {
                val sp = AppContext.get().getSharedPreferences("baby_friend_track", Context.MODE_PRIVATE)
                // A flag in SharedPreferences makes the guide event fire only once per app data.
                // It reports the time from view model creation to this save.
                if (!sp.getBoolean("guide_first_record_sent", false)) {
                    EventTracker.enqueue(
                        "guide_step",
                        mapOf(
                            "step" to "first_record",
                            "costMs" to (System.currentTimeMillis() - startTs),
                        ),
                    )
                    sp.edit().putBoolean("guide_first_record_sent", true).apply()
                }
            }
            SessionManager.notifyRecordSaved()
            // The reload runs in the view model's own scope, so onComplete does not wait for it.
            vm.viewModelScope.launch { vm.loadRecords() }
            onComplete()
        } else {
            vm.emitString(com.bumptech.glide.c_2.x0(error))
        }
        // This runs after both success and failure, so a failed save can be tried again.
        vm.saving = false
    }
}
