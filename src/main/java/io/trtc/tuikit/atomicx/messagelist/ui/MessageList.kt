/*
 * Renders one conversation's message list and the pieces each row is built from. MessageList
 * collects the view model's flows into states, keeps the dialog and forward flags in remembered
 * state, and starts effects for single-message forwarding, paging and scrolling back to the
 * bottom. It then provides the view model, config, custom actions and user long-press callback as
 * composition locals, which MessageItem, RenderMessage, MessageContent, MessageStatusContent and
 * MessageActions read, so those must be composed inside it. Rows come newest-first: index 0 is the
 * newest message, and each row looks at its neighbours to decide grouping, time labels and
 * avatars.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import app.navigation.runComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import android.os.Build
import effects.BackgroundEffects
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarSize
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.messagelist.config.ChatMessageListConfig
import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol
import io.trtc.tuikit.atomicx.messagelist.utils.getSenderDisplayName
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModelFactory
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageUIAction
import io.trtc.tuikit.atomicx.messagelist.viewmodels.RetrySendMessageCallback
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * There is no default, so any read outside a MessageList composition fails with this error.
 */
internal val LocalMessageListViewModel = staticCompositionLocalOf<MessageListViewModel> { error("no MessageListViewModel") }
/**
 * If nothing is provided, readers get a fresh ChatMessageListConfig.
 */
internal val LocalMessageListConfig = staticCompositionLocalOf<MessageListConfigProtocol> { ChatMessageListConfig() }
/**
 * A null value makes MessageItem fall back to UserLongPressHandler for the row's message.
 */
internal val LocalUserLongPress = staticCompositionLocalOf<((String) -> Unit)?> { null }

/** Entries the app adds to every message's long-press menu, after the built-in ones. */
val LocalCustomActions = compositionLocalOf<List<MessageUIAction>> { emptyList() }

/** The messages of one conversation, newest at the bottom; older ones load as the list is scrolled up. */
@Composable
fun MessageList(
    conversationId: String,
    modifier: Modifier = Modifier,
    config: MessageListConfigProtocol = ChatMessageListConfig(),
    customActions: List<MessageUIAction> = emptyList(),
    locateMessage: MessageInfo? = null,
    viewModelFactory: MessageListViewModelFactory = remember(conversationId) { MessageListViewModelFactory(conversationId, locateMessage) },
    onUserClick: (String) -> Unit = ItemStatusStyle(6) as (String) -> Unit,
    onUserLongPress: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    // This is set on every composition, before the view model is created below.
    ContextProvider.appContext = context.applicationContext
    // The key includes the conversation ID, so each conversation gets its own view model within
    // the same owner, and reopening the same conversation reuses it.
    val viewModel: MessageListViewModel = viewModel(key = "MessageList:$conversationId", factory = viewModelFactory)
    val messageList = viewModel.messageList.collectAsState()
    val isMultiSelectMode = viewModel.isMultiSelectMode.collectAsState()
    val selectedMessages = viewModel.selectedMessages.collectAsState()
    val reactionDetailMessage = viewModel.reactionDetailMessage.collectAsState()
    val showReactionEmojiPickerForMessage = viewModel.showReactionEmojiPickerForMessage.collectAsState()
    val readReceiptMessage = viewModel.readReceiptMessage.collectAsState()
    val longPressActionMessage = viewModel.longPressActionMessage.collectAsState()
    // This is read through a delegate, so the effect below can key on the plain value.
    val singleForwardMessage by viewModel.singleForwardMessage.collectAsState()
    val listState = rememberLazyListState()
    // These flags are passed to the scroll watcher and to animateScrollToEnd, which writes them
    // before it scrolls.
    val canLoadMore = remember { mutableStateOf(true) }
    val isProgrammaticScroll = remember { mutableStateOf(false) }
    // These live only as long as the composition, since remember is not saved across a
    // configuration change.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val forwardingMessages = remember { mutableStateOf<List<MessageInfo>>(emptyList()) }
    val showForwardTypeSheet = remember { mutableStateOf(false) }
    val showForwardDialog = remember { mutableStateOf(false) }

    // A message forwarded from its long-press menu goes on its own, to the chosen conversations.
    LaunchedEffect(singleForwardMessage) {
        // A change back to null does nothing here, so clearing the forward does not close the
        // dialog. onSingleForwardDismiss closes it.
        singleForwardMessage?.let {
            forwardingMessages.value = listOf(it)
            // SEPARATE forwards the message as it is, not bundled, and matches the type that
            // onForwardTypeSelected would set for one message.
            viewModel.setForwardType(MessageForwardType.SEPARATE)
            showForwardDialog.value = true
        }
    }
    // Sends read receipts for the messages in view, and pages at either end while the user scrolls.
    LaunchedEffect(listState) { MessageListLoadMore(listState, viewModel, messageList, canLoadMore, isProgrammaticScroll) }
    // A message of one's own that arrives at the bottom brings the list back down to it.
    val newest = messageList.value.firstOrNull()
    // The key is the newest message's ID, so the effect runs again only when a different message
    // becomes newest, not when the same one changes status.
    LaunchedEffect(newest?.msgID) {
        // Only the user's own new messages pull the list down. Incoming messages leave the scroll
        // position alone.
        if (newest != null && newest.isSelf) animateScrollToEnd(listState, isProgrammaticScroll, canLoadMore)
    }

    // Everything composed inside MessageListContent reads these four locals, so every row, menu
    // and status view depends on this provider.
    CompositionLocalProvider(
        LocalMessageListViewModel provides viewModel,
        LocalMessageListConfig provides config,
        LocalCustomActions provides customActions,
        LocalUserLongPress provides onUserLongPress,
    ) {
        // The arguments are positional, so their order must match MessageListContent's parameter
        // list exactly.
        MessageListContent(
            modifier, LocalTheme.current.colors, config, context, viewModel, isMultiSelectMode, onUserClick,
            reactionDetailMessage, showReactionEmojiPickerForMessage, listState, messageList, selectedMessages,
            canLoadMore, isProgrammaticScroll, showDeleteDialog, forwardingMessages, showForwardTypeSheet,
            showForwardDialog, readReceiptMessage, longPressActionMessage,
        )
    }
}

