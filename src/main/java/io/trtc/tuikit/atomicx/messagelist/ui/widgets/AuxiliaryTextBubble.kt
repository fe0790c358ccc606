package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** The bubble under a message that holds its speech-to-text or translation. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AuxiliaryTextBubble(
    modifier: Modifier = Modifier,
    isSelf: Boolean,
    isSelected: Boolean,
    isEnabled: Boolean,
    bubbleSpacing: Dp,
    bubblePadding: PaddingValues,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onDoubleClick: () -> Unit = {},
    onTouch: () -> Unit = {},
    onError: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val colors = LocalTheme.current.colors
    val color = if (isSelf) colors.bubbleColorOutgoing else colors.bubbleColorIncoming
    Box(
        modifier
            .padding(top = bubbleSpacing)
            .background(if (isSelected) color.copy(alpha = 0.7f) else color, RoundedCornerShape(12.dp))
            .combinedClickable(enabled = isEnabled, onClick = { onTouch(); onClick() }, onLongClick = onLongClick, onDoubleClick = onDoubleClick)
            .padding(bubblePadding)
    ) { content() }
}
