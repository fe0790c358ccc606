package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.Composable
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.DefaultMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.FileMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.ImageMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.MergeMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.SoundMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.SystemMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.TextMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.VideoMessageRenderer
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType

/** Whether a message is drawn inside a bubble, and with its sender and time around it. */
data class MessageRenderConfig(
    val showMessageBubble: Boolean = true,
    val showMessageMeta: Boolean = true,
)

/**
 * 消息自定义渲染接口
 */
interface MessageRenderer {
    /**
     * Renderers without their own config keep the default, with a bubble and the sender and time.
     */
    val renderConfig: MessageRenderConfig
        get() = MessageRenderConfig()

    @Composable
    fun Render(message: MessageInfo)
}

/** The renderer of each message type; custom renderers registered for a type replace the built-in one. */
object MessageRendererRegistry {
    private val custom = mutableMapOf<MessageType, MessageRenderer>()
    private val builtIn: Map<MessageType, MessageRenderer> = mapOf(
        MessageType.TEXT to TextMessageRenderer(),
        MessageType.FACE to TextMessageRenderer(),
        MessageType.IMAGE to ImageMessageRenderer(),
        MessageType.VIDEO to VideoMessageRenderer(),
        MessageType.FILE to FileMessageRenderer(),
        MessageType.SOUND to SoundMessageRenderer(),
        MessageType.MERGED to MergeMessageRenderer(),
        MessageType.SYSTEM to SystemMessageRenderer(),
    )
    private val default = DefaultMessageRenderer()

    fun register(type: MessageType, renderer: MessageRenderer) {
        custom[type] = renderer
    }

    fun getRenderer(message: MessageInfo): MessageRenderer {
        if (message.status == MessageStatus.RECALLED) return builtIn.getValue(MessageType.SYSTEM)
        return custom[message.messageType] ?: builtIn[message.messageType] ?: default
    }
}
