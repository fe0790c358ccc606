/*
 * Shows who has read one of the user's own messages, either as a bottom sheet or as a plain
 * screen. The dialog composes nothing unless it is visible and has a message; otherwise it hosts
 * the screen inside a ModalBottomSheet and sends both the swipe-away and the back link to
 * onDismiss. The screen keeps a MessageReadReceiptViewModel per msgID and a remembered tab index.
 * For a one-to-one message it shows only whether the peer has read it. For a group message it
 * shows read and unread tabs with counts, the chosen tab's members and a row that asks for more of
 * that tab; a member tap becomes the member's userID for onUserClick.
 */
package io.trtc.tuikit.atomicx.messagelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.conversationlist.ui.messagePreview
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageReadReceiptViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/** How many have read a message of one's own, and how many not yet; in a group, who they are. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageReadReceiptDialog(
    visible: Boolean,
    message: MessageInfo?,
    onDismiss: () -> Unit,
    onUserClick: (String) -> Unit = MessageReceiptMapper(2) as (String) -> Unit,
) {
    // Returning before the sheet means that hiding it just drops it from composition.
    if (!visible || message == null) return
    // Both dismiss paths wrap the same onDismiss in NestedSupplierWrapper, with kinds 4 and 5.
    ModalBottomSheet(onDismissRequest = NestedSupplierWrapper(4, onDismiss) as () -> Unit, containerColor = LocalTheme.current.colors.bgColorDialog) {
        MessageReadReceiptScreen(message, NestedSupplierWrapper(5, onDismiss) as () -> Unit, onUserClick)
    }
}

/** The read and unread tabs of [message]; a member tapped is reported by user ID. */
@Composable
fun MessageReadReceiptScreen(
    message: MessageInfo,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit = MessageReceiptMapper(0) as (String) -> Unit,
    viewModel: MessageReadReceiptViewModel = remember(message.msgID) { MessageReadReceiptViewModel(message) },
) {
    val colors = LocalTheme.current.colors
    // Tab 0 is read and tab 1 is unread. The value survives recomposition but starts at 0 again
    // whenever the screen re-enters composition.
    val tab = remember { mutableIntStateOf(0) }
    // A single setter for the tab index, shared by both tab headers.
    val selectTab = MessageListDispatcher(1, tab) as (Int) -> Unit
    // Both lists are collected on every composition, even though only one tab is shown at a time.
    val readMembers = viewModel.readMembers.collectAsState()
    val unreadMembers = viewModel.unreadMembers.collectAsState()
    // The "more" flag follows the current tab: hasMoreRead on tab 0 and hasMoreUnread on tab 1.
    val hasMore = (if (tab.intValue == 0) viewModel.hasMoreRead else viewModel.hasMoreUnread).collectAsState()
    // Turns a member tap into that member's userID for onUserClick.
    val onMemberClick = { member: GroupMember -> onUserClick(member.userID) }
    // A message counts as a group message only when its raw message has a non-empty groupID; a
    // null raw message means one-to-one.
    val isGroup = !message.rawMessage?.groupID.isNullOrEmpty()
    val receipt = message.receipt
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.message_list_read_receipt_detail), color = colors.textColorPrimary, fontSize = 16.sp)
            Text(stringResource(R.string.chat_setting_back), Modifier.clickable(onClick = onBack), color = colors.textColorLink, fontSize = 14.sp)
        }
        ReadReceiptMessagePreview(message)
        // For one-to-one messages, return@Column ends the column here, so the tabs and member list
        // below are never composed.
        if (!isGroup) {
            ReadReceiptPeerState(message)
            return@Column
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Shows the larger of the receipt's readCount and the number of members loaded so far.
            // For example, readCount 5 with 7 loaded shows 7, readCount 5 with 2 loaded shows 5,
            // and a null receipt counts as 0.
            Text(
                stringResource(R.string.message_list_read_receipt_read_by) + " " + maxOf(receipt?.readCount ?: 0, readMembers.value.size),
                Modifier.clickable(onClick = MessageReceiptSupplier(selectTab, 0) as () -> Unit),
                color = if (tab.intValue == 0) colors.textColorLink else colors.textColorSecondary, fontSize = 14.sp
            )
            // The unread count follows the same rule, using unreadCount and the unread members
            // loaded so far.
            Text(
                stringResource(R.string.message_list_read_receipt_delivered_to) + " " + maxOf(receipt?.unreadCount ?: 0, unreadMembers.value.size),
                Modifier.clickable(onClick = MessageReceiptSupplier(selectTab, 1) as () -> Unit),
                color = if (tab.intValue == 1) colors.textColorLink else colors.textColorSecondary, fontSize = 14.sp
            )
        }
        // Only the selected tab's members fill the list.
        val members = if (tab.intValue == 0) readMembers.value else unreadMembers.value
        // Capped at 360dp high, so a longer list scrolls inside the sheet.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            // Keys come from MessageReceiptMapper kind 1. LazyColumn needs distinct keys, so two
            // entries with the same userID would make it throw.
            items(members, key = MessageReceiptMapper(1) as (GroupMember) -> Any) { member -> ReadReceiptMemberItem(member, onMemberClick) }
            // The "more" row is appended only while the current tab's flag is true; its tap
            // handler receives the tab index at composition time.
            if (hasMore.value) item {
                Text(
                    stringResource(R.string.search_more),
                    Modifier.clickable(onClick = MessageReadReceiptSupplier(viewModel, tab.intValue) as () -> Unit).padding(vertical = 10.dp),
                    color = colors.textColorLink, fontSize = 14.sp
                )
            }
        }
    }
}

