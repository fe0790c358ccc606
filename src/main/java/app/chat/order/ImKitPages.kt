/*
 * Hosts the IM kit's conversation home and the settings page of one chat inside the app's
 * navigation. ImConversationHome holds a local page index and a pending new-chat type, and swaps
 * whole screens in place rather than navigating. Every chat it opens goes through
 * conversationRoute. ImChatSettingPage chooses the group or one-to-one settings screen from the
 * conversation id's prefix and strips that prefix before handing the id to the kit.
 */
package app.chat.order

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.AddNewChatBottomSheet
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType
import io.trtc.tuikit.atomicx.chatsetting.ui.C2CChatSetting
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSetting
import io.trtc.tuikit.atomicx.contactlist.ui.ContactList
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationList
import io.trtc.tuikit.atomicx.search.ui.SearchScreen
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchResultItem
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem

/**
 * Builds the chat route with an empty reportedUserId query, so "c2c_42" gives
 * "im/conversation/c2c_42?reportedUserId=". Contact and search taps add the c2c_ or group_ prefix
 * themselves, while conversation-list and message results pass their id as given.
 */
private fun conversationRoute(conversationId: String) = "im/conversation/$conversationId?reportedUserId="

/**
 * im/index below its title bar: 通讯录 and 搜索 above the IM kit's conversation list; each opens the kit's
 * contact list or search in place of the list (back returns to it), and a contact, group or result found opens its chat.
 */
@Composable
fun ImConversationHome(navigate: (String) -> Unit) {
    // 0 is the list with its entry row, 1 is contacts and 2 is search. Any other value falls to
    // the list branch.
    val page = remember { mutableStateOf(0) }
    // Non-null while the add-new-chat sheet is shown. Dismissing the sheet or choosing a chat sets
    // it back to null, and choosing a chat does so before navigating.
    val newChat = remember { mutableStateOf<ChatType?>(null) }
    // Registered only off the list page, so on the list the system back reaches the enclosing
    // navigation instead of just resetting the page.
    if (page.value != 0) BackHandler { page.value = 0 }
    // The sheet is composed above whichever page is current.
    newChat.value?.let { type ->
        AddNewChatBottomSheet(chatType = type, onDismiss = { newChat.value = null }, onChatSelected = { newChat.value = null; navigate(conversationRoute(it)) })
    }
    when (page.value) {
        1 -> Column(Modifier.fillMaxSize()) {
            Text("‹ 返回", Modifier.clickable { page.value = 0 }.padding(12.dp), color = ColorPalette.textPrimary, fontSize = 15.sp)
            ContactList(
                Modifier.fillMaxSize(),
                onContactClick = { navigate(conversationRoute("c2c_${it.contactID}")) },
                onGroupClick = { navigate(conversationRoute("group_${it.contactID}")) }
            )
        }
        2 -> SearchScreen(
            onResultClick = { result ->
                when (result) {
                    is MessageSearchResultItem -> navigate(conversationRoute(result.conversationID))
                    is FriendSearchResultItem -> navigate(conversationRoute("c2c_${result.friendInfo.userID}"))
                    is GroupSearchInfo -> navigate(conversationRoute("group_${result.groupID}"))
                }
            },
            onBack = { page.value = 0 }
        )
        else -> Column(Modifier.fillMaxSize()) {
            // Of the four entries, two switch the page and two open the sheet with a single or
            // group chat type.
            Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text("通讯录", Modifier.clickable { page.value = 1 }, color = ColorPalette.textPrimary, fontSize = 15.sp)
                Text("搜索", Modifier.clickable { page.value = 2 }, color = ColorPalette.textPrimary, fontSize = 15.sp)
                Text(stringResource(R.string.contact_list_create_c2c), Modifier.clickable { newChat.value = ChatType.SINGLE }, color = ColorPalette.textPrimary, fontSize = 15.sp)
                Text(stringResource(R.string.contact_list_create_group), Modifier.clickable { newChat.value = ChatType.GROUP }, color = ColorPalette.textPrimary, fontSize = 15.sp)
            }
            ConversationList(Modifier.fillMaxSize(), onConversationClick = { navigate(conversationRoute(it.conversationID)) })
        }
    }
}

/** The IM kit's settings of a chat: a one-to-one chat's (c2c_) or a group's (group_); leaving the group or deleting the contact closes the chat too. */
@Composable
fun ImChatSettingPage(conversationId: String, onBack: () -> Unit, onLeft: () -> Unit) {
    // The system back runs the same onBack as the kit's own back button.
    BackHandler(onBack = onBack)
    // Any id without the group_ prefix is treated as one-to-one. removePrefix leaves an id
    // unchanged when c2c_ is absent, so "u1" stays "u1".
    if (conversationId.startsWith("group_")) {
        GroupChatSetting(conversationId.removePrefix("group_"), onBack = onBack, onGroupLeft = onLeft)
    } else {
        C2CChatSetting(conversationId.removePrefix("c2c_"), onBack = onBack, onContactDeleted = onLeft)
    }
}
