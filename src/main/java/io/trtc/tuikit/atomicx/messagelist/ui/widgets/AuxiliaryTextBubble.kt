/*
 * Draws a rounded bubble in the outgoing or incoming bubble colour and wraps the given content in
 * it. On a tap, onTouch runs first, then the callback built by ReactionEmojiAction kind 3 from
 * onClick; long and double clicks pass straight through, and none fire when isEnabled is false.
 * showAuxiliaryTextBubble rebuilds the bubble from a float spacing and a (Composer, Int) content
 * function. The objects below each hold single callbacks, and each one returns Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import app.navigation.runComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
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
    // The sender decides the colour, so the bubble matches the message bubble above it.
    val color = if (isSelf) colors.bubbleColorOutgoing else colors.bubbleColorIncoming
    // The modifier order sets the geometry. The top padding comes before the background, so the
    // bubbleSpacing gap stays unpainted and cannot be clicked. The inner padding comes after
    // combinedClickable, so the padded area is both painted and clickable. When selected, the
    // colour drops to 0.7 alpha.
    Box(
        modifier
            .padding(top = bubbleSpacing)
            .background(if (isSelected) color.copy(alpha = 0.7f) else color, RoundedCornerShape(12.dp))
            .combinedClickable(enabled = isEnabled, onClick = { onTouch(); ReactionEmojiAction(3, onClick).invoke() }, onLongClick = onLongClick, onDoubleClick = onDoubleClick)
            .padding(bubblePadding)
    ) { content() }
}

/** The bubble composed again (AuxiliaryTextBubbleContent); its spacing comes as the Dp's float. */
fun showAuxiliaryTextBubble(
    modifier: Modifier, isSelf: Boolean, isSelected: Boolean, isEnabled: Boolean, bubbleSpacing: Float, bubblePadding: PaddingValues,
    onClick: () -> Unit, onLongClick: () -> Unit, onDoubleClick: () -> Unit, onTouch: () -> Unit, onError: () -> Unit,
    content: (Composer, Int) -> Unit, changed: Int, changed1: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    runComposable(composer) {
        // bubbleSpacing.dp turns the float back into a Dp, so 6f becomes 6.dp; the content
        // function receives the current composer and 0.
        AuxiliaryTextBubble(modifier, isSelf, isSelected, isEnabled, bubbleSpacing.dp, bubblePadding, onClick, onLongClick, onDoubleClick, onTouch, onError) {
            content(currentComposer, 0)
        }
    }
    return Unit
}

/** The bubble's menu entries (AuxiliaryTextBubbleAction): the menu closes, then the entry runs. */
object `AuxiliaryTextBubbleKt$AuxiliaryTextBubble$10` {
    /**
     * Each menu entry calls dismiss before its action, so the menu is already closing when
     * forward, hide or copy runs.
     */
    @JvmStatic fun `dismissThenForward$lambda$2`(dismiss: () -> Unit, onForward: () -> Unit): Any { dismiss(); onForward(); return Unit }

    @JvmStatic fun `dismissThenHide$lambda$5`(dismiss: () -> Unit, onHide: () -> Unit): Any { dismiss(); onHide(); return Unit }

    @JvmStatic fun `dismissThenCopy$lambda$1`(dismiss: () -> Unit, onCopy: () -> Unit): Any { dismiss(); onCopy(); return Unit }
}

/** A touch on the bubble (ReactionSheetCallback kind 0). */
object `AuxiliaryTextBubbleKt$AuxiliaryTextBubble$6$1` {
    /**
     * The offset is ignored; only onTouch is called.
     */
    @JvmStatic fun `invoke$lambda$0`(onTouch: () -> Unit, offset: Any): Any { onTouch(); return Unit }
}

/** The bubble's click (ReactionEmojiAction kind 3). */
fun `invoke$lambda$1$3`(onClick: () -> Unit): Any { onClick(); return Unit }

/** The bubble's popup menu dismissed (ReactionEmojiAction kind 4). */
object AuxiliaryTextPopupMenuKt {
    /**
     * Calls onDismiss and nothing else.
     */
    @JvmStatic fun `AuxiliaryTextPopupMenu$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }
}
