/*
 * Draws a voice message's recognised text, or a 16dp spinner while recognition is running. The
 * content lambda is built here and passed, along with fixed spacing and padding, to
 * AuxiliaryTextBubbleContent, whose result is invoked with the current composer.
 * recomposeAsrTextBubble runs AsrTextBubble again through runComposable with the given composer
 * and returns Unit.
 */
@file:JvmName("AsrTextBubbleKt")

package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import app.navigation.runComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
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
    // While isProcessing is true, only the spinner is shown and asrText is not read; otherwise a
    // null asrText is treated as empty.
    val bubbleContent: @Composable () -> Unit = {
        if (isProcessing) {
            CircularProgressIndicator(Modifier.size(16.dp), color = colors.textColorSecondary, strokeWidth = 2.dp)
        } else {
            val (text, inline) = rememberEmojiText(asrText ?: "")
            // When collapsed, the text stops at 3 lines with an ellipsis; when expanded, the limit
            // is lifted to Int.MAX_VALUE.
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
    // Passes isExpanded in the selected slot and !isProcessing in the enabled slot, with 6f
    // spacing and 12/8/12/8 padding. The tap callback is chosen at composition: onCollapse when
    // expanded, onExpand otherwise. onCopy follows, then three no-op lambdas, then the content
    // cast to a (Composer, Int) function.
    AuxiliaryTextBubbleContent(
        modifier, isSelf, isExpanded, !isProcessing, 6f, PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
        if (isExpanded) onCollapse else onExpand, onCopy, {}, {}, {},
        bubbleContent as (androidx.compose.runtime.Composer, Int) -> Unit,
        0, 0, 0
    ).invoke(currentComposer, 0)
}

/** The bubble composed again (AsrTextBubbleContent kind 0). */
fun recomposeAsrTextBubble(
    modifier: Modifier, isSelf: Boolean, isProcessing: Boolean, asrText: String?, isExpanded: Boolean,
    onExpand: () -> Unit, onCollapse: () -> Unit, onHide: () -> Unit, onForward: () -> Unit, onCopy: () -> Unit,
    changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    // Hands the caller's composer to runComposable and returns Unit as Any.
    runComposable(composer) { AsrTextBubble(modifier, isSelf, isProcessing, asrText, isExpanded, onExpand, onCollapse, onHide, onForward, onCopy) }
    return Unit
}
