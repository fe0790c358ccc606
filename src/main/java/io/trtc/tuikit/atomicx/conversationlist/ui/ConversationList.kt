/*
 * Shows the conversation list from a view model's conversation flow and keeps, in one shared
 * MutableState, the one row that is swiped open, or null. ConversationList gets the view model
 * through its factory, collects the list, and hands the content composable a click handler that
 * clears the unread count before calling the caller's callback. Each SwipeConversationItem reads
 * the shared state to decide its offset, sets it from horizontal drags and clears it on a tap, and
 * the preview and time helpers fill in its text. The top-level functions at the end are callback
 * bodies that close the open row, pass the conversation on, or do nothing.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarBadge
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.conversationlist.config.ChatConversationActionConfig
import io.trtc.tuikit.atomicx.conversationlist.config.ConversationActionConfigProtocol
import io.trtc.tuikit.atomicx.conversationlist.model.ConversationCustomAction
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The conversation list: tap opens a conversation, long press or swipe shows its menu. */
@Composable
fun ConversationList(
    modifier: Modifier = Modifier,
    actionConfig: ConversationActionConfigProtocol = ChatConversationActionConfig(),
    viewModelFactory: ConversationListViewModelFactory = ConversationListViewModelFactory(actionConfig = actionConfig),
    customActions: List<ConversationCustomAction> = emptyList(),
    onConversationClick: (ConversationInfo) -> Unit = ConversationInfoDispatcher(0) as (ConversationInfo) -> Unit,
) {
    // Set on every composition, to the application context rather than the Activity, so the global
    // does not hold an Activity.
    ContextProvider.appContext = LocalContext.current.applicationContext
    // viewModel() returns the existing instance for the current ViewModelStoreOwner, so the
    // factory, although built again on each composition, is used only the first time.
    val viewModel: ConversationListViewModel = viewModel(factory = viewModelFactory)
    val conversationList = viewModel.conversationList.collectAsState()
    // remember keeps the open row across recompositions. Because it holds one conversation,
    // opening another row replaces it, so at most one row is open.
    val currentSwipedItem = remember { mutableStateOf<ConversationInfo?>(null) }
    // The content gets the theme colors, a remembered scroll state, the collected list and the
    // shared swipe state; the value the call returns is invoked at once.
    ConversationListContent(
        modifier,
        LocalTheme.current.colors,
        rememberLazyListState(),
        conversationList,
        viewModel,
        ConversationInfoAction({ conversation: ConversationInfo ->
            viewModel.clearUnreadCount(conversation)
            // clearUnreadCount is called before the caller's callback, so the count is cleared
            // even when the callback leaves the screen.
            onConversationClick(conversation)
        }, currentSwipedItem) as (ConversationInfo) -> Unit,
        customActions,
        currentSwipedItem,
    )()
}

