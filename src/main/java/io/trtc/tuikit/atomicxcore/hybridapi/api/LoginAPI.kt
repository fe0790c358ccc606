/*
 * Bridges login, logout and profile updates from hybrid requests to the shared LoginStore,
 * answering each request through its callback with a HybridResponse keyed by request.api. Login
 * runs two steps in order, first the store login and then the room engine login, and reports
 * success only after both succeed. A failure at either step stops the chain and forwards its code
 * and message. Logout likewise answers only after a VendorPushTask, scheduled through
 * RoomEngineManager, reports its result.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import app.push.VendorPushTask
import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import app.util.ResultCallback
import app.util.RoomEngine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

class LoginAPI(private val context: Context) {

    fun login(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")

        // A missing or non-numeric sdkAppID becomes 0. A JSON number such as 1.4E9 is truncated by
        // toInt to 1400000000.
        val sdkAppID = (params?.get("sdkAppID") as? Number)?.toInt() ?: 0
        // An absent userID or userSig becomes an empty string and is passed on unchecked, so
        // LoginStore does any validation.
        val userID = params?.get("userID") as? String ?: ""
        val userSig = params?.get("userSig") as? String ?: ""

        LoginStore.shared.login(context, sdkAppID, userID, userSig, object : CompletionHandler {
            override fun onSuccess() {
                // Once the store login succeeds, sign in to the room engine with the same credentials.
                RoomEngine.login(context, sdkAppID, userID, userSig, object : ResultCallback {
                    override fun onSuccess() {
                        callback(HybridResponse.success(request.api))
                    }

                    override fun onError(error: ErrorCode?, message: String?) {
                        // A null ErrorCode maps to -1 and a null message to an empty string, so
                        // the failure response always carries both fields.
                        val code = error?.code ?: -1
                        callback(HybridResponse.failure(request.api, code, message ?: ""))
                    }
                })
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun logout(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        LoginStore.shared.logout(object : CompletionHandler {
            override fun onSuccess() {
                // The store has already logged out by this point, but the response still waits on
                // this task. A task error is therefore reported as a logout failure.
                val task = VendorPushTask(3, object : ResultCallback {
                    override fun onSuccess() {
                        callback(HybridResponse.success(request.api))
                    }

                    override fun onError(error: ErrorCode?, message: String?) {
                        val code = error?.code ?: -1
                        callback(HybridResponse.failure(request.api, code, message ?: ""))
                    }
                })
                RoomEngineManager.runOnMainThread(task)
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun setSelfInfo(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")

        // Round-trips the raw map through Gson to build a UserProfile. A missing or non-map value
        // serializes to "null", which parses back to null and is rejected below.
        val userProfileJson = sharedGson.toJson(params?.get("userProfile") as? Map<*, *>)
        val userProfile = sharedGson.fromJson(userProfileJson, UserProfile::class.java)
        if (userProfile == null) {
            callback(HybridResponse.failure(request.api, -1, "userProfile is missing or invalid"))
            return
        }

        LoginStore.shared.setSelfInfo(userProfile, object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }
}
