package app.analytics

import app.api.RequestType
import app.session.LoginState
import app.session.SessionManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.runtime.DisposableEffectResult

/**
 * 可释放的页面停留追踪器。
 * 退出页面时调用 dispose() 上报停留时长（秒）；未登录时不上报。
 */
class PageViewTracker(
    private val startTime: Long,
    private val pageType: String,
    private val workId: Long? = null,
    private val actionDetail: String? = null
) : DisposableEffectResult {

    override fun dispose() {
        // Under one second truncates to 0 seconds, e.g. 1999 ms gives 1.
        val duration = System.currentTimeMillis() - startTime
        // Blank pageType, non-positive elapsed time, or not logged in: nothing is sent.
        if (pageType.isBlank() || duration <= 0 || SessionManager.state.value != LoginState.LoggedIn) return
        val durationSeconds = duration / 1000
        val payload = buildJsonObject {
            put("pageType", pageType)
            put("actionType", "view")
            put("duration", durationSeconds)
            // A null workId is sent as 0.
            put("workId", workId ?: 0L)
            actionDetail?.let { if (it.isNotBlank()) put("actionDetail", it) }
        }
        EventTracker.scope.value.launch {
            // Failures are swallowed; nothing is retried.
            kotlin.runCatching { RequestType.AWARD_TYPE.submitAndNotify(payload) }
        }
    }

    companion object {
        /** EventTracker's scope, where the page-view effect (app.cart.ActionLambda kind 1) sends its view event. */
        val scope get() = EventTracker.scope

        /** Sends a page event as dispose() does; failures are swallowed. */
        suspend fun sendEvent(event: kotlinx.serialization.json.JsonObject) {
            kotlin.runCatching { RequestType.AWARD_TYPE.submitAndNotify(event) }
        }
    }
}

/** The page-view effect's result under the name app.cart.ActionLambda kind 1 builds it by. */
typealias PageViewDisposable = PageViewTracker
