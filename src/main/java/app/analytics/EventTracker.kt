/*
 * Gates, builds and sends analytics events. enqueue and sendImmediately return early while enabled
 * is false, and outside LoggedIn they drop any event not in whitelist. enqueue offers the built
 * event to eventChannel, while sendImmediately posts it at once on scope. sendBatches posts lists
 * of events in chunks, each wrapped by buildBatchPayload. Send results and drops go into
 * recentLog. The lateinit sp must be assigned before use.
 */
package app.analytics

import android.content.SharedPreferences
import android.util.Log
import app.remote.ServiceLocator
import app.session.LoginState
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 事件追踪框架入口。
 *
 * 游客状态下只上报白名单事件，其余事件仅记入内存日志。
 */
object EventTracker {

    /** 游客也可上报的事件白名单 */
    private val whitelist = setOf("app_launch", "channel_report")

    /**
     * Created on first access of value; sendImmediately launches on it, as do AppStopObserver and
     * PageViewTracker.
     */
    val scope = lazy { CoroutineScope(Dispatchers.IO) }
    /** App 版本号，写入每批上报的 common 段 */
    var appVersion: String = ""

    private const val MAX_LOG = 50
    /**
     * Holds up to 200 events; enqueue uses trySend, so when the channel is full the event is
     * dropped and logged rather than suspending.
     */
    val eventChannel = Channel<JsonObject>(capacity = 200)
    /**
     * Not thread-safe by itself; appendLog mutates it only while holding its monitor.
     */
    val recentLog = ArrayDeque<String>()
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the recentLog lock.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /** 追踪开关（默认关闭） */
    @Volatile
    var enabled: Boolean = false

    /** SharedPreferences，用于存取 deviceId 和 seen_users */
    lateinit var sp: SharedPreferences

    /** 追踪事件本地日志文件 */
    lateinit var logFile: File

    /** 设备标识的文件副本 */
    lateinit var deviceIdFile: File

    /** 按每批 50 条上报事件，并把每条事件的结果记入内存日志 */
    suspend fun sendBatches(events: List<JsonObject>) {
        // One request goes out per chunk: 120 events are sent as 50, 50 and 20, and an empty list
        // sends nothing.
        events.chunked(50).forEach { batch ->
            val statusText = try {
                val resp = ServiceLocator.remoteApi.value.sendBatch(buildBatchPayload(batch))
                "code=${resp.code}"
            } catch (e: Throwable) {
                Log.d("EventTracker", "批量上报失败（${batch.size} 条）：${e.message}")
                "失败:${e.javaClass.simpleName}"
            }
            // The server reply covers the whole batch, so each event in it is logged with the same
            // status text.
            batch.forEach { element ->
                val eventKey = (element["eventKey"] as? JsonPrimitive)?.content ?: ""
                val paramsText = element["params"]?.toString() ?: ""
                appendLog(eventKey, status = statusText, detail = paramsText)
            }
        }
    }

    /** 将上报结果写入内存日志 */
    internal fun appendLog(
        eventKey: String,
        properties: Map<String, Any?>? = null,
        status: String,
        detail: String? = null
    ) {
        synchronized(recentLog) {
            // detail takes precedence over properties, which take precedence over blank, giving
            // e.g. "09:30:05 app_launch {"a":1} → code=200".
            val text = "${timeFormat.format(Date())} $eventKey ${detail ?: properties?.toString() ?: ""} → $status"
            recentLog.addFirst(text)
            // Newest entries go first: the 51st entry evicts the oldest, keeping 50.
            while (recentLog.size > MAX_LOG) recentLog.removeLast()
        }
    }

    internal fun buildBatchPayload(events: List<JsonObject>): JsonObject {
        return buildJsonObject {
            put("common", buildJsonObject {
                // deviceId comes from sp only while tracking is enabled; disabled tracking or a
                // missing key sends an empty string.
                put("deviceId", if (enabled) sp.getString("device_id", null) ?: "" else "")
                put("channel", ChannelConfig.channel)
                put("appVersion", appVersion)
                put("os", "android")
            })
            put("events", JsonArray(events))
        }
    }

    private fun buildEventPayload(eventKey: String, properties: Map<String, Any?>): JsonObject {
        return buildJsonObject {
            put("eventKey", eventKey)
            put("eventTs", System.currentTimeMillis())
            put("userId", currentUserId())
            put("params", buildJsonObject {
                properties.forEach { (k, v) ->
                    when (v) {
                        is String -> put(k, v)
                        is Boolean -> put(k, v)
                        is Int -> put(k, v)
                        is Long -> put(k, v)
                        is Double -> put(k, v)
                        is Float -> put(k, v.toDouble())
                        // Null values are left out of params; Float is widened to Double and other
                        // types are sent as toString().
                        null -> {}
                        else -> put(k, v.toString())
                    }
                }
            })
        }
    }

    private fun currentUserId(): Long {
        val uid = SessionManager.sp.getString("user_id", "") ?: ""
        // A missing or non-numeric user_id, e.g. "abc", gives 0.
        return uid.toLongOrNull() ?: 0L
    }

    /**
     * 标记用户已见：开启追踪且 userId 未曾上报则返回 true，否则返回 false。
     */
    fun markUserSeen(userId: Long): Boolean {
        if (!enabled || userId <= 0) return false
        val seenUsers = sp.getStringSet("seen_users", emptySet()) ?: emptySet()
        // seenUsers + id builds a new set instead of mutating the one getStringSet returned.
        return if (!seenUsers.contains(userId.toString())) {
            sp.edit().putStringSet("seen_users", seenUsers + userId.toString()).apply()
            true
        } else false
    }

    /**
     * 记录一个事件到缓冲区（待批量上报）。
     * 非白名单事件在游客状态下丢弃。
     */
    fun enqueue(eventKey: String, properties: Map<String, Any?> = emptyMap()) {
        if (!enabled) return
        if (SessionManager.state.value != LoginState.LoggedIn && eventKey !in whitelist) {
            Log.d("EventTracker", "游客丢弃事件：$eventKey（不在白名单）")
            appendLog(eventKey, properties, status = "丢弃:游客", detail = null)
            return
        }
        val payload = buildEventPayload(eventKey, properties)
        // trySend never suspends; it fails when the channel is full or closed.
        val result = eventChannel.trySend(payload)
        if (result.isFailure) {
            Log.d("EventTracker", "队列已满，丢弃事件：$eventKey")
            appendLog(eventKey, properties, status = "丢弃:队列满", detail = null)
        }
    }

    /**
     * 记录一个事件并立即上报（跳过缓冲区）。
     * 非白名单事件在游客状态下丢弃。
     */
    fun sendImmediately(eventKey: String, properties: Map<String, Any?> = emptyMap()) {
        if (!enabled) return
        if (SessionManager.state.value != LoginState.LoggedIn && eventKey !in whitelist) {
            Log.d("EventTracker", "游客丢弃事件：$eventKey（不在白名单）")
            appendLog(eventKey, properties, status = "丢弃:游客", detail = null)
            return
        }
        val payload = buildEventPayload(eventKey, properties)
        // Runs after this call returns; the status is logged once the request ends.
        scope.value.launch {
            val statusText = try {
                val resp = ServiceLocator.remoteApi.value.sendWebEvent(payload)
                "code=${resp.code}"
            } catch (e: Throwable) {
                Log.d("EventTracker", "即时上报失败：${e.message}")
                "失败:${e.javaClass.simpleName}"
            }
            appendLog(eventKey, properties, status = statusText, detail = null)
        }
    }
}
