/*
 * Holds the barrage state for one live room: a capped, ordered message history and a flag saying
 * whether sending is allowed, both exposed as state flows through BarrageState. Outgoing messages
 * go to the shared room engine, and per-call callback objects pass the result to the caller's
 * CompletionHandler. Incoming messages arrive through BarrageMessageListener, and local tips go
 * into the same history through appendMessage. The listener is added in beforeEnterRoom and
 * removed in leaveRoom, so received messages are appended only between those two calls.
 */
package io.trtc.tuikit.atomicxcore.impl.barrage

import app.room.engine.RoomEngineManager
import app.util.CustomMessage
import app.util.RoomEngine
import app.util.TextMessage
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.Barrage
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageState
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveRoomLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BarrageStoreImpl(
    internal val liveID: String
) : BarrageStore(), LiveRoomLifecycle {

    private val engine: RoomEngine = RoomEngineManager.sharedInstance()
    internal val logger = LoggerFactory.getLogger("BarrageStoreImpl", "file", "AtomicXCore-Live", "BarrageStoreImpl")

    /**
     * Upper bound on the history size; once it is reached, each append first removes the oldest
     * entry.
     */
    private val maxMessageCount = 1000
    private val messageListener = BarrageMessageListener(this)

    /**
     * The constructor argument only sets the initial capacity, so the deque starts empty.
     */
    private val messageList: MutableStateFlow<ArrayDeque<Barrage>> = MutableStateFlow(ArrayDeque(maxMessageCount))
    internal val allowSendState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * BarrageState wraps these same flow objects, so writes to messageList and allowSendState are
     * visible through barrageState.
     */
    private val state = BarrageState(messageList, allowSendState)
    override val barrageState: BarrageState
        get() = state

    override fun sendTextMessage(text: String?, extensionInfo: Map<String, String>?, completionHandler: CompletionHandler?) {
        logger.log(0, "API: sendTextMessage called with text=$text, extensionInfo=$extensionInfo")

        val textMessage = TextMessage().apply {
            textContent = text
            this.extensionInfo = extensionInfo
        }

        // The call returns at once; SendTextMessageCallback logs the outcome and passes it to
        // completionHandler.
        engine.sendTextMessage(textMessage, SendTextMessageCallback(this, completionHandler))
    }

    override fun sendCustomMessage(businessID: String?, data: String?, completionHandler: CompletionHandler?) {
        logger.log(0, "API: sendCustomMessage called with businessID=$businessID, data=$data")

        val customMessage = CustomMessage().apply {
            businessId = businessID
            this.data = data
        }

        engine.sendCustomMessage(customMessage, SendCustomMessageCallback(this, completionHandler))
    }

    /**
     * Local tips go only into the local history and are not sent through the engine.
     */
    override fun appendLocalTip(message: Barrage) {
        appendMessage(message)
    }

    override fun beforeEnterRoom(liveID: String) {
        logger.log(0, "API: beforeEnterRoom called with liveID=$liveID, maxMessageCount=$maxMessageCount")
        // From here on, events for this liveID reach the store through messageListener.
        engine.addRoomEventListener(messageListener)
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.log(0, "API: afterEnterRoom called with liveID=${liveInfo.liveID}, allowSendMessage=${allowSendState.value}")
    }

    override fun leaveRoom(liveID: String) {
        logger.log(0, "API: leaveRoom called with liveID=$liveID, messageCount=${messageList.value.size}")
        // After removal, received messages and permission changes no longer reach the store; the
        // history and allowSendState keep their last values.
        engine.removeRoomEventListener(messageListener)
    }

    // Copies the current messages and drops the oldest one once the limit is reached.
    internal fun appendMessage(message: Barrage) {
        // update may run the lambda more than once when appends race, so the lambda works on a
        // copy and never changes current.
        messageList.update { current ->
            val buffer = ArrayDeque(current)
            // With 1000 entries held, the 1001st append removes the oldest one, so the size stays
            // at 1000.
            if (buffer.size >= maxMessageCount) {
                buffer.removeFirst()
            }
            buffer.addLast(message)
            buffer
        }
    }
}
