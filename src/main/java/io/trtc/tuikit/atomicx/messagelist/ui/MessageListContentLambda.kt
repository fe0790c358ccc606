/*
 * Renders a chat message list in Compose and wires its overlays: the multi-select bar,
 * forward-type sheet, forward target selector, read-receipt dialog, delete confirmation,
 * long-press menu, reaction sheets and auxiliary-text forwarding. The caller owns all state and
 * passes it in as State or MutableState holders, and this composable only reads and flips them.
 * Two flags, canLoadMore and isProgrammaticScroll, gate paging: a snapshot flow asks the view
 * model for older messages, a touch handler re-arms paging, and the speech-recognition scroll
 * disarms it. Forwarding runs in order from the bottom bar to the type sheet to the target
 * selector, and forwardingMessages is the list shared between those steps.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionSheet
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AlertDialog
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.emojipicker.RecentEmojiManager
import io.trtc.tuikit.atomicx.messagelist.MessageReadReceiptDialog
import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MultiSelectBottomBar
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheet
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionEmojiPickerSheet
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus

@Composable
internal fun MessageListContent(
    modifier: Modifier,
    colors: ColorScheme,
    config: MessageListConfigProtocol,
    context: Context,
    messageListViewModel: MessageListViewModel,
    isMultiSelectMode: State<Boolean>,
    onUserClick: (String) -> Unit,
    reactionDetailMessage: State<MessageInfo?>,
    showReactionEmojiPickerForMessage: State<MessageInfo?>,
    listState: LazyListState,
    messageList: State<List<MessageInfo>>,
    selectedMessages: State<List<MessageInfo>>,
    canLoadMore: MutableState<Boolean>,
    isProgrammaticScroll: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    forwardingMessages: MutableState<List<MessageInfo>>,
    showForwardTypeSheet: MutableState<Boolean>,
    showForwardDialog: MutableState<Boolean>,
    readReceiptMessage: State<MessageInfo?>,
    longPressActionMessage: State<MessageInfo?>,
) {
    // The Box lets every dialog and sheet below be composed on top of the list column instead of
    // being stacked inside it.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.bgColorOperate)
                .padding(horizontal = config.horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pages in older messages once the oldest loaded message comes into view
            LaunchedEffect(listState) {
                // The flow emits again whenever the value read from listState changes. Emissions
                // are ignored while a programmatic scroll is running or after a load request has
                // already been made, so one trip to the top asks for older messages only once.
                snapshotFlow(MessageListFunction(listState, 2) as () -> Int?)
                    .collect { lastVisibleIndex ->
                        if (lastVisibleIndex == null || isProgrammaticScroll.value || !canLoadMore.value) {
                            return@collect
                        }
                        // With 20 loaded messages, lastIndex is 19, so an emitted index of 19 or
                        // more triggers a load. With an empty list, lastIndex is -1, so any
                        // non-null index triggers one.
                        if (lastVisibleIndex >= messageList.value.lastIndex) {
                            // The flag is cleared before the request so that later emissions,
                            // while the list is still at the top, do not start duplicate loads. In
                            // this file it is set back to true only by a new touch on the list.
                            canLoadMore.value = false
                            messageListViewModel.loadOlderMessages()
                        }
                    }
            }

            // The list is laid out bottom-up, newest message first
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .pointerInput(Unit) {
                        // A user touch ends any programmatic scroll and re-enables paging
                        awaitEachGesture {
                            // requireUnconsumed = false lets the handler see the down event even
                            // when a message item has already consumed it. Because nothing here
                            // consumes the event, scrolling and item clicks still work normally.
                            awaitFirstDown(requireUnconsumed = false)
                            isProgrammaticScroll.value = false
                            canLoadMore.value = true
                        }
                    },
                state = listState,
                reverseLayout = true,
                verticalArrangement = Arrangement.Top,
            ) {
                // Because the layout is reversed, this first item appears at the very bottom,
                // below the newest message, while the newer page is loading.
                if (messageListViewModel.loadingState.isLoadingNewer) {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = colors.textColorSecondary)
                        }
                    }
                }
                // A stable key per message lets the LazyColumn keep item identity and scroll
                // position when older messages are added to the end of the list.
                itemsIndexed(
                    messageList.value,
                    key = IntegerMessageHandler() as (Int, MessageInfo) -> Any
                ) { _, item ->
                    MessageItem(message = item, onUserClick = onUserClick)
                }
                // Being the last item, this spinner appears at the top of the reversed list, above
                // the oldest message, while the older page loads.
                if (messageListViewModel.loadingState.isLoadingOlder) {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = colors.textColorSecondary)
                        }
                    }
                }
            }

            // The list takes weight(1f), so when this bar appears it takes space from the bottom
            // of the column instead of covering messages.
            if (isMultiSelectMode.value) {
                MultiSelectBottomBar(
                    count = selectedMessages.value.size,
                    onForward = {
                        if (selectedMessages.value.isNotEmpty()) {
                            // Only successfully sent messages can be forwarded
                            if (selectedMessages.value.any { it.status != MessageStatus.SEND_SUCCESS }) {
                                // The check covers the whole selection: if three messages are
                                // selected and one is not SEND_SUCCESS, nothing is forwarded and
                                // only the toast is shown.
                                Toast.error(context, context.getString(R.string.message_list_forward_failed_tip))
                            } else {
                                // The invoker receives both the selection and forwardingMessages.
                                // forwardingMessages is then passed to the sheet's selection
                                // handler and to the target selector, so it is the list carried
                                // across the forward steps.
                                ThunkInvoker(selectedMessages, forwardingMessages).invoke()
                                showForwardTypeSheet.value = true
                            }
                        }
                    },
                    onDelete = {
                        if (selectedMessages.value.isNotEmpty()) {
                            // An empty selection does nothing. Actual deletion happens only
                            // through the confirm callback of the AlertDialog below.
                            showDeleteDialog.value = true
                        }
                    },
                    onCancel = ViewModelSupplier(messageListViewModel, 1) as () -> Unit
                )
            }
        }

        // The list is rebuilt on each recomposition because stringResource must be read inside
        // composition.
        val forwardTypeItems = listOf(
            ActionItem(
                value = MessageForwardType.SEPARATE,
                text = stringResource(R.string.message_list_forward_by_separate)
            ),
            ActionItem(
                value = MessageForwardType.MERGED,
                text = stringResource(R.string.message_list_forward_by_merge)
            ),
        )
        // The selection handler is given showForwardTypeSheet, forwardingMessages and
        // showForwardDialog, which are the state it needs to move the flow on to the target
        // selector below.
        ActionSheet(
            show = showForwardTypeSheet.value,
            options = forwardTypeItems,
            onDismiss = MessageContentSupplier(showForwardTypeSheet, 4) as () -> Unit,
            onActionSelected = ActionItemHandler(context, messageListViewModel, showForwardTypeSheet, forwardingMessages, showForwardDialog) as (ActionItem) -> Unit
        )

        // The selector is composed only while the flag is true. Its forward callback receives a
        // List<String> and is handed the multi-select flag along with forwardingMessages.
        if (showForwardDialog.value) {
            ForwardTargetSelector(
                onDismiss = ViewModelSupplier2(messageListViewModel, showForwardDialog, 0) as () -> Unit,
                onForward = MessageListBinder(messageListViewModel, showForwardDialog, forwardingMessages, isMultiSelectMode) as (List<String>) -> Unit
            )
        }

        // Visibility is derived purely from whether a read-receipt message is set, so the view
        // model controls this dialog by setting or clearing that message.
        MessageReadReceiptDialog(
            visible = readReceiptMessage.value != null,
            message = readReceiptMessage.value,
            onDismiss = ViewModelSupplier(messageListViewModel, 2) as () -> Unit,
            onUserClick = onUserClick,
        )

        // Confirm, dismiss and cancel each get their own callback. Only the confirm callback is
        // given the view model.
        AlertDialog(
            visible = showDeleteDialog.value,
            message = stringResource(R.string.message_list_delete_messages_tips),
            onConfirm = ViewModelSupplier2(messageListViewModel, showDeleteDialog, 1) as () -> Unit,
            onDismiss = MessageContentSupplier(showDeleteDialog, 5) as () -> Unit,
            onCancel = MessageContentSupplier(showDeleteDialog, 6) as () -> Unit,
        )

        // Long press action dialog
        longPressActionMessage.value?.let { message ->
            val messageActions = messageListViewModel.getActions(message)
            // Custom actions come from the composition local and are checked together with the
            // view model's actions. A message that has only custom actions still opens the menu.
            val customActions = LocalCustomActions.current
            if (messageActions.isEmpty() && customActions.isEmpty()) {
                // No actions available - dismiss silently
                messageListViewModel.clearLongPressActionDialog()
            } else {
                // The background and the dialog are composed only when at least one action exists.
                // The empty case is handled by the branch above and never reaches here.
                ActionDialogBackground()
                FullScreenDialog(
                    onDismissRequest = ViewModelSupplier(messageListViewModel, 3) as () -> Unit,
                ) {
                    // The menu takes the message, the view model and the config, so any action it
                    // runs goes through the same view model as the rest of this screen.
                    LongPressActionMenu(
                        message = longPressActionMessage.value,
                        messageListViewModel = messageListViewModel,
                        config = config,
                    )
                }
            }
        }

        // Reaction detail sheet
        ReactionDetailSheet(
            visible = reactionDetailMessage.value != null,
            reactions = reactionDetailMessage.value?.reactionList ?: emptyList(),
            currentUserID = messageListViewModel.getCurrentUserID(),
            onDismiss = ViewModelSupplier(messageListViewModel, 4) as () -> Unit,
            onReactionSelected = StringHandler(messageListViewModel, 0) as (String) -> Unit,
            onRemove = EmojiPickerHandler(messageListViewModel, reactionDetailMessage, 0) as (String) -> Unit
        )

        // Emoji picker
        showReactionEmojiPickerForMessage.value?.let { message ->
            ReactionEmojiPickerSheet(
                onDismiss = ViewModelSupplier(messageListViewModel, 5) as () -> Unit,
                onEmojiSelected = EmojiPickerHandler(messageListViewModel, showReactionEmojiPickerForMessage, 1) as (Emoji) -> Unit
            )
        }

        // Forwarding of auxiliary text to other conversations
        val auxiliaryTextForwardContent by messageListViewModel.auxiliaryTextForwardContent.collectAsState()
        // This selector is separate from the message-forwarding one at the top and is shown
        // whenever the view model exposes non-null auxiliary text content.
        if (auxiliaryTextForwardContent != null) {
            ForwardTargetSelector(
                onDismiss = ViewModelSupplier(messageListViewModel, 0) as () -> Unit,
                onForward = { conversationIDList ->
                    messageListViewModel.sendAuxiliaryTextToConversations(
                        auxiliaryTextForwardContent!!,
                        conversationIDList
                    ) {
                        // The content is cleared inside the lambda passed to the send call, not
                        // right after that call, so the selector stays composed until the send
                        // invokes it.
                        messageListViewModel.clearAuxiliaryTextForward()
                    }
                }
            )
        }

        // Jump back to the newest message after speech recognition finished
        val shouldScrollToBottomAfterAsr by messageListViewModel.shouldScrollToBottomAfterAsr.collectAsState()
        // The effect is keyed on the flag and restarts only when the flag changes value.
        LaunchedEffect(shouldScrollToBottomAfterAsr) {
            if (shouldScrollToBottomAfterAsr) {
                // Both flags are set before scrolling, so the paging flow above ignores the
                // positions passed during the animation. A later touch re-enables paging.
                isProgrammaticScroll.value = true
                canLoadMore.value = false
                // In the reversed layout, item 0 is at the bottom of the screen. That is the
                // newest message, or the newer-page spinner while it is shown.
                listState.animateScrollToItem(0)
                // Resetting after the suspended animation returns the flag to false. Without the
                // reset, the next true value would not change the key and the effect would not run
                // again.
                messageListViewModel.resetShouldScrollToBottomAfterAsr()
            }
        }
    }
}
