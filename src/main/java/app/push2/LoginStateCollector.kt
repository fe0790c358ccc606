/*
 * Maps each login state to push work: a login asks PushManager to register the pending token, and
 * a logout forgets the registered token and sends an unregister request for the pending one on
 * PushManager's IO scope.
 */
package app.push2

import app.session.LoginState
import android.util.Log
import app.api.RequestType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Registers the push token after login and unregisters it after logout. */
object LoginStateCollector : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        when (value) {
            LoginState.LoggedIn -> PushManager.registerDevice()
            LoginState.LoggedOut -> {
                // Clearing this lets registerDevice send the same token again after the next login
                // instead of skipping it as already registered.
                PushManager.lastRegisteredToken = null
                val token = PushManager.pendingToken
                if (!token.isNullOrBlank()) {
                    Log.w("VendorPush", "===== [注销请求] DELETE /system/userdevice/unregister  vendorToken=$token")
                    // Launched rather than awaited, so emit returns without waiting on the
                    // network, and a failed unregister is only logged.
                    PushManager.scope.launch {
                        runCatching { RequestType.AttemptRequest.queryVendor(token) }
                            .onSuccess { Log.w("VendorPush", "===== [注销结果] 成功") }
                            .onFailure { Log.w("VendorPush", "===== [注销结果] 失败: ${it.message}", it) }
                    }
                } else {
                    Log.d("VendorPush", "unregister: token 为空，跳过")
                }
            }
        }
    }
}
