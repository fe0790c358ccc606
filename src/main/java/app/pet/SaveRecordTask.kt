/*
 * Checks an item record, submits it and reports the outcome through repository's string events. A
 * blank name or a quantity below 1 stops the task before any request. After a successful request
 * it emits the message, queues analytics on the non-local path, notifies SessionManager and runs
 * onFinished. Only errors from the request itself reach onFailure.
 */
package app.pet

import android.content.Context
import app.analytics.EventTracker
import app.api.RequestType
import app.common.AppContext
import app.profile.ActionRunner
import app.session.SessionManager
import util.JsonUtils
import com.bumptech.glide.c_2
import kotlinx.serialization.json.JsonObject

internal class SaveRecordTask(
    private val name: String,
    private val repository: TimedEvent,
    private val quantity: Int,
    private val useLocal: Boolean,
    private val item: JsonObject,
    private val onFinished: ActionRunner,
) {
    suspend fun run() {
        // The name is checked before the quantity, so a blank name with quantity 0 shows only the
        // name message.
        if (this.name.isBlank()) {
            repository.emitString("请输入物品名称")
            return
        }
        // Zero and negative quantities are refused; 1 is the smallest value accepted.
        if (this.quantity < 1) {
            repository.emitString("库存数量至少为 1")
            return
        }
        runCatching {
            // When useLocal is true the item goes through dispatch, otherwise through execute;
            // only the execute path records analytics later.
            if (this.useLocal) {
                RequestType.KIND_4.dispatch(this.item)
            } else {
                RequestType.KIND_4.execute(this.item)
            }
        }.onSuccess { response ->
            repository.emitString(response.msg ?: "操作成功")
            // createdAt is the start time from which costMs below is measured.
            val start = repository.createdAt
            if (!this.useLocal) {
                // The tracked petId is built from the item's petId field using JsonUtils.
                val petId =
                    JsonUtils.concatWith("", JsonUtils.getString(this.item, "petId"))
                EventTracker.enqueue(
                    "record_submit",
                    mapOf(
                        *arrayOf<Pair<String, Any>>(
                            Pair("recordType", "item"),
                            Pair("petId", petId)
                        )
                    )
                )
                val prefs = AppContext.get()
                    .getSharedPreferences("baby_friend_track", Context.MODE_PRIVATE)
                // The first-record step is reported only once.
                if (!prefs.getBoolean("guide_first_record_sent", false)) {
                    // costMs is the time in milliseconds since createdAt; for example, createdAt
                    // 1000 and a current time of 4500 give 3500.
                    val costMs = System.currentTimeMillis() - start
                    EventTracker.enqueue(
                        "guide_step",
                        mapOf(
                            *arrayOf<Pair<String, Any>>(
                                Pair("step", "first_record"),
                                Pair("costMs", costMs)
                            )
                        )
                    )
                    // apply writes the flag asynchronously. Once it is stored, later saves skip
                    // this block.
                    prefs.edit().putBoolean("guide_first_record_sent", true).apply()
                }
            }
            SessionManager.notifyChanged()
            onFinished.invoke()
        }.onFailure { error: Throwable ->
            repository.emitString(c_2.x0(error))
        }
    }
}
