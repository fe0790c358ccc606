/*
 * On each stop of the observed lifecycle, sends an empty JSON payload through
 * RequestType.AWARD_TYPE.sendAndAwardPoints, but only while SessionManager reports LoggedIn.
 */
package app.analytics

import app.api.RequestType
import app.session.LoginState
import app.session.SessionManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject

/**
 * 监听应用整体退到后台（onStop），若已登录则上报一条空载荷。
 */
class AppStopObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        if (SessionManager.state.value == LoginState.LoggedIn) {
            val payload = buildJsonObject { }
            EventTracker.scope.value.launch {
                // runCatching swallows any exception, so a failed send never reaches the shared
                // scope.
                kotlin.runCatching { RequestType.AWARD_TYPE.sendAndAwardPoints(payload) }
            }
        }
    }
}
