package app.chat.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.compose.Avatar
import app.ui.compose.ItemList
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationList
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInput
import io.trtc.tuikit.atomicx.messagelist.ui.MessageList
import util.JsonUtils

/** The chat's title bar: back, avatar and name, 设置 (the IM kit's chat settings), and for a one-to-one chat a menu to block, unblock or report. */
@Composable
fun ConversationTopBar(
    title: String,
    avatarUrl: String?,
    showMenu: Boolean,
    isBlocked: Boolean,
    onBack: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
    onReport: () -> Unit,
    onSettings: () -> Unit = {}
) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back arrow, 设置 and 举报 are the fixed slots (ButtonStyles).
        IconButton(onClick = onBack) { ButtonStyles.backStyle.invoke(currentComposer, 0) }
        Avatar(avatarUrl, 32)
        Spacer(Modifier.width(8.dp))
        Text(title, Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onSettings) { ButtonStyles.titleStyle.invoke(this, currentComposer, 0) }
        if (showMenu) {
            Box {
                Text("⋯", Modifier.clickable { menuOpen.value = true }.padding(horizontal = 8.dp), color = ColorPalette.textPrimary, fontSize = 22.sp)
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    DropdownMenuItem(
                        text = { Text(if (isBlocked) "解除屏蔽" else "屏蔽") },
                        onClick = { menuOpen.value = false; if (isBlocked) onUnblock() else onBlock() }
                    )
                    DropdownMenuItem(text = { ButtonStyles.actionStyle.invoke(currentComposer, 0) }, onClick = { menuOpen.value = false; onReport() })
                }
            }
        }
    }
}

/** The chat body: a placeholder until IM is logged in, then the messages above the input (or the blocked notice). */
@Composable
fun ConversationContent(conversationId: String, isLoggedIn: Boolean, isBlocked: Boolean, contentPadding: PaddingValues) {
    // the chat body (OrderScreenSlots.renderThread), over the login and block states
    val connected = remember { mutableStateOf(isLoggedIn) }
    connected.value = isLoggedIn
    val blocked = remember { mutableStateOf(isBlocked) }
    blocked.value = isBlocked
    OrderScreenSlots.renderThread(conversationId, connected, blocked)(contentPadding)
}

/** The conversation list of im/index (with the contacts and search entries); a tap opens the conversation. */
@Composable
fun ChatListContent(isLoggedIn: Boolean, navigate: (String) -> Unit) {
    if (!isLoggedIn) {
        Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
            Text("正在连接聊天服务…", color = ColorPalette.SecondaryText, fontSize = 13.sp)
        }
        return
    }
    ImConversationHome(navigate)
}

/** im/sysMessage: the system notices, newest first, each an official-notice card (CardContentRenderer kind 2). */
@Composable
fun SystemNotificationListContent(rows: List<Any>) {
    ItemList(rows, "暂无通知") { app.message.MessageItems.systemMessageItem(it) }
}
