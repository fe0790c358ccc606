/*
 * Turns hybrid bridge requests into seat and device operations on a per-room LiveSeatStore. Every
 * method follows the same path. It pulls the parameter map out of the request and reads typed
 * values with fallbacks. It then gets a store for the room ID, calls one store operation and
 * reports back through the caller's callback. Asynchronous operations answer through a
 * CompletionHandler, whose success or failure becomes a HybridResponse tagged with the request's
 * api name. No state is kept in this class between calls.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.MoveSeatPolicy
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

/**
 * LiveSeatAPI - Bridges LiveSeatStore to cross-platform hybrid calls.
 *
 * All methods use a "liveID" param to identify the room.
 */
class LiveSeatAPI(private val context: Context) {

    /**
     * Asks the store to turn off the camera of the user named by userID. The callback is invoked
     * only from the handler's onSuccess or onFailure.
     */
    fun closeRemoteCamera(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        // params may be null, so every read below uses a safe call, and a missing or wrongly typed
        // value falls back to a default instead of throwing. For example, if "liveID" holds a
        // number, `as? String` yields null and liveID becomes the empty string.
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        // The store is obtained for each call from liveID and never kept in a field, so each
        // request is handled on its own.
        val store = LiveSeatStore.create(liveID)
        store.closeRemoteCamera(userID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            // The store's error code and description pass through unchanged; only request.api is
            // added, so the response names the call it answers.
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Same flow as closeRemoteCamera, but it targets the user's microphone.
     */
    fun closeRemoteMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val store = LiveSeatStore.create(liveID)
        store.closeRemoteMicrophone(userID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Removes the user named by userID from their seat; a failure comes back with the store's own
     * code and text.
     */
    fun kickUserOutOfSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val store = LiveSeatStore.create(liveID)
        store.kickUserOutOfSeat(userID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Acts on the caller's own seat, so only liveID is read and no userID is needed.
     */
    fun leaveSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val store = LiveSeatStore.create(liveID)
        store.leaveSeat(object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun lockSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        // Any Number is accepted and truncated by toInt(): a JSON 2.0 becomes seat 2, and 2.7 also
        // becomes 2. A missing value, or a string such as "2", is not a Number and yields seat 0.
        val seatIndex = (params?.get("seatIndex") as? Number)?.toInt() ?: 0
        val store = LiveSeatStore.create(liveID)
        store.lockSeat(seatIndex, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Moves the user named by userID to targetIndex. The index and the policy both follow the
     * Number-to-Int fallback rules, and each defaults to 0 when absent.
     */
    fun moveUserToSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val targetIndex = (params?.get("targetIndex") as? Number)?.toInt() ?: 0
        val policyValue = (params?.get("policy") as? Number)?.toInt() ?: 0
        // The raw integer goes to MoveSeatPolicy.parse, so the mapping from numbers to policies is
        // decided there, not in this class.
        val policy = MoveSeatPolicy.parse(policyValue)
        val store = LiveSeatStore.create(liveID)
        store.moveUserToSeat(userID, targetIndex, policy, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Unlike the other calls, this one passes no completion handler to the store.
     */
    fun muteMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val store = LiveSeatStore.create(liveID)
        store.muteMicrophone()
        // Success is reported as soon as muteMicrophone returns, without waiting on any store
        // result, so this response only means the call was made.
        callback(HybridResponse.success(request.api))
    }

    fun openRemoteCamera(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        // Policy defaults to 1 here, not 0 as in moveUserToSeat, so a request without "policy"
        // passes 1 to DeviceControlPolicy.parse.
        val policyValue = (params?.get("policy") as? Number)?.toInt() ?: 1
        val policy = DeviceControlPolicy.parse(policyValue)
        val store = LiveSeatStore.create(liveID)
        store.openRemoteCamera(userID, policy, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Mirrors openRemoteCamera for the microphone, with the same default policy of 1.
     */
    fun openRemoteMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val userID = params?.get("userID") as? String ?: ""
        val policyValue = (params?.get("policy") as? Number)?.toInt() ?: 1
        val policy = DeviceControlPolicy.parse(policyValue)
        val store = LiveSeatStore.create(liveID)
        store.openRemoteMicrophone(userID, policy, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Takes seatIndex for the caller's own seat. A missing index falls back to 0, so such a
     * request still reaches the store targeting index 0 instead of failing here.
     */
    fun takeSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val seatIndex = (params?.get("seatIndex") as? Number)?.toInt() ?: 0
        val store = LiveSeatStore.create(liveID)
        store.takeSeat(seatIndex, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Reverses lockSeat for the given seatIndex, with the same default of 0 when the index is
     * absent.
     */
    fun unlockSeat(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val seatIndex = (params?.get("seatIndex") as? Number)?.toInt() ?: 0
        val store = LiveSeatStore.create(liveID)
        store.unlockSeat(seatIndex, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    /**
     * Unlike muteMicrophone, this waits for the store's completion handler before answering, so a
     * failure reaches the caller with the store's code.
     */
    fun unmuteMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String ?: ""
        val store = LiveSeatStore.create(liveID)
        store.unmuteMicrophone(object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

}
