/*
 * Completes a requestHostConnection call and removes its placeholder seat entry when the request
 * does not succeed. The engine replies with a map from live ID to connection code, and only the
 * entry for this request's liveID decides the outcome. Every failing path filters that liveID out
 * of seatListFlow before calling the handler.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

// ---------------------------------------------------------------------------
// Callback: requestHostConnection
// ---------------------------------------------------------------------------
internal class RequestHostConnectionCallback(
    private val store:   CoHostStoreImpl,
    private val liveID:  String?,
    private val handler: CompletionHandler?
) : TUILiveConnectionManagerImpl.RequestCallback {

    override fun onError(error: app.room.ErrorCode, message: String) {
        store.logger.log(2, "Response: requestHostConnection failed code=${error.code}, message=$message")
        // The request failed outright, so the placeholder is dropped and the engine's code and
        // message are passed on.
        store.seatListFlow.value = store.seatListFlow.value.filter { it.liveID != liveID }
        handler?.onFailure(error.code, message)
    }

    override fun onSuccess(map: Map<String?, TUILiveConnectionManagerImpl.ConnectionCode?>?) {
        BarrageLog.log(store.logger, "Response: requestHostConnection success", "message", 0, "Response: requestHostConnection success")
        // A null map returns right after logging. The handler is not called and the placeholder
        // stays.
        map ?: return
        if (map.containsKey(liveID)) {
            val result = map[liveID]
            // Only SUCCESS keeps the placeholder entry.
            if (result == TUILiveConnectionManagerImpl.ConnectionCode.SUCCESS) {
                handler?.onSuccess()
            } else {
                store.seatListFlow.value = store.seatListFlow.value.filter { it.liveID != liveID }
                // The code's ordinal becomes the error code and its name the message. A null code
                // gives -1 and an empty message.
                handler?.onFailure(result?.ordinal ?: -1, result?.name ?: "")
            }
        } else {
            store.seatListFlow.value = store.seatListFlow.value.filter { it.liveID != liveID }
            // The target is absent from the map and is reported as code -1 with an empty message.
            handler?.onFailure(-1, "")
        }
    }
}
