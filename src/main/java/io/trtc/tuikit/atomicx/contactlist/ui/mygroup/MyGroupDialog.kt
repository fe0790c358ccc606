package io.trtc.tuikit.atomicx.contactlist.ui.mygroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListPage
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo

/** The groups one has joined; a tap opens one. */
@Composable
fun MyGroupDialog(visible: Boolean, viewModel: ContactListViewModel, onDismiss: () -> Unit, onGroupClick: (ContactInfo) -> Unit) {
    if (!visible) return
    FullScreenDialog(onDismissRequest = onDismiss) {
        val groups = viewModel.joinedGroupList.collectAsState()
        ContactListPage(stringResource(R.string.contact_list_my_group), groups.value, stringResource(R.string.contact_list_no_group), onDismiss) { group ->
            ContactRow(group) { onGroupClick(group) }
        }
    }
}
