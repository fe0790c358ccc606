/*
 * Forwards hybrid co-guest requests to CoGuestStore, covering applications to, invitations to and
 * disconnection from a live room's seats. Each method reads named values from the request's
 * parameters, using defaults when a value is missing or has the wrong type. It then builds a
 * CompletionHandler that turns the store's success or failure into a HybridResponse tagged with
 * request.api, and calls the matching store operation for the given liveID. These methods answer
 * only from that handler, so no reply is sent until the store reports. No state is kept between
 * calls, and each request gets its store through CoGuestStore.create(liveID).
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

/**
 * Every public method takes a request and a response callback and handles one co-guest operation
 * on its own, with no ordering between calls.
 */
class CoGuestAPI(private val context: Context) {

    fun acceptApplication(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        // If extractParams returns null, each lookup below falls back to its default, and the
        // store call still runs with those defaults.
        val params = RequestParams.extractParams(request, callback)
        // liveID selects which store instance the operation runs on; it is "" when absent or not a
        // string.
        val liveID = params?.get("liveID") as? String ?: ""
        // userID is "" when absent or not a string.
        val userID = params?.get("userID") as? String ?: ""
        // Success maps to HybridResponse.success, and failure passes the store's code and desc
        // through unchanged. Both are keyed by request.api.
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).acceptApplication(userID, completionHandler)
    }

    /**
     * The inviter is read from the inviterID key, not userID; a missing or non-string value gives
     * "".
     */
    fun acceptInvitation(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        val inviterID = params?.get("inviterID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).acceptInvitation(inviterID, completionHandler)
    }

    fun applyForSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        // Any numeric type is accepted and truncated by toInt, so 2.7 becomes seat 2 and -0.5
        // becomes 0. A missing or non-numeric value gives -1.
        val seatIndex = (params?.get("seatIndex") as? Number)?.toInt() ?: -1
        // The timeout is truncated the same way, so 30.9 becomes 30. It is 0 when absent or
        // non-numeric.
        val timeout = (params?.get("timeout") as? Number)?.toInt() ?: 0
        val extraInfo = params?.get("extraInfo") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        // All three read values go to the store unchanged, including the -1 and 0 defaults, so the
        // store decides how they are handled.
        CoGuestStore.create(liveID).applyForSeat(seatIndex, timeout, extraInfo,
            completionHandler)
    }

    /**
     * Only liveID is read here; no user ID is passed to the store's cancelApplication.
     */
    fun cancelApplication(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).cancelApplication(completionHandler)
    }

    fun cancelInvitation(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        // Cancelling targets inviteeID, while accepting or rejecting an invitation reads
        // inviterID.
        val inviteeID = params?.get("inviteeID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).cancelInvitation(inviteeID, completionHandler)
    }

    /**
     * As with cancelApplication, only liveID is read, and the store's disconnect receives no other
     * argument.
     */
    fun disconnect(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).disconnect(completionHandler)
    }

    fun inviteToSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        val inviteeID = params?.get("inviteeID") as? String ?: ""
        // Reads seatIndex, timeout and extraInfo with the same defaults and truncation as
        // applyForSeat, plus the inviteeID key.
        val seatIndex = (params?.get("seatIndex") as? Number)?.toInt() ?: -1
        val timeout = (params?.get("timeout") as? Number)?.toInt() ?: 0
        val extraInfo = params?.get("extraInfo") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).inviteToSeat(inviteeID, seatIndex, timeout, extraInfo,
            completionHandler)
    }

    /**
     * Reads the same userID key with the same "" default as acceptApplication; only the store
     * operation differs.
     */
    fun rejectApplication(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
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
        CoGuestStore.create(liveID).rejectApplication(userID, completionHandler)
    }

    /**
     * Reads inviterID like acceptInvitation and sends the store's result back through the same
     * success and failure mapping.
     */
    fun rejectInvitation(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val liveID = params?.get("liveID") as? String ?: ""
        val inviterID = params?.get("inviterID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        CoGuestStore.create(liveID).rejectInvitation(inviterID, completionHandler)
    }
}