/** One row; swiping it left uncovers its "more" button, which opens the menu as a long press does. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SwipeConversationItem(
    conversation: ConversationInfo,
    onClick: (ConversationInfo) -> Unit,
    modifier: Modifier,
    onLongClick: (ConversationInfo) -> Unit,
    onMoreClick: (ConversationInfo) -> Unit,
    currentSwipedItem: MutableState<ConversationInfo?>,
) {
    val colors = LocalTheme.current.colors
    // The comparison is by conversationID, so a new ConversationInfo for the same conversation,
    // after a list update, keeps the row open.
    val swiped = currentSwipedItem.value?.conversationID == conversation.conversationID
    Box(modifier.fillMaxWidth().height(72.dp)) {
        // The 80dp "more" button is drawn first, at the row's end, so the Row drawn after it
        // covers it until that Row is moved 80dp left; both are 72dp high.
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .width(80.dp)
                .fillMaxHeight()
                .background(colors.buttonColorPrimaryDefault)
                .combinedClickable(onClick = ConversationActionSupplier(currentSwipedItem, onMoreClick, conversation, 0) as () -> Unit),
            contentAlignment = Alignment.Center
        ) {
            Text(stringResource(R.string.conversation_list_more), color = colors.textColorButton, fontSize = 14.sp)
        }
        // A tap on an open row only closes it and does not open the conversation. A long press
        // calls onLongClick, then the supplier of kind 1, whatever the swipe state. Pinned rows
        // get a different background.
        Row(
            Modifier
                .offset(x = if (swiped) (-80).dp else 0.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(if (conversation.isPinned) colors.bgColorBubbleReciprocal else colors.bgColorOperate)
                .pointerInput(conversation.conversationID) {
                    // total holds one gesture's horizontal drag in pixels, reset when a drag
                    // starts. When the drag ends, below -40 opens this row and above 40 closes any
                    // open row. For example, drags of -30 and -25 give -55, which opens the row; a
                    // total of -20 changes nothing.
                    var total = 0f
                    detectHorizontalDragGestures(
                        onDragStart = { total = 0f },
                        onDragEnd = {
                            if (total < -40f) currentSwipedItem.value = conversation
                            else if (total > 40f) currentSwipedItem.value = null
                        }
                    ) { _, dragAmount -> total += dragAmount }
                }
                .combinedClickable(
                    onClick = ConversationItemSupplier(if (swiped) 0 else 1) { if (swiped) currentSwipedItem.value = null else onClick(conversation) } as () -> Unit,
                    onLongClick = {
                        onLongClick(conversation)
                        ConversationActionSupplier(currentSwipedItem, onMoreClick, conversation, 1).invoke()
                    }
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null receiveOption counts as not muted; any value other than RECEIVE mutes.
            val unread = conversation.unreadCount
            val muted = conversation.receiveOption != null && conversation.receiveOption != ReceiveMessageOpt.RECEIVE
            Avatar(
                content = if (conversation.avatarURL.isNullOrEmpty()) AvatarContent.Default(conversation.type == ConversationType.GROUP)
                else AvatarContent.Image(conversation.avatarURL, conversation.title ?: ""),
                badge = when {
                    // The order decides the badge: 5 unread while muted gives a dot, 5 unread
                    // while not muted gives Count(5), and 0 unread with an UNREAD mark gives a
                    // dot.
                    unread > 0 && muted -> AvatarBadge.Dot
                    unread > 0 -> AvatarBadge.Count(unread.toInt())
                    ConversationMarkType.UNREAD in conversation.markList -> AvatarBadge.Dot
                    else -> AvatarBadge.None
                }
            )
            // weight(1f) gives the text column all the width the avatar leaves.
            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title falls back to the conversationID. Its weight lets the time keep
                    // its own width while a long title is cut off with an ellipsis.
                    Text(
                        conversation.title ?: conversation.conversationID,
                        Modifier.weight(1f),
                        color = colors.textColorPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(formatConversationTime(conversation.timestamp), color = colors.textColorSecondary, fontSize = 12.sp)
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    conversationPreview(conversation),
                    color = colors.textColorSecondary,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/** The row's second line: the draft, or the last message as text or its type. */
@Composable
internal fun conversationPreview(conversation: ConversationInfo): String {
    // A draft that is not empty wins over everything, including the @ prefix and the last message.
    if (!conversation.draft.isNullOrEmpty()) {
        return stringResource(R.string.conversation_list_draft_prefix) + " " + conversation.draft
    }
    // Any entry in groupAtInfoList adds the prefix, however many there are.
    val prefix = if (conversation.groupAtInfoList.isNotEmpty()) stringResource(R.string.conversation_list_at_me_prefix) + " " else ""
    return prefix + messagePreview(conversation.lastMessage)
}

/**
 * Gives the text that stands for a message, or an empty string when there is none.
 */
@Composable
internal fun messagePreview(message: MessageInfo?): String {
    message ?: return ""
    // Recall is checked before the type, so a recalled image shows the recall notice and not the
    // image label.
    if (message.status == MessageStatus.RECALLED) {
        return if (message.isSelf) stringResource(R.string.message_list_message_tips_you_recall_message)
        else stringResource(R.string.message_list_message_tips_others_recall_message)
    }
    return when (message.messageType) {
        MessageType.TEXT -> message.messageBody?.text ?: ""
        MessageType.IMAGE -> stringResource(R.string.message_list_message_type_image)
        MessageType.VIDEO -> stringResource(R.string.message_list_message_type_video)
        MessageType.SOUND -> stringResource(R.string.message_list_message_type_voice)
        MessageType.FILE -> stringResource(R.string.message_list_message_type_file)
        MessageType.FACE -> stringResource(R.string.message_list_message_type_animate_emoji)
        MessageType.MERGED -> stringResource(R.string.message_list_message_type_merged)
        // A custom message shows its customDescription, and the fallback string only when that is
        // null. Any type not listed tries the body text, then the unknown label.
        MessageType.CUSTOM -> message.messageBody?.customDescription ?: stringResource(R.string.message_list_message_tips_unsupport_custom_message)
        else -> message.messageBody?.text ?: stringResource(R.string.message_list_unknown)
    }
}