/** One member of the read or unread tab; a tap reports the member. */
@Composable
internal fun ReadReceiptMemberItem(member: GroupMember, onMemberClick: (GroupMember) -> Unit) {
    // Uses the first non-empty name: nameCard, then nickname, then userID. For example, nameCard
    // "" with nickname "Lee" shows Lee.
    Text(
        member.nameCard?.takeIf { it.isNotEmpty() } ?: member.nickname?.takeIf { it.isNotEmpty() } ?: member.userID,
        Modifier.fillMaxWidth().clickable(onClick = MessageActionSupplier(2, onMemberClick, member) as () -> Unit).padding(vertical = 10.dp),
        color = LocalTheme.current.colors.textColorPrimary, fontSize = 15.sp
    )
}

/** Whether [listState] shows the last of [members] while more remain to be loaded ([hasMore]). */
fun a(listState: LazyListState, members: List<*>, hasMore: Boolean): Boolean {
    // Returns false when nothing is visible, for example before the first layout.
    val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
    // With 20 members and hasMore true, a last visible index of 19, or 20 if a trailing row is
    // visible, gives true, and 15 gives false.
    return hasMore && last >= members.size - 1
}

/** The message the receipts are of, as one line. */
@Composable
internal fun ReadReceiptMessagePreview(message: MessageInfo) {
    // Clipped to two lines.
    Text(messagePreview(message), color = LocalTheme.current.colors.textColorSecondary, fontSize = 13.sp, maxLines = 2)
}

/** A one-to-one message: whether the peer has read it. */
@Composable
internal fun ReadReceiptPeerState(message: MessageInfo) {
    // A null receipt counts as not read.
    val read = message.receipt?.isPeerRead == true
    // The count is always 1, the single peer; only the label switches between the read and
    // delivered strings.
    Text(
        stringResource(if (read) R.string.message_list_read_receipt_read_by else R.string.message_list_read_receipt_delivered_to) + " " + 1,
        color = LocalTheme.current.colors.textColorPrimary, fontSize = 14.sp
    )
}

// The pieces' lambda classes (MessageActionSupplier, MessageReceipt*, NestedSupplierWrapper) call these.

fun invokeMemberHandler(onMemberClick: (GroupMember) -> Unit, member: GroupMember): Any { onMemberClick(member); return Unit }

/** The screen's default user click: nothing happens. */
fun mapFirstText(userID: String): Any = Unit

/** The members' list key: the user ID. */
fun mapMember(member: GroupMember): Any = member.userID

/** The dialog's default user click: nothing happens. */
fun mapSecondText(userID: String): Any = Unit

/**
 * Selects the read tab (0); the handler below selects the unread tab (1).
 */
fun invokeFirstHandler(selectTab: (Int) -> Unit): Any { selectTab(0); return Unit }

fun invokeSecondHandler(selectTab: (Int) -> Unit): Any { selectTab(1); return Unit }

/** The sheet dismissed by a swipe or a tap outside. */
fun invokeFirstCallback(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

/** 返回 tapped. */
fun invokeSecondCallback(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

/**
 * Composes the dialog again with the same arguments; the changed and defaults ints are not used.
 */
fun restartReadReceiptItem(message: MessageInfo, visible: Boolean, onUserClick: (String) -> Unit, onDismiss: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { MessageReadReceiptDialog(visible, message, onDismiss, onUserClick) }
    return Unit
}

/**
 * Composes the message preview again.
 */
fun restartFirstReceiptContent(message: MessageInfo, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { ReadReceiptMessagePreview(message) }
    return Unit
}

/**
 * Composes the peer read state again.
 */
fun restartSecondReceiptContent(message: MessageInfo, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { ReadReceiptPeerState(message) }
    return Unit
}

/**
 * Composes one member row again with its tap handler; the ints are not used.
 */
fun k(member: GroupMember, onMemberClick: (GroupMember) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { ReadReceiptMemberItem(member, onMemberClick) }
    return Unit
}

/**
 * Composes the screen again, passing viewModel explicitly, so the remembered default instance is
 * not used here.
 */
fun o(message: MessageInfo, viewModel: MessageReadReceiptViewModel, onBack: () -> Unit, onUserClick: (String) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { MessageReadReceiptScreen(message, onBack, onUserClick, viewModel) }
    return Unit
}

object `MessageReadReceiptDialogKt$MessageReadReceiptScreen$4` {
    /**
     * Writing intValue recomposes every reader of tab, so the header colors, the member list and
     * the "more" flag switch together.
     */
    @JvmStatic fun updateIntState(tab: MutableIntState, index: Int): Any { tab.intValue = index; return Unit }

    /**
     * Asks the view model for more read members; the next function does the same for unread
     * members.
     */
    @JvmStatic fun runFirstViewModelAction(viewModel: MessageReadReceiptViewModel): Any { viewModel.loadMoreReadMembers(); return Unit }

    @JvmStatic fun runSecondViewModelAction(viewModel: MessageReadReceiptViewModel): Any { viewModel.loadMoreUnreadMembers(); return Unit }
}
