/*
 * Forwards LoginStore's login status and user info to hybrid listeners. startObserving launches
 * two collectors on the main thread, and each one forwards every emitted value through
 * dispatchEvent under a key built from baseKey. dispatchCurrentState sends a single snapshot for a
 * requested key. Both paths build the same payload, so a listener gets the same data from a change
 * as from a snapshot.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginDispatcher(
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {

    private val baseKey = HybridListenerKey("state", "LoginStore", "", null, null)

    override fun startObserving() {
        // Observe loginStatus
        observerScope.launch(Dispatchers.Main) {
            LoginStore.shared.loginState.loginStatus.collect { status ->
                val key = baseKey.copy(name = "loginStatus")
                dispatchEvent(key, mapOf("loginStatus" to status.value))
            }
        }

        // Observe loginUserInfo
        observerScope.launch(Dispatchers.Main) {
            LoginStore.shared.loginState.loginUserInfo.collect { userInfo ->
                val key = baseKey.copy(name = "loginUserInfo")
                // User info goes out as a JSON string, not as a nested object, and a null user
                // becomes the literal text "null".
                val jsonStr = if (userInfo != null) sharedGson.toJson(userInfo) else "null"
                dispatchEvent(key, mapOf("loginUserInfo" to jsonStr))
            }
        }
    }

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LoginStore.shared.loginState

        // Any other key name sends nothing.
        when (key.name) {
            "loginStatus" -> {
                val status = state.loginStatus.value
                dispatchEvent(key, mapOf("loginStatus" to status.value))
            }
            "loginUserInfo" -> {
                val userInfo = state.loginUserInfo.value
                val jsonStr = if (userInfo != null) sharedGson.toJson(userInfo) else "null"
                dispatchEvent(key, mapOf("loginUserInfo" to jsonStr))
            }
        }
    }

    override fun stopObserving() {
        keys.clear()
    }
}
