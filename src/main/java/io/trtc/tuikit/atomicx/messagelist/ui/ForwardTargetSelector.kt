package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModelFactory
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageCheckBox
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType

/** Picks the conversations to forward to, from the conversation list. */
@Composable
fun ForwardTargetSelector(onDismiss: () -> Unit, onForward: (List<String>) -> Unit) {
    val colors = LocalTheme.current.colors
    val conversationListViewModel: ConversationListViewModel =
        viewModel(key = "ForwardTargetSelector", factory = remember { ConversationListViewModelFactory() })
    val conversations = conversationListViewModel.conversationList.collectAsState()
    val selected = remember { mutableStateOf(listOf<String>()) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.message_input_cancel), Modifier.clickable(onClick = onDismiss), color = colors.textColorLink, fontSize = 16.sp)
                Text(
                    stringResource(R.string.message_list_select_conversation),
                    Modifier.weight(1f).padding(horizontal = 12.dp),
                    color = colors.textColorPrimary,
                    fontSize = 17.sp
                )
                Text(
                    stringResource(R.string.message_list_forward_button_text) + if (selected.value.isEmpty()) "" else "(${selected.value.size})",
                    Modifier.clickable(enabled = selected.value.isNotEmpty()) { onForward(selected.value) },
                    color = if (selected.value.isEmpty()) colors.textColorDisable else colors.textColorLink,
                    fontSize = 16.sp
                )
            }
            Text(stringResource(R.string.message_list_recent_conversations), Modifier.padding(horizontal = 16.dp), color = colors.textColorSecondary, fontSize = 13.sp)
            LazyColumn(Modifier.fillMaxSize()) {
                items(conversations.value, key = { it.conversationID }) { conversation ->
                    val checked = conversation.conversationID in selected.value
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            selected.value = if (checked) selected.value - conversation.conversationID else selected.value + conversation.conversationID
                        }.padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MessageCheckBox(checked = checked)
                        Spacer(Modifier.width(12.dp))
                        Avatar(
                            content = if (conversation.avatarURL.isNullOrEmpty()) AvatarContent.Default(conversation.type == ConversationType.GROUP)
                            else AvatarContent.Image(conversation.avatarURL, conversation.title ?: "")
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(conversation.title ?: conversation.conversationID, color = colors.textColorPrimary, fontSize = 16.sp)
                    }
                }
            }
        }
    }
}
