/*
 * Posts a type "3" record built from the state's symptom, diagnosis, time and uploaded image URLs,
 * after checking that a record id exists. On success it reports it and tracks analytics. It then
 * resets the fields and calls the completion callback. An exception while building or sending the
 * body emits its message and returns before tracking or reset, so the entered values stay.
 */
package app.pet

import android.content.SharedPreferences
import app.analytics.EventTracker
import app.api.ApiService2
import app.common.AppContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PetRecordSubmitJob(
    private val viewModel: DateRecordState,
    private val completeCallback: () -> Unit
) {
  suspend operator fun invoke() {
    val petId = viewModel.recordId
    if (petId.isBlank()) {
      viewModel.emitString("缺少宠物信息")
      return
    }
    try {
      val body = buildJsonObject {
        put("petId", petId)
        put("recordType", "3")
        put("symptom", viewModel.nameState.value)
        put("diag", viewModel.detailState.value)
        put("recordTime", viewModel.dateState.value)
        // images is sent as a JSON string, not a nested array, e.g. two URLs give
        // "[{"url":"a","type":0},{"url":"b","type":0}]".
        put(
            "images",
            buildJsonArray {
              viewModel.dateFlow.value.forEach {
                add(
                    buildJsonObject {
                      put("url", it)
                      put("type", 0)
                    }
                )
              }
            }
                .toString()
        )
      }
      ApiService2.submitDetail(body)
    } catch (throwable: Throwable) {
      viewModel.emitString(throwable.message ?: "添加失败")
      return
    }
    viewModel.emitString("添加成功")
    EventTracker.enqueue("record_submit", mapOf("recordType" to "3", "petId" to petId))
    // The first-record guide step is reported only once per install.
    val sharedPreferences: SharedPreferences =
        AppContext.get().getSharedPreferences("baby_friend_track", 0)
    if (!sharedPreferences.getBoolean("guide_first_record_sent", false)) {
      // costMs is the milliseconds elapsed since the state's startTime.
      EventTracker.enqueue(
          "guide_step",
          mapOf("step" to "first_record", "costMs" to System.currentTimeMillis() - viewModel.startTime)
      )
      sharedPreferences.edit().putBoolean("guide_first_record_sent", true).apply()
    }
    viewModel.nameState.value = ""
    viewModel.detailState.value = ""
    viewModel.dateState.value = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
    viewModel.dateFlow.value = emptyList()
    completeCallback()
  }
}