/**
 * Both flags are set before the animation starts and are not reset here, so whoever reads them
 * decides when paging is allowed again.
 */
internal suspend fun animateScrollToEnd(listState: LazyListState, isProgrammaticScroll: MutableState<Boolean>, canLoadMore: MutableState<Boolean>) {
    isProgrammaticScroll.value = true
    canLoadMore.value = false
    // Item 0 holds the newest message, which is the bottom end of the list.
    listState.animateScrollToItem(0)
}

/** One row of the list: the time above it when it opens a new stretch, the sender, and the message. */
@Composable
internal fun MessageItem(message: MessageInfo, onUserClick: (String) -> Unit) {
    val viewModel = LocalMessageListViewModel.current
    val config = LocalMessageListConfig.current
    val context = LocalContext.current
    val list by viewModel.messageList.collectAsState()
    // The row finds its own position by msgID in the current list. Neighbours are then at index +
    // 1 (older) and index - 1 (newer).
    val index = list.indexOfFirst { it.msgID == message.msgID }
    val older = list.getOrNull(index + 1)
    val newer = if (index > 0) list[index - 1] else null
    // A time label appears on the oldest message, or after a gap of more than 300 seconds. For
    // example, with the older message at 600 and this one at 1000, the gap is 400, so the label
    // shows; with the older one at 800, the gap is 200, so it does not.
    val timeString = if (older == null || message.timestamp - older.timestamp > 5 * 60) formatMessageTime(message.timestamp) else null
    // Two messages group together only if the other one is not a system message, has the same
    // sender user ID, and lies within 300 seconds in either direction.
    val sameSender = { other: MessageInfo? ->
        other != null && other.messageType != MessageType.SYSTEM && other.sender?.userID == message.sender?.userID &&
            kotlin.math.abs(other.timestamp - message.timestamp) <= 5 * 60
    }
    // When the newer neighbour continues the run, this row hides its avatar, so only the newest
    // message of a run shows one.
    val nextMessageIsAggregation = sameSender(newer)
    val renderer = MessageRendererRegistry.getRenderer(message)
    // Group conversations are recognized only by the "group_" prefix on the conversation ID.
    val isGroup = viewModel.messageListStore.getConversationID().startsWith("group_")
    val userLongPress = LocalUserLongPress.current
    // MessageItemContent returns a composable function, and the trailing () composes it at once.
    // topPadding is 2dp inside a run without a time label, and 8dp otherwise. The nickname shows
    // only in groups, only for others' messages, and only on the oldest message of a run.
    MessageItemContent(
        isShowSystemMessage = true,
        message = message,
        isShowUnsupportMessage = true,
        renderer = renderer,
        renderConfig = renderer.renderConfig,
        config = config,
        modifier = Modifier,
        topPadding = if (sameSender(older) && timeString == null) 2.dp else 8.dp,
        bottomPadding = 2.dp,
        messageViewModel = viewModel,
        timeString = timeString,
        isShowTimeMessage = config.isShowTimeMessage,
        colors = LocalTheme.current.colors,
        isMultiSelectModeDelegate = viewModel.isMultiSelectMode.collectAsState(),
        selectedMessagesDelegate = viewModel.selectedMessages.collectAsState(),
        isSelf = message.isSelf,
        isShowUserInfo = true,
        context = context,
        nextMessageIsAggregation = nextMessageIsAggregation,
        isShowAvatar = !nextMessageIsAggregation,
        isShowNickname = isGroup && !message.isSelf && !sameSender(older),
        onUserLongPress = userLongPress ?: UserLongPressHandler(message),
        onUserClick = onUserClick,
        avatarSpacing = 8.dp,
    )()
}

