/*
 * Draws the overlay shown after a message is long-pressed. A full-screen backdrop that dismisses
 * on tap holds a column with an optional reaction row, a height-capped scrollable preview of the
 * message, and its action list. Everything reads the message from the shared
 * longPressActionMessage state with !!, so Content must only be composed while that state holds a
 * message. The layout side follows the configured alignment, falling back to whether the message
 * is the user's own. The private helpers toggle the user's reaction or open the emoji picker for
 * the message, and both then clear the long-press dialog in the view model.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.config.MessageAlignment
import io.trtc.tuikit.atomicx.emojipicker.RecentEmojiManager
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji
import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionEmojiPicker
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus

internal class LongPressActionContent(
    private val messageListViewModel: MessageListViewModel,
    private val config: MessageListConfigProtocol,
    private val longPressActionMessage: State<MessageInfo?>,
) {
    @Composable
    fun Content() {
        val model = messageListViewModel
        val protocol = config
                    // Used with a null indication below, so tapping the backdrop shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Remembered per view model, so recompositions reuse the same click lambda.
                    val onDismiss = remember(model) { ViewModelSupplier(messageListViewModel, 7) as () -> Unit }
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onDismiss,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // For example, LEFT gives 64dp at the start and RIGHT gives 16dp. With
                        // neither side forced, an own message gets 16dp and another user's message
                        // gets 64dp, so own messages leave less room at the start.
                        val wrapStartPaddingDp: Dp = when (protocol.alignment) {
                            MessageAlignment.LEFT -> 64.dp
                            MessageAlignment.RIGHT -> 16.dp
                            else -> if (longPressActionMessage.value!!.isSelf) 16.dp else 64.dp
                        }
                        // Only RIGHT widens the end inset to 64dp, so an unforced own message ends
                        // up with 16dp on both sides.
                        val wrapEndPaddingDp: Dp = when (protocol.alignment) {
                            MessageAlignment.RIGHT -> 64.dp
                            else -> 16.dp
                        }
                        // Own messages line up at the end unless the config forces a side
                        val horizontalAlignment = when (protocol.alignment) {
                            MessageAlignment.LEFT -> Alignment.Start
                            MessageAlignment.RIGHT -> Alignment.End
                            else -> if (longPressActionMessage.value!!.isSelf) Alignment.End else Alignment.Start
                        }
                        // The column fills the width, so the padding and horizontalAlignment
                        // decide where the narrower children sit; the children are spaced 8dp
                        // apart.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = wrapStartPaddingDp, end = wrapEndPaddingDp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = horizontalAlignment,
                        ) {
                            // The reaction row appears only when the config supports reactions and
                            // the status is SEND_SUCCESS, so unsent or failed messages show none.
                            if (protocol.isSupportReaction) {
                                val info = longPressActionMessage.value!!
                                val isSendSuccess =
                                    info.status == MessageStatus.SEND_SUCCESS
                                if (isSendSuccess) {
                                    // Keyed on the state object and view model, so both callbacks
                                    // stay the same across recompositions while those inputs are
                                    // unchanged.
                                    val onEmojiSelected: (Emoji) -> Unit =
                                        remember(longPressActionMessage, model) {
                                            EmojiPickerHandler(messageListViewModel, longPressActionMessage, 2) as (Emoji) -> Unit
                                        }
                                    val onOpenPicker: () -> Unit = remember(model, longPressActionMessage) {
                                        ThunkInvoker(3, messageListViewModel, longPressActionMessage) as () -> Unit
                                    }
                                    ForwardSelectorHandler(Modifier, onEmojiSelected, onOpenPicker, 0, 0).invoke(currentComposer, 0)
                                }
                            }
                            // The message preview takes at most 40% of the window height and scrolls beyond that
                            // For example, an 800dp window caps the preview at 320dp.
                            val windowHeightDp = LocalConfiguration.current.screenHeightDp.dp
                            Box(
                                modifier = Modifier
                                    .heightIn(max = windowHeightDp * 0.4f)
                                    .verticalScroll(rememberScrollState()),
                            ) {
                                val info = longPressActionMessage.value!!
                                MessageContent(info, false, false)
                            }
                            val info1 = longPressActionMessage.value!!
                            // The actions dismiss the overlay by clearing the long-press dialog
                            // directly in the view model.
                            val onDismissActions: () -> Unit =
                                remember(model) { { messageListViewModel.clearLongPressActionDialog() } }
                            MessageActions(info1, onDismissActions)
                        }
                    }
    }

    /**
     * Toggles this user's reaction for the emoji. If any entry in the message's reactionList has
     * the emoji's key and is reactedByMyself, the reaction is removed. Otherwise, including when
     * the message or its list is null, it is added and the emoji is recorded as recent; only
     * additions update the recents. Both branches dereference state.value with !!, so a null
     * message throws here.
     */
    private fun onEmojiReactionSelected(
        model: MessageListViewModel,
        state: State<MessageInfo?>,
        emoji: Emoji,
    ) {
        val alreadyReacted =
            state.value?.reactionList?.any {
                it.reactionID == emoji.key && it.reactedByMyself
            } ?: false
        if (alreadyReacted) {
            model.removeMessageReaction(state.value!!, emoji.key)
        } else {
            model.addMessageReaction(state.value!!, emoji.key)
            RecentEmojiManager.updateRecentEmoji(emoji.key)
        }
        // This runs after either branch, so the dialog closes whether the reaction was added or
        // removed.
        model.clearLongPressActionDialog()
    }

    /**
     * Hands the current message to the emoji picker and only then clears the long-press dialog;
     * the message must be non-null.
     */
    private fun onEmojiPickerOpen(
        model: MessageListViewModel,
        state: State<MessageInfo?>,
    ) {
        model.showEmojiPicker(state.value!!)
        model.clearLongPressActionDialog()
    }
}
