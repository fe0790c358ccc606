package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel

/** Adds a friend by user id, or asks to join a group by group id. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddContactAndGroupBottomSheet(visible: Boolean, viewModel: ContactListViewModel, onDismiss: () -> Unit) {
    if (!visible) return
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val isGroup = remember { mutableStateOf(false) }
    val id = remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.bgColorDialog) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(
                    stringResource(R.string.contact_list_add_contact),
                    Modifier.clickable { isGroup.value = false },
                    color = if (isGroup.value) colors.textColorSecondary else colors.textColorLink, fontSize = 16.sp
                )
                Text(
                    stringResource(R.string.contact_list_join_group),
                    Modifier.clickable { isGroup.value = true },
                    color = if (isGroup.value) colors.textColorLink else colors.textColorSecondary, fontSize = 16.sp
                )
            }
            Text(
                stringResource(if (isGroup.value) R.string.contact_list_group_id else R.string.contact_list_user_id),
                color = colors.textColorSecondary, fontSize = 13.sp
            )
            BasicTextField(
                value = id.value,
                onValueChange = { id.value = it.trim() },
                singleLine = true,
                textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 16.sp),
                modifier = Modifier.fillMaxWidth().background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).padding(12.dp)
            )
            Text(
                stringResource(R.string.contact_list_send),
                Modifier
                    .background(colors.buttonColorPrimaryDefault, RoundedCornerShape(8.dp))
                    .clickable(enabled = id.value.isNotEmpty()) {
                        val onResult = { ok: Boolean ->
                            val tip = when {
                                !ok -> R.string.contact_list_no_content
                                isGroup.value -> R.string.contact_list_join_group_request_sent
                                else -> R.string.contact_list_add_friend_request_sent
                            }
                            if (ok) Toast.success(context, context.getString(tip)) else Toast.error(context, context.getString(tip))
                            if (ok) onDismiss()
                        }
                        if (isGroup.value) viewModel.joinGroup(id.value, null, onResult) else viewModel.addFriend(id.value, null, onResult)
                    }
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorButton, fontSize = 16.sp
            )
        }
    }
}