/** HH:mm for today, MM/dd within the year, yyyy/MM/dd before; timestamps are in seconds. */
internal fun formatConversationTime(timestamp: Long): String {
    // Zero or negative timestamps give an empty string, so the row shows no time.
    if (timestamp <= 0) return ""
    // Seconds become milliseconds: 1700 becomes 1,700,000 ms.
    val date = Date(timestamp * 1000)
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = date }
    val pattern = when {
        // The year is compared first, because DAY_OF_YEAR alone matches the same day in another
        // year. The same date last year gives yyyy/MM/dd, an earlier day this year gives MM/dd,
        // and today gives HH:mm.
        now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy/MM/dd"
        now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM/dd"
        else -> "HH:mm"
    }
    // A new formatter on each call, in the device locale, so no formatter instance is shared
    // between calls.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** A tap on a row or a chosen menu entry: the swiped row closes and the callback gets the conversation. */
fun handleConversationAction(state: MutableState<ConversationInfo?>, callback: (ConversationInfo) -> Unit, info: ConversationInfo): Any {
    // The open row is closed before the callback runs, so whatever the callback opens sees no row
    // open.
    state.value = null
    callback(info)
    return Unit
}

/** The swiped row's "more" button (ConversationActionSupplier kind 0): the row closes, its menu opens. */
fun handleConversationClick(state: MutableState<ConversationInfo?>, callback: (ConversationInfo) -> Unit, info: ConversationInfo): Any =
    handleConversationAction(state, callback, info)

/** A long press (ConversationActionSupplier's other kinds): the menu opens over the row as it stands. */
fun handleConversationLongClick(state: MutableState<ConversationInfo?>, callback: (ConversationInfo) -> Unit, info: ConversationInfo): Any {
    // The swipe state is left as it is, so a row that is open stays open under the menu.
    callback(info)
    return Unit
}

/** The list's default callbacks (ConversationInfoDispatcher): they do nothing. */
fun defaultOnConversationClick(info: ConversationInfo): Any = Unit

fun defaultOnConversationLongClick(info: ConversationInfo): Any = Unit

fun defaultOnConversationSelected(info: ConversationInfo): Any = Unit

/** ConversationListSupplier's defaults: they do nothing. */
fun defaultOnSearchClick(): Any = Unit

fun defaultOnCreateClick(): Any = Unit

fun defaultOnEmptyClick(): Any = Unit

fun defaultOnLoadMore(): Any = Unit

fun defaultOnRefresh(): Any = Unit

/** ActionItemHandler's other kind: the rows of a conversation list state in a lazy list. */
fun handleListInput(state: State<List<ConversationInfo>>, scope: LazyListScope): Any {
    // state.value is read once, so every item lambda indexes into the same list. Keys are
    // conversationIDs, so rows keep their identity when the list reorders, and a null title falls
    // back to the ID.
    val list = state.value
    scope.items(list.size, { list[it].conversationID }) { Text(list[it].title ?: list[it].conversationID) }
    return Unit
}

/** A row's click (ConversationItemSupplier): kind 0 while the row is swiped open, the others when it is not. */
object `ConversationListKt$ConversationItem$1` {
    @JvmStatic fun invokeClickActionAlt(action: () -> Unit): Any { action(); return Unit }

    /**
     * Both functions do the same thing, calling the action and returning Unit; they differ only in
     * which kind calls them.
     */
    @JvmStatic fun invokeClickAction(action: () -> Unit): Any { action(); return Unit }
}

/** The list composed again (ComposableArgsDispatcher's kind 0); [showEmpty] is the restart's flag, which the list reads from its store itself. */
fun conversationListRestart(showEmpty: Boolean, modifier: Modifier, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // Only modifier is passed on, so ConversationList's other parameters take their defaults: the
    // chat action config, no custom actions and the default click callback.
    app.navigation.runComposable(composer) { ConversationList(modifier) }
    return Unit
}
