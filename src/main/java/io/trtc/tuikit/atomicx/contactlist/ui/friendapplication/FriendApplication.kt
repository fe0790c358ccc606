package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListPage
import io.trtc.tuikit.atomicx.contactlist.ui.ContactPageHeader
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

/** The friend requests received; a tap opens one. */
@Composable
fun FriendApplication(
    onBackPress: () -> Unit,
    onApplicationSelected: (FriendApplicationInfo) -> Unit,
    viewModelFactory: FriendApplicationViewModelFactory,
) {
    val viewModel: FriendApplicationViewModel = viewModel(factory = viewModelFactory)
    val applications = viewModel.friendApplications.collectAsState()
    ContactListPage(
        stringResource(R.string.contact_list_new_contacts),
        applications.value,
        stringResource(R.string.contact_list_no_friend_application),
        onBackPress
    ) { application ->
        ContactRow(ContactInfo(application.applicationID, avatarURL = application.avatarURL, title = application.title)) {
            onApplicationSelected(application)
        }
    }
}

/** One friend request: who, what they wrote, and agree or refuse. */
@Composable
fun FriendApplicationDetail(
    application: FriendApplicationInfo,
    onBackPress: () -> Unit,
    onAccept: () -> Unit,
    onRefuse: () -> Unit,
) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        ContactPageHeader(stringResource(R.string.contact_list_friend_application_info), onBackPress)
        ContactRow(ContactInfo(application.applicationID, avatarURL = application.avatarURL, title = application.title)) {}
        Text(
            stringResource(R.string.contact_list_friend_application_validation_message) + ": " + (application.addWording ?: ""),
            Modifier.padding(16.dp), color = colors.textColorSecondary, fontSize = 14.sp
        )
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                stringResource(R.string.contact_list_agree),
                Modifier.background(colors.buttonColorPrimaryDefault, RoundedCornerShape(8.dp)).clickable(onClick = onAccept).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorButton, fontSize = 16.sp
            )
            Text(
                stringResource(R.string.contact_list_refuse),
                Modifier.background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).clickable(onClick = onRefuse).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorError, fontSize = 16.sp
            )
        }
    }
}
