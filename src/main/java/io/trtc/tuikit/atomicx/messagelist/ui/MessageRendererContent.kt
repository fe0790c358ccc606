package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.Composable
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/** Renderer content component, renders the message with the renderer registered for it */
@Composable
internal fun MessageRendererContent(
    message: MessageInfo
) {
    // The renderer is looked up again for each message, so different messages can use different
    // renderers.
    val renderer = MessageRendererRegistry.getRenderer(message)
    renderer.Render(message)
}
