/*
 * Performs the daily check-in for MainViewModel unless the current detail shows it is already
 * done, then refreshes the view model's state or reports the error.
 */
package app.checkin

import app.api.RequestType
import app.composeui.BreedSearchRequest
import app.request.RequestParams
import app.session.SessionManager
import app.util.CommonUtils

internal suspend fun checkInCoroutine(model: MainViewModel): Unit {
    if (CommonUtils.isSettingEqual(model.detailState.value, "checkedToday", "false", "true")) {
        return
    }
    // Any exception from building or submitting the request is caught in result rather than
    // thrown, so the success and failure checks below both run.
    val result = runCatching {
        val builder = BreedSearchRequest(2)
        RequestParams.addParam(builder, "type", "daily")
        val body = builder.build()
        RequestType.CUSTOM.submitAction(body)
        return@runCatching Unit
    }
    // On success the checked-in flag is set first, then detail and session are refreshed.
    if (result.isSuccess == true) {
        model.checkedInState.value = true
        model.fetchDetail()
        SessionManager.refreshSession()
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        val message = error.message
        // The fixed text is used when the exception has no message.
        val text = if (message == null) "签到失败" else message
        model.emitString(text)
    }
}