/** A message's content, as its renderer draws it, with the status beside and the extras below. */
@Composable
internal fun RenderMessage(message: MessageInfo, renderer: MessageRenderer) {
    // As in MessageItem, the builder returns a composable that is invoked immediately. The last
    // argument is passed as false.
    MessageItemMessageContentLambda(
        LocalMessageListConfig.current,
        message.isSelf,
        message,
        LocalMessageListViewModel.current,
        LocalContext.current,
        LocalTheme.current.colors,
        false,
    )()
}

/** The renderer's drawing, told through [LocalInteractionHandler] what a tap, a long press and its first drawing do. */
@Composable
internal fun MessageContent(
    message: MessageInfo,
    nextMessageIsAggregation: Boolean,
    enableGesture: Boolean = true,
    onLongPress: () -> Unit = DefaultSupplier(7) as () -> Unit,
    onClick: () -> Unit = DefaultSupplier(6) as () -> Unit,
    onDownload: () -> Unit = {},
) {
    // When gestures are off, tap and long press get the empty actions. onRendered still gets
    // onDownload, so media is fetched either way.
    val handler = remember(message, enableGesture) {
        InteractionHandler(
            onTap = if (enableGesture) NullaryDispatcher(4, onClick) as () -> Unit else InteractionHandler.emptyClickAction(),
            onLongPress = if (enableGesture) NullaryDispatcher(5, onLongPress) as () -> Unit else InteractionHandler.emptyLongPressAction(),
            onRendered = onDownload,
        )
    }
    // Renderers read LocalInteractionHandler, and that local throws without a provider, so
    // MessageRendererContent must stay inside this block.
    CompositionLocalProvider(LocalInteractionHandler provides handler) {
        MessageRendererContent(message)
    }
}

/** Sending: a spinner; failed: a red mark that sends the message again. */
@Composable
internal fun MessageStatusContent(message: MessageInfo) {
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val viewModel = LocalMessageListViewModel.current
    when (message.status) {
        // Only the sending state and the two failure states draw anything. Every other status
        // leaves the slot empty.
        MessageStatus.SENDING -> CircularProgressIndicator(
            Modifier.padding(horizontal = 6.dp).size(14.dp), color = colors.textColorSecondary, strokeWidth = 1.5.dp
        )
        // A violation gets the same tappable retry mark as an ordinary send failure.
        MessageStatus.SEND_FAIL, MessageStatus.VIOLATION -> Text(
            "!",
            Modifier
                .padding(horizontal = 6.dp)
                .background(colors.textColorError, RoundedCornerShape(8.dp))
                .clickable {
                    // A retry creates an input store for this list's conversation and sends the
                    // same MessageInfo again. The callback receives the context.
                    MessageInputStore.create(viewModel.messageListStore.getConversationID())
                        .sendMessage(message, RetrySendMessageCallback(context))
                }
                .padding(horizontal = 6.dp),
            color = colors.textColorButton,
            fontSize = 12.sp
        )
        else -> Unit
    }
}

