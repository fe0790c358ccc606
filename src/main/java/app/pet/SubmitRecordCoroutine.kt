/*
 * Checks the input, then submits a type 4 record for the selected pets as a JSON body through
 * RequestType.KIND_SEVEN. Failed checks and request errors are reported through
 * uiCallback.showMessage and end the run. On success it shows the server message or a default, and
 * queues a record_submit event. It also queues a guide_step event while the
 * guide_first_record_sent preference is false, refreshes the session, passes the response data to
 * uiCallback and finally invokes onSuccess.
 */
package app.pet

import app.analytics.EventTracker
import app.api.RequestType
import app.chat.ui.ScreenActions
import app.common.AppContext
import app.session.SessionManager
import com.bumptech.glide.c_2
import com.huawei.hms.push.w_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SubmitRecordCoroutine(
    private val petIds: List<String>,
    private val uiCallback: CategoryGroup,
    private val description: String,
    private val subType: String,
    private val symptom: String,
    private val recordDate: String,
    private val imageUrls: List<String>,
    private val onSuccess: ScreenActions,
) {
    suspend fun run() {
        // Both checks run before any request, and each one shows its own message and returns.
        if (petIds.isEmpty()) {
            uiCallback.showMessage("请至少选择 1 只宠物")
            return
        }
        if (description.isBlank()) {
            uiCallback.showMessage("请填写异常描述")
            return
        }
        runCatching {
            val body = buildJsonObject {
                put("recordType", "4")
                // Numeric ids are sent as numbers, anything else as strings
                put("petIds", buildJsonArray {
                    petIds.forEach { id ->
                        add(id.toLongOrNull()?.let { JsonPrimitive(it) } ?: JsonPrimitive(id))
                    }
                })
                put("subType", subType)
                // Joins the symptom and the trimmed description with a full-width colon, so
                // "cough" and " dry " become "cough：dry".
                put("symptom", "$symptom：${description.trim()}")
                // The date part comes from recordDate as given, and the current device time in
                // HH:mm:ss is appended after a space.
                put("recordTime", recordDate + " " + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date()))
                // With no image URLs, the images key is left out of the body.
                if (imageUrls.isNotEmpty()) {
                    val images = ArrayList<JsonObject>()
                    for (url in imageUrls) {
                        images.add(buildJsonObject {
                            put("url", url)
                            // Each image entry carries its URL and the numeric type 0.
                            put("type", JsonPrimitive(0))
                        })
                    }
                    // The image list is sent as a serialized JSON string
                    put("images", JsonArray(images).toString())
                }
            }
            RequestType.KIND_SEVEN.execute(body)
        }.onSuccess { response ->
            uiCallback.showMessage(response.msg?.takeIf { it.isNotBlank() } ?: "保存成功")
            val tracker = EventTracker
            // first() cannot fail here because an empty petIds list returned earlier, and only the
            // first pet is tracked.
            val trackEventParams = mapOf("recordType" to "4", "petId" to petIds.first())
            tracker.enqueue("record_submit", trackEventParams)
            val prefs = AppContext.getApplication().getSharedPreferences("baby_friend_track", 0)
            if (!prefs.getBoolean("guide_first_record_sent", false)) {
                // costMs is the time in milliseconds since uiCallback.guideStartTime.
                EventTracker.enqueue(
                    event = "guide_step",
                    params = mapOf("step" to "first_record", "costMs" to (System.currentTimeMillis() - uiCallback.guideStartTime)),
                )
                w_2.p(prefs, "guide_first_record_sent", true)
            }
            // The session is refreshed before uiCallback gets the saved data and before onSuccess
            // runs last.
            SessionManager.refresh()
            uiCallback.onRecordSaved(response.data)
            onSuccess.invoke()
        }.onFailure { e ->
            uiCallback.showMessage(c_2.x0(e))
        }
    }
}
