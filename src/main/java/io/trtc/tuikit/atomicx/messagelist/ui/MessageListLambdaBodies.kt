package io.trtc.tuikit.atomicx.messagelist.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.emojipicker.RecentEmojiManager
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/*
 * The message list's lambda bodies that its R8-split Java lambda classes (ViewModelSupplier,
 * MessageContentSupplier, MessageInfoSupplier, EmojiPickerHandler, ...) run, under the names they
 * call. The screen (MessageList.kt, MessageListContentLambda.kt, MessageItemMessageContentLambda.kt,
 * MessageListLoadMore.kt) creates those classes in place of its own lambdas.
 */

/** The list screen's callbacks. */
object `MessageListKt$MessageList$10` {
    @JvmStatic fun onAuxiliaryForwardDismiss(viewModel: MessageListViewModel): Any { viewModel.clearAuxiliaryTextForward(); return Unit }

    @JvmStatic fun onExitMultiSelect(viewModel: MessageListViewModel): Any { viewModel.exitMultiSelectMode(); return Unit }

    @JvmStatic fun onReadReceiptDismiss(viewModel: MessageListViewModel): Any { viewModel.clearReadReceiptDialog(); return Unit }

    @JvmStatic fun onLongPressActionDismiss(viewModel: MessageListViewModel): Any { viewModel.clearLongPressActionDialog(); return Unit }

    @JvmStatic fun onReactionDetailDismiss(viewModel: MessageListViewModel): Any { viewModel.clearReactionDetail(); return Unit }

    @JvmStatic fun onEmojiPickerDismiss(viewModel: MessageListViewModel): Any { viewModel.clearEmojiPicker(); return Unit }

    /** The forward target selector dismissed: it closes and a single message's forward is dropped. */
    @JvmStatic fun onSingleForwardDismiss(viewModel: MessageListViewModel, showForwardDialog: MutableState<Boolean>): Any {
        showForwardDialog.value = false
        viewModel.clearSingleMessageForward()
        return Unit
    }

    /** The delete dialog confirmed: the selected messages go and multi-select ends. */
    @JvmStatic fun onDeleteConfirm(viewModel: MessageListViewModel, showDeleteDialog: MutableState<Boolean>): Any {
        viewModel.deleteSelectedMessages()
        viewModel.exitMultiSelectMode()
        showDeleteDialog.value = false
        return Unit
    }

    @JvmStatic fun onForwardSheetDismiss(showForwardTypeSheet: MutableState<Boolean>): Any { showForwardTypeSheet.value = false; return Unit }

    @JvmStatic fun onDismissDialog(showDeleteDialog: MutableState<Boolean>): Any { showDeleteDialog.value = false; return Unit }

    @JvmStatic fun dismissDeleteDialog(showDeleteDialog: MutableState<Boolean>): Any { showDeleteDialog.value = false; return Unit }

    /** The bottom bar's forward (ThunkInvoker kind 2): the selection, copied, is what will be forwarded. */
    @JvmStatic fun onStateSync(selectedMessages: State<List<MessageInfo>>, forwardingMessages: MutableState<List<MessageInfo>>): Any {
        forwardingMessages.value = selectedMessages.value.toList()
        return Unit
    }

    /**
     * A forward type chosen (ActionItemHandler): one by one is refused past 30 messages; otherwise
     * the type is kept and the target selector opens. The sheet closes either way.
     */
    @JvmStatic fun onForwardTypeSelected(
        context: Context,
        viewModel: MessageListViewModel,
        showForwardTypeSheet: MutableState<Boolean>,
        forwardingMessages: MutableState<List<MessageInfo>>,
        showForwardDialog: MutableState<Boolean>,
        item: ActionItem,
    ): Any {
        val forwardType = item.value as MessageForwardType
        showForwardTypeSheet.value = false
        if (forwardType == MessageForwardType.SEPARATE && forwardingMessages.value.size > 30) {
            Toast.error(context, context.getString(R.string.message_list_forward_oneByOne_limit_number_tip))
            return Unit
        }
        viewModel.setForwardType(forwardType)
        showForwardDialog.value = true
        return Unit
    }