/** The sender's avatar (kept as blank space inside a run of messages from one sender) and name. */
@Composable
internal fun UserInfoColumn(
    message: MessageInfo,
    isShowAvatar: Boolean,
    isShowNickname: Boolean,
    nextMessageIsAggregation: Boolean,
    isLeft: Boolean,
    onLongPress: (String) -> Unit,
    onClick: () -> Unit,
) {
    val colors = LocalTheme.current.colors
    // With no sender the ID is empty. Keying pointerInput on it restarts gesture detection when a
    // reused row shows another sender.
    val userID = message.sender?.userID ?: ""
    Column(horizontalAlignment = if (isLeft) Alignment.Start else Alignment.End) {
        if (isShowNickname) {
            // The name is read from the message itself, so it appears even when the avatar below
            // is hidden.
            Text(getSenderDisplayName(message), color = colors.textColorSecondary, fontSize = 12.sp)
        }
        if (isShowAvatar) {
            val avatar = message.sender?.avatarURL
            Avatar(
                content = if (avatar.isNullOrEmpty()) AvatarContent.Default() else AvatarContent.Image(avatar, getSenderDisplayName(message)),
                modifier = Modifier.pointerInput(userID) {
                    detectTapGestures(onLongPress = AvatarHandler(0, onLongPress, userID) as (Offset) -> Unit, onTap = ViewBinder(0, onClick) as (Offset) -> Unit)
                },
                size = AvatarSize.M,
            )
        } else {
            // The spacer has the avatar's width, so bubbles without an avatar line up with those
            // that have one.
            Spacer(Modifier.width(AvatarSize.M.size))
        }
    }
}

/** Blurs the screen behind the long-press menu while it shows (Android 12 and up). */
@Composable
internal fun ActionDialogBackground() {
    // The root view is used so the blur covers the whole window, not just this composable.
    val rootView = LocalView.current.rootView
    DisposableEffect(rootView) {
        // Below Android S nothing is blurred. Each branch still ends with the disposal result that
        // DisposableEffect requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BackgroundEffects.blur(rootView)
            ActionDialogBackgroundOnDispose1(rootView)
        } else {
            ActionDialogBackgroundOnDispose2()
        }
    }
}

/**
 * Nothing is drawn when the message is null. Otherwise the message only gates the menu, and the
 * content reads the dialog state from the view model.
 */
@Composable
internal fun LongPressActionMenu(message: MessageInfo?, messageListViewModel: MessageListViewModel, config: MessageListConfigProtocol) {
    message ?: return
    val state = messageListViewModel.longPressActionMessage.collectAsState()
    LongPressActionContent(messageListViewModel, config, state).Content()
}

/** The long-press menu's entries: the built-in ones, then the app's. */
@Composable
internal fun MessageActions(message: MessageInfo, onDismiss: () -> Unit) {
    val colors = LocalTheme.current.colors
    val viewModel = LocalMessageListViewModel.current
    // Custom actions always follow the view model's own actions for this message. Both are read
    // again on each composition.
    val items = viewModel.getActions(message) + LocalCustomActions.current
    // The menu is 200dp wide and at most 360dp tall. Longer action lists scroll inside it.
    LazyColumn(
        Modifier
            .width(200.dp)
            .heightIn(max = 360.dp)
            .background(colors.bgColorDialog, RoundedCornerShape(12.dp))
    ) {
        // Item keys come from action names. LazyColumn requires unique keys, so built-in and
        // custom actions must not share a name.
        items(
            count = items.size,
            key = MessageActionsKeyLambda({ (it as MessageUIAction).name }, items),
            contentType = MessageActionsContentTypeLambda(MessageActionsDefaultContentType, items),
        ) { index ->
            with(MessageActionsItemContent(items, onDismiss, message)) { invoke(index) }
        }
    }
}

/**
 * A menu row with its name on the left and its icon on the right. Dangerous actions use the error
 * colour, and a tap anywhere on the row calls onClick.
 */
@Composable
internal fun MessageAction(name: String, icon: Int, dangerous: Boolean, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, color = if (dangerous) colors.textColorError else colors.textColorPrimary, fontSize = 16.sp)
        // The icon has no content description, so screen readers announce only the text.
        Image(painterResource(icon), null, Modifier.size(20.dp))
    }
}

/** The background of a message card. */
fun Modifier.highlightBackground(color: Color, msgID: String?, shape: Shape): Modifier = background(color, shape)

