/*
 * Draws a forwarded chat-record message as its own card instead of inside the usual bubble. The
 * card holds a one-line title, up to four lines of message abstracts, a divider, and a footer
 * label with the read-receipt indicator. The title and abstracts come from the message body's
 * mergedMessage. Taps and long presses go to the interaction handler taken from the composition
 * local. The card background is drawn through highlightBackground with the message ID, so the card
 * keeps its own shape and color while the bubble is turned off.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.rememberEmojiKeyToName
import io.trtc.tuikit.atomicx.messagelist.ui.LocalInteractionHandler
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderConfig
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.highlightBackground
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicator
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

class MergeMessageRenderer : MessageRenderer {

    /**
     * With the bubble turned off, this renderer must draw its own background, which the Column
     * below paints.
     */
    override val renderConfig: MessageRenderConfig = MessageRenderConfig(showMessageBubble = false)

    @Composable
    override fun Render(message: MessageInfo) {
        val colors = LocalTheme.current.colors
        val handler = LocalInteractionHandler.current
        val context = LocalContext.current
        // Missing merged data yields an empty title and no abstract block rather than a failure.
        val title = message.messageBody?.mergedMessage?.title ?: ""
        val abstractList = message.messageBody?.mergedMessage?.abstractList ?: emptyList()
        // A null ID becomes an empty string for highlightBackground, while pointerInput below is
        // keyed on the raw nullable ID.
        val msgID = message.msgID ?: ""

        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .highlightBackground(colors.bgColorBubbleReciprocal, msgID, RoundedCornerShape(4.dp))
                .pointerInput(message.msgID) {
                    detectTapGestures(
                        onLongPress = { handler.onLongPress() },
                        onTap = { handler.onTap() }
                    )
                }
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                color = colors.textColorPrimary,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 18.sp,
            )
            // For an empty list the abstract Text is skipped, so the card shows only the title,
            // divider and footer.
            if (abstractList.isNotEmpty()) {
                // Entries are joined one per line before rememberEmojiKeyToName. For example,
                // three abstracts become three lines, and any text past the fourth displayed line
                // is cut off with an ellipsis.
                val abstractText = rememberEmojiKeyToName(abstractList.joinToString(separator = "\n"))
                Text(
                    text = abstractText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    color = colors.textColorSecondary,
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 18.sp,
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                thickness = 1.dp,
                color = colors.shadowColor
            )
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Weight 1f lets the label take the remaining row width, which pushes the
                // read-receipt indicator to the right edge.
                Text(
                    text = stringResource(R.string.message_list_forward_chat_record),
                    fontWeight = FontWeight.Normal,
                    color = colors.textColorSecondary,
                    fontSize = 10.sp,
                    modifier = Modifier.weight(1f)
                )
                MessageReadReceiptIndicator(message)
            }
        }
    }

}