    /** Targets picked for a piece of recognized or translated text (AvatarHandler kind 1): it is sent to them. */
    @JvmStatic fun onForwardConversationsSelected(viewModel: MessageListViewModel, content: MutableState<String?>, conversationIDList: List<String>): Any {
        viewModel.sendAuxiliaryTextToConversations(content.value ?: return Unit, conversationIDList) { viewModel.clearAuxiliaryTextForward() }
        return Unit
    }

    /**
     * Targets picked for the messages (MessageListBinder kind 2): the selector closes, multi-select
     * ends, and the single-message forward state is cleared once the forward reports back.
     */
    @JvmStatic fun onMessageListChanged(
        viewModel: MessageListViewModel,
        showForwardDialog: MutableState<Boolean>,
        forwardingMessages: MutableState<List<MessageInfo>>,
        isMultiSelectMode: State<Boolean>,
        conversationIDList: List<String>,
    ): Any {
        showForwardDialog.value = false
        val messagesToForward = forwardingMessages.value.toList()
        if (isMultiSelectMode.value) viewModel.exitMultiSelectMode()
        viewModel.forwardMessages(messagesToForward, conversationIDList) { viewModel.clearSingleMessageForward() }
        return Unit
    }

    @JvmStatic fun onReactionSelected(viewModel: MessageListViewModel, reactionID: String): Any { viewModel.fetchReactionUsers(reactionID); return Unit }

    /** A reaction removed from the detail sheet: it goes from its message, and the sheet closes. */
    @JvmStatic fun onReactionDetailRemove(viewModel: MessageListViewModel, message: State<MessageInfo?>, reactionID: String): Any {
        message.value?.let { viewModel.removeMessageReaction(it, reactionID) }
        viewModel.clearReactionDetail()
        return Unit
    }

    /** An emoji picked in the reaction sheet toggles its reaction, and the sheet closes. */
    @JvmStatic fun onEmojiReactionSelected(viewModel: MessageListViewModel, message: State<MessageInfo?>, emoji: Emoji): Any {
        toggleMessageReaction(viewModel, message.value ?: return Unit, emoji)
        viewModel.clearEmojiPicker()
        return Unit
    }

    @JvmStatic fun onAvatarClick(onUserClick: (String) -> Unit, userID: String): Any { onUserClick(userID); return Unit }

    /** Each message row's key: its ID. */
    @JvmStatic fun messageKey(index: Int, message: MessageInfo): Any = message.msgID!!

    /**
     * The rows (MessageListBinder kind 1), bottom-up: the newer-messages spinner, the messages and
     * the older-messages spinner.
     */
    @JvmStatic fun messageListContent(
        viewModel: MessageListViewModel,
        colors: ColorScheme,
        messageList: State<List<MessageInfo>>,
        onUserClick: (String) -> Unit,
        scope: LazyListScope,
    ): Any {
        val spinner = { scope.item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = colors.textColorSecondary) } } }
        if (viewModel.loadingState.isLoadingNewer) {
            spinner()
        }
        scope.itemsIndexed(messageList.value, key = IntegerMessageHandler() as (Int, MessageInfo) -> Any) { _, item ->
            MessageItem(message = item, onUserClick = onUserClick)
        }
        if (viewModel.loadingState.isLoadingOlder) {
            spinner()
        }
        return Unit
    }
}

/** The long-press menu's callbacks. */
object `MessageListKt$MessageList$10$1$12` {
    @JvmStatic fun dismissLongPressDialog(viewModel: MessageListViewModel): Any { viewModel.clearLongPressActionDialog(); return Unit }

    @JvmStatic fun dismissLongPressDialogAfterAction(viewModel: MessageListViewModel): Any { viewModel.clearLongPressActionDialog(); return Unit }

    /** The menu's "more" reactions (ThunkInvoker kind 3): the emoji sheet opens for its message. */
    @JvmStatic fun applyState(viewModel: MessageListViewModel, message: State<MessageInfo?>): Any {
        message.value?.let { viewModel.showEmojiPicker(it) }
        viewModel.clearLongPressActionDialog()
        return Unit
    }

