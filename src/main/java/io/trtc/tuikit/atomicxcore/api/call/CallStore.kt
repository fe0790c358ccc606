/*
 * Declares the call API behind one shared instance. Callers read call, participant, volume and
 * network data from the StateFlows in observerState. They start actions whose outcome comes back
 * through an optional CompletionHandler, and register CallListener objects to hear when calls
 * start, arrive and end. The shared property reads CallStoreImpl.sharedInstance on every access,
 * so every caller reaches whatever that field holds.
 */
package io.trtc.tuikit.atomicxcore.api.call

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.call.CallStoreImpl

/**
 * Places, answers and ends one-to-one and group calls. Get the instance through [shared].
 */
abstract class CallStore {
    abstract val observerState: CallState

    abstract fun calls(userIdList: List<String>, mediaType: CallMediaType, params: CallParams?, completion: CompletionHandler?)

    abstract fun join(callId: String, completion: CompletionHandler?)

    abstract fun accept(completion: CompletionHandler?)

    abstract fun reject(completion: CompletionHandler?)

    abstract fun hangup(completion: CompletionHandler?)

    abstract fun invite(participantIds: List<String>, params: CallParams?, completion: CompletionHandler?)

    abstract fun queryRecentCalls(cursor: String, count: Int, completion: CompletionHandler?)

    abstract fun deleteRecentCalls(callIdList: List<String>, completion: CompletionHandler?)

    abstract fun addListener(listener: CallListener)

    abstract fun removeListener(listener: CallListener)

    companion object {
        @JvmStatic
        val shared: CallStore
            get() = CallStoreImpl.sharedInstance
    }
}
