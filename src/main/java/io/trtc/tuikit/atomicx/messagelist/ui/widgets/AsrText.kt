package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.rememberEmojiText

/**
 * Shows a voice message's recognised text inside an AuxiliaryTextBubble with padding 12, 8, 12, 8;
 * a tap expands or collapses it, a long press copies it.
 */
@Composable
fun AsrTextBubble(
    modifier: Modifier = Modifier,
    isSelf: Boolean,
    isProcessing: Boolean,
    asrText: String?,
    isExpanded: Boolean = false,
    onExpand: () -> Unit = {},
    onCollapse: () -> Unit = {},
    onHide: () -> Unit = {},
    onForward: () -> Unit = {},
    onCopy: () -> Unit = {},
) {
    val colors = LocalTheme.current.colors
    AuxiliaryTextBubble(
        modifier = modifier,
        isSelf = isSelf,
        isSelected = isExpanded,
        isEnabled = !isProcessing,
        bubbleSpacing = 6.dp,
        bubblePadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
        onClick = if (isExpanded) onCollapse else onExpand,
        onLongClick = onCopy,
    ) {
        if (isProcessing) {
            CircularProgressIndicator(Modifier.size(16.dp), color = colors.textColorSecondary, strokeWidth = 2.dp)
        } else {
            val (text, inline) = rememberEmojiText(asrText ?: "")
            Text(
                text = text,
                inlineContent = inline,
                color = colors.textColorPrimary,
                fontSize = 14.sp,
                maxLines = if (isExpanded) Int.MAX_VALUE else 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