    /** A quick reaction of the menu: a toggle as in the emoji sheet, then the menu closes. */
    @JvmStatic fun toggleReaction(viewModel: MessageListViewModel, message: State<MessageInfo?>, emoji: Emoji): Any {
        toggleMessageReaction(viewModel, message.value ?: return Unit, emoji)
        viewModel.clearLongPressActionDialog()
        return Unit
    }
}

/** What the list's scroll watchers read (MessageListFunction). */
object `MessageListKt$MessageList$10$1$1$1$1` {
    @JvmStatic fun `getVisibleItems$lambda$2`(listState: LazyListState): Any = listState.layoutInfo.visibleItemsInfo
}

object `MessageListKt$MessageList$9$1$1` {
    /** The topmost row shown (the oldest end of the reversed list). */
    @JvmStatic fun `invoke$lambda$0`(listState: LazyListState): Any? = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index

    @JvmStatic fun `invoke$lambda$1`(listState: LazyListState): Any = listState.firstVisibleItemIndex
}

/** A message row's pieces. */
object MessageItemKt {
    @JvmStatic fun noOpClick(): Any = Unit

    @JvmStatic fun noOpLongPress(): Any = Unit

    @JvmStatic fun noOpRetry(): Any = Unit

    @JvmStatic fun noOpUserClick(userID: String): Any = Unit

    @JvmStatic fun noOpAvatarClick(userID: String): Any = Unit

    @JvmStatic fun noOpLinkClick(url: String): Any = Unit

    @JvmStatic fun invokeClick(onClick: () -> Unit): Any { onClick(); return Unit }

    @JvmStatic fun invokeLongPress(onLongPress: () -> Unit): Any { onLongPress(); return Unit }

    @JvmStatic fun invokeWithText(callback: (String) -> Unit, text: String): Any { callback(text); return Unit }

    /** The message a row shows is kept as it changes. */
    @JvmStatic fun updateMessageState(message: MessageInfo, state: MutableState<MessageInfo>): Any { state.value = message; return Unit }

    @JvmStatic fun showState(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideState(state: MutableState<Boolean>): Any { state.value = false; return Unit }

    /** A row's status (sending, failed) composed again (io.trtc.tuikit.atomicx.messagelist.MessageRowRenderer's kind 1). */
    @JvmStatic fun restartMessageItemWithModifier(message: MessageInfo, modifier: Modifier, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
        app.navigation.runComposable(composer) { androidx.compose.foundation.layout.Box(modifier) { MessageStatusContent(message) } }
        return Unit
    }

    /** A row's content composed again, a tap and a long press handed on (io.trtc.tuikit.atomicx.messagelist.MessageReceiptContentRenderer's kind 1). */
    @JvmStatic fun restartMessageItemWithSelection(message: MessageInfo, nextMessageIsAggregation: Boolean, onLongPress: (MessageInfo) -> Unit, onClick: () -> Unit, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
        app.navigation.runComposable(composer) { MessageContent(message, nextMessageIsAggregation, onLongPress = { onLongPress(message) }, onClick = onClick) }
        return Unit
    }
}

object `MessageItemKt$MessageItem$2` {
    /** A tap on a row in multi-select mode toggles its message. */
    @JvmStatic fun toggleMessageSelectionAction(viewModel: MessageListViewModel, message: MessageInfo): Any {
        viewModel.toggleMessageSelection(message)
        return Unit
    }
}

/** The message content's callbacks: the long-press menu, the recognized text and translation bubbles, reactions and media. */
object `MessageItemKt$MessageItem$2$3$1$2$1$messageContent$1` {
    @JvmStatic fun expandTranslation(expanded: MutableState<Boolean>): Any { expanded.value = true; return Unit }

    @JvmStatic fun collapseTranslation(expanded: MutableState<Boolean>): Any { expanded.value = false; return Unit }

