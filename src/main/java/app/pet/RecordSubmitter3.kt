/*
 * Builds a reminder-rule request for the pet in the view model's query state and posts it. On
 * success it shows any non-blank server message, tracks the submit, fires the first-record guide
 * event once, passes the response data to emitAction, and refreshes the view model and the
 * session. Any failure is shown through emitString.
 */
package app.pet

import app.analytics.EventTracker
import app.api.RequestType
import app.composeui.BreedSearchRequest
import kotlinx.serialization.json.JsonObject
import app.common.AppContext
import app.request.RequestParams
import app.session.SessionManager

class RecordSubmitter3(
  private val viewModel: HomeViewModel,
  private val ruleName: String,
  private val subType: String,
  private val frequencyType: String,
  private val frequencyValue: Int,
  private val startDate: String,
) {
  suspend fun submit() {
    val result = runCatching {
      val params = BreedSearchRequest(2)
      RequestParams.putString(params, "petId", viewModel.queryState.value as String)
      RequestParams.putString(params, "ruleName", ruleName)
      RequestParams.putString(params, "subType", subType)
      RequestParams.putString(params, "frequencyType", frequencyType)
      // frequencyValue is sent only for the "custom" frequency type; for other types it is left
      // out of the request.
      if (frequencyType == "custom") {
        RequestParams.putNumber(params, "frequencyValue", frequencyValue)
      }
      RequestParams.putString(params, "startDate", startDate)
      RequestType.KIND_5.postPayload(params.build())
    }

    result.onSuccess { response ->
      val message = response.msg?.takeUnless { it.isBlank() }
      if (message != null) {
        viewModel.emitString(message)
      }
      EventTracker.enqueue("record_submit", mapOf("recordType" to "remind", "petId" to viewModel.queryState.value))
      // The "guide_first_record_sent" flag in these preferences makes the first_record step fire
      // at most once per install. The flag is set right after the event is queued.
      val prefs = AppContext.get().getSharedPreferences("baby_friend_track", 0)
      if (!prefs.getBoolean("guide_first_record_sent", false)) {
        EventTracker.enqueue("guide_step", mapOf("step" to "first_record", "costMs" to (System.currentTimeMillis() - viewModel.createdAt)))
        prefs.edit().putBoolean("guide_first_record_sent", true).apply()
      }
      // The data is cast to JsonObject before refresh runs, so a different type throws at this
      // point and the refresh calls below do not run.
      viewModel.emitAction(response.data as JsonObject)
      viewModel.refresh()
      SessionManager.refresh()
    }

    result.onFailure { error ->
      viewModel.emitString(error.message ?: "操作失败")
    }
  }
}
