/*
 * Maps audience-management hybrid requests onto LiveAudienceStore. Each method pulls liveID, plus
 * userID where needed, from the request params. Absent or mistyped entries become empty strings or
 * false. The method then gets a store from LiveAudienceStore.create(liveID) and passes it an
 * anonymous CompletionHandler. That handler converts the store's outcome into a success or failure
 * HybridResponse carrying request.api.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

internal class LiveAudienceAPI(private val context: Context) {

    fun disableSendMessage(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        // Only a real Boolean counts. A string such as "true" fails the cast and yields false.
        val isDisable = params?.get("isDisable") as? Boolean ?: false
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        // The same call either disables or re-enables messaging for userID, depending on the
        // isDisable flag.
        LiveAudienceStore.create(liveID).disableSendMessage(userID, isDisable, completionHandler)
    }

    /**
     * A success response carries only request.api. Any audience data the store loads is not put
     * into the response.
     */
    fun fetchAudienceList(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        // The store's error code and description are passed through unchanged in the failure
        // response.
        LiveAudienceStore.create(liveID).fetchAudienceList(completionHandler)
    }

    /**
     * userID defaults to an empty string when it is absent, and the call still goes to the store.
     */
    fun kickUserOutOfRoom(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        LiveAudienceStore.create(liveID).kickUserOutOfRoom(userID, completionHandler)
    }

    /**
     * This method and setAdministrator differ only in which store method they call. Both read the
     * same two params.
     */
    fun revokeAdministrator(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        // The callback is reached only through the handler, once the store reports an outcome.
        LiveAudienceStore.create(liveID).revokeAdministrator(userID, completionHandler)
    }

    /**
     * Grants administrator to userID in the room chosen by liveID. The result is reported through
     * the same success and failure mapping as the other methods.
     */
    fun setAdministrator(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        LiveAudienceStore.create(liveID).setAdministrator(userID, completionHandler)
    }
}