/** HH:mm today, "MM/dd HH:mm" this year, "yyyy/MM/dd HH:mm" before; timestamps are in seconds. */
internal fun formatMessageTime(timestamp: Long): String {
    // Zero or negative timestamps give an empty label, not a 1970 date.
    if (timestamp <= 0) return ""
    // Timestamps are in seconds, and Date expects milliseconds, hence the factor of 1000.
    val date = Date(timestamp * 1000)
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = date }
    val pattern = when {
        // The year is compared before the day of year. A message from 31 December seen on 1
        // January therefore gets the full date pattern, not "MM/dd HH:mm".
        now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy/MM/dd HH:mm"
        now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM/dd HH:mm"
        else -> "HH:mm"
    }
    // A new formatter is built on each call, in the device's default locale and time zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** The list's default callbacks (DefaultSupplier, ItemStatusStyle): nothing happens. */
fun noOpLoadMore(): Any = Unit

/**
 * Like noOpLoadMore, each of these ignores its arguments and returns Unit as Any.
 */
fun noOpLoadNewer(): Any = Unit

fun noOpScrollToBottom(): Any = Unit

fun noOpDismiss(): Any = Unit

fun noOpRefresh(): Any = Unit

/**
 * The user ID is ignored.
 */
fun noOpUserClick(userID: String): Any = Unit

fun noOpSelectionChange(selected: Boolean): Any = Unit

fun noOpLinkClick(url: String): Any = Unit

/** A callback run (NullaryDispatcher's last kind). */
fun invokeAction(action: () -> Unit): Any { action(); return Unit }

/** A list built or built again (ListSupplier) is published to its state. */
fun buildMessageList(list: ArrayList<MessageInfo>, result: MutableState<List<MessageInfo>>): Any { result.value = list.toList(); return Unit }

/**
 * This does the same as buildMessageList. toList publishes a copy, so later changes to the
 * ArrayList do not reach the state.
 */
fun rebuildMessageList(list: ArrayList<MessageInfo>, result: MutableState<List<MessageInfo>>): Any { result.value = list.toList(); return Unit }

/** Leaving the list ends its multi-select mode (StringHandler kind 1). */
fun viewModelDisposableEffect(viewModel: MessageListViewModel, scope: DisposableEffectScope): Any = viewModelDisposableEffectBody(viewModel, scope)

/** The blur behind the long-press menu ends with it (ViewBinder kind 2). */
fun viewDisposableEffect(view: android.view.View, scope: DisposableEffectScope): Any = viewDisposableEffectBody(view, scope)

/** A counted label, selected or not, that a tap reports (EmojiHandler): a reaction's emoji and count. */
fun messageListLabelRestart(text: String, count: Int, selected: Boolean, onClick: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // The label is drawn inside runComposable, with the given composer.
    runComposable(composer) {
        val colors = LocalTheme.current.colors
        // The text joins the label and the count with a space: "a" with a count of 3 becomes "a
        // 3". A selected label uses the outgoing bubble colour, and an unselected one uses the
        // reciprocal bubble colour.
        Text(
            "$text $count",
            Modifier.background(if (selected) colors.bubbleColorOutgoing else colors.bgColorBubbleReciprocal, RoundedCornerShape(12.dp))
                .clickable(onClick = NullaryDispatcher(6, onClick) as () -> Unit)
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = colors.textColorPrimary,
            fontSize = 12.sp
        )
    }
    // Unit is returned as Any, the return type shared by these top-level callback functions.
    return Unit
}

/** A message's content with its tap (io.trtc.tuikit.atomicx.messagelist.MessageDetailRenderer's kind 2), composed again. */
fun restartMessageWithAction(message: MessageInfo, onClick: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    // Only the tap is passed on. The long press keeps its default, gestures stay enabled, and the
    // message is treated as not grouped with a newer one.
    runComposable(composer) { MessageContent(message, false, onClick = onClick) }
    return Unit
}

/** The whole list composed again (AZOrderedListContentFunction's kind 1). */
fun recomposeMessageList(
    conversationId: String, modifier: Modifier, config: MessageListConfigProtocol, customActions: List<MessageUIAction>, locateMessage: MessageInfo?,
    viewModelFactory: MessageListViewModelFactory, onUserClick: (String) -> Unit, onUserLongPress: ((String) -> Unit)?, changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    // Every argument is passed on unchanged. The same conversation ID therefore yields the same
    // view model key and the same list state.
    runComposable(composer) { MessageList(conversationId, modifier, config, customActions, locateMessage, viewModelFactory, onUserClick, onUserLongPress) }
    return Unit
}
