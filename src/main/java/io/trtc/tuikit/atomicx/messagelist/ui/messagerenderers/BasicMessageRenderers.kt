/*
 * Supplies the built-in Compose renderers for text and emoji, voice, system or recalled, and
 * unsupported messages, each drawing one MessageInfo through MessageRenderer.Render. Every
 * renderer takes its colours from LocalTheme. All but the system one read LocalInteractionHandler
 * and send long presses to it through pointerInput; text and voice also send taps. Only
 * SystemMessageRenderer overrides renderConfig, dropping the bubble and the sender and time, so
 * the others keep the interface default. Text and voice place MessageReadReceiptIndicator after
 * their content in the same Row.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.rememberEmojiText
import io.trtc.tuikit.atomicx.messagelist.ui.LocalInteractionHandler
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderConfig
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicator
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus

/** Text (and emoji) messages. */
class TextMessageRenderer : MessageRenderer {
    @Composable
    override fun Render(message: MessageInfo) {
        val colors = LocalTheme.current.colors
        val handler = LocalInteractionHandler.current
        // A null body or null text becomes an empty string, so an empty Text is drawn instead of
        // failing; rememberEmojiText splits into the display text and its inline content map.
        val (text, inline) = rememberEmojiText(message.messageBody?.text ?: "")
        Row(verticalAlignment = Alignment.Bottom) {
            // Width is capped at 260dp so long text wraps. pointerInput keyed on Unit starts its
            // detector once and keeps the handler it captured on that first run.
            Text(
                text = text,
                inlineContent = inline,
                color = colors.textColorPrimary,
                fontSize = 16.sp,
                modifier = Modifier
                    .widthIn(max = 260.dp)
                    .pointerInput(Unit) { detectTapGestures(onLongPress = { handler.onLongPress() }, onTap = { handler.onTap() }) }
            )
            // Sits bottom-aligned after the text, and draws nothing unless the message is the
            // user's own, asked for receipts and was sent successfully.
            MessageReadReceiptIndicator(message)
        }
    }
}

/** Voice messages: the sound-wave icon and the length; a tap plays it. */
class SoundMessageRenderer : MessageRenderer {
    @Composable
    override fun Render(message: MessageInfo) {
        val colors = LocalTheme.current.colors
        val handler = LocalInteractionHandler.current
        // Keyed on Unit, so onRendered runs once when this renderer enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { handler.onRendered() }
        // A missing body or duration shows 0; a soundDuration of 7 renders as 7 followed by a
        // double quote.
        val seconds = message.messageBody?.soundDuration ?: 0
        // Width stays between 64dp and 220dp, so even a 0-second clip keeps a 64dp tap target.
        Row(
            Modifier
                .widthIn(min = 64.dp, max = 220.dp)
                .pointerInput(Unit) { detectTapGestures(onLongPress = { handler.onLongPress() }, onTap = { handler.onTap() }) },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.message_list_voice_sound_waves), null, Modifier.size(20.dp))
            Text("$seconds\"", color = colors.textColorPrimary, fontSize = 14.sp)
            MessageReadReceiptIndicator(message)
        }
    }
}

/** Group tips and recalled messages: a centred grey line, with no bubble, sender or avatar. */
class SystemMessageRenderer : MessageRenderer {
    /**
     * Lets recalled messages and tips draw with no bubble, sender or time.
     */
    override val renderConfig: MessageRenderConfig = MessageRenderConfig(showMessageBubble = false, showMessageMeta = false)

    @Composable
    override fun Render(message: MessageInfo) {
        val colors = LocalTheme.current.colors
        // Order matters: recalled-and-own is tested first, then any other recalled message, and
        // only non-recalled messages show their body text. For example, RECALLED with isSelf false
        // gives the "others recalled" tip.
        val text = when {
            message.status == MessageStatus.RECALLED && message.isSelf -> stringResource(R.string.message_list_message_tips_you_recall_message)
            message.status == MessageStatus.RECALLED -> stringResource(R.string.message_list_message_tips_others_recall_message)
            else -> message.messageBody?.text ?: ""
        }
        // The full-width Box centres the line across the row, whichever side the sender is on.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(text, color = colors.textColorSecondary, fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
}

/** Any type with no renderer: the "unsupported message" tip. */
class DefaultMessageRenderer : MessageRenderer {
    @Composable
    override fun Render(message: MessageInfo) {
        val colors = LocalTheme.current.colors
        val handler = LocalInteractionHandler.current
        // Prefers the message's customDescription and falls back to the unsupported tip; only a
        // long press is detected here, with no tap.
        Text(
            message.messageBody?.customDescription ?: stringResource(R.string.message_list_message_tips_unsupport_custom_message),
            Modifier.pointerInput(Unit) { detectTapGestures(onLongPress = { handler.onLongPress() }) },
            color = colors.textColorSecondary,
            fontSize = 14.sp
        )
    }
}