    @JvmStatic fun expandAsrText(expanded: MutableState<Boolean>): Any { expanded.value = true; return Unit }

    @JvmStatic fun collapseAsrText(expanded: MutableState<Boolean>): Any { expanded.value = false; return Unit }

    @JvmStatic fun onShowLongPressMenu(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.showLongPressActionDialog(message); return Unit }

    @JvmStatic fun onForwardAsrText(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.forwardAsrText(message); return Unit }

    @JvmStatic fun onHideTranslation(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.hideTranslation(message); return Unit }

    @JvmStatic fun onForwardTranslatedText(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.forwardTranslatedText(message); return Unit }

    @JvmStatic fun onShowReactionDetail(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.showReactionDetail(message); return Unit }

    /** The preview a message needs to draw: a video snapshot, an image thumbnail or the sound file. */
    @JvmStatic fun onDownloadMedia(viewModel: MessageListViewModel, message: MessageInfo): Any {
        when (message.messageType) {
            io.trtc.tuikit.atomicxcore.api.message.MessageType.VIDEO -> viewModel.downloadVideoSnapShot(message)
            io.trtc.tuikit.atomicxcore.api.message.MessageType.IMAGE -> viewModel.downloadThumbImage(message)
            io.trtc.tuikit.atomicxcore.api.message.MessageType.SOUND -> viewModel.downloadSound(message)
            else -> {}
        }
        return Unit
    }

    @JvmStatic fun onHideAsrText(viewModel: MessageListViewModel, message: MessageInfo): Any { viewModel.hideAsrText(message); return Unit }
}

/** The sender's avatar and name callbacks. */
object `MessageItemKt$MessageItem$2$3$1$2$1$userInfo$1` {
    /** A tap on the sender: the callback gets the sender's user ID. */
    @JvmStatic fun invokeWithMessage(onUserClick: (String) -> Unit, message: MessageInfo): Any { onUserClick(message.sender?.userID ?: ""); return Unit }

    @JvmStatic fun forwardStringClick(onUserLongPress: (String) -> Unit, userID: String): Any { onUserLongPress(userID); return Unit }
}

/** The avatar's gestures (AvatarHandler kind 0, ViewBinder kind 0). */
object `MessageItemKt$MessageAvatar$2$1$1$1` {
    @JvmStatic fun invokeOnLongPress(onLongPress: (String) -> Unit, userID: String, offset: Any): Any { onLongPress(userID); return Unit }

    @JvmStatic fun invokeOnClick(onClick: () -> Unit, offset: Any): Any { onClick(); return Unit }
}

/** A long press on the message content (ViewBinder kind 1). */
object `MessageItemKt$MessageContent$4$1` {
    @JvmStatic fun invokeOnLongPress(onLongPress: () -> Unit, offset: Any): Any { onLongPress(); return Unit }
}

/** An emoji reaction works as a toggle: added only when the user has not reacted with it yet, and then it joins the recent ones. */
private fun toggleMessageReaction(viewModel: MessageListViewModel, target: MessageInfo, emoji: Emoji) {
    if (target.reactionList.any { it.reactionID == emoji.key && it.reactedByMyself }) {
        viewModel.removeMessageReaction(target, emoji.key)
    } else {
        viewModel.addMessageReaction(target, emoji.key)
        RecentEmojiManager.updateRecentEmoji(emoji.key)
    }
}

/** The multi-select mode's disposable effects: leaving the list ends the mode, a view's blur ends with it. */
internal fun viewModelDisposableEffectBody(viewModel: MessageListViewModel, scope: DisposableEffectScope) =
    scope.onDispose { viewModel.exitMultiSelectMode() }

internal fun viewDisposableEffectBody(view: View, scope: DisposableEffectScope) =
    scope.onDispose { effects.BackgroundEffects.clear(view) }

/** No sound message is playing (DefaultSupplier's last kind): the ID of the one playing, none. */
object MessagePlayingStateKt {
    @JvmStatic fun defaultPlayingState(): Any = androidx.compose.runtime.mutableStateOf<String?>(null)
}
