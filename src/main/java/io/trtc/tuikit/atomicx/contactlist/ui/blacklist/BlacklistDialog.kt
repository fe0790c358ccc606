package io.trtc.tuikit.atomicx.contactlist.ui.blacklist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListPage
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel

/** The users one has blocked. */
@Composable
fun BlacklistDialog(visible: Boolean, viewModel: ContactListViewModel, onDismiss: () -> Unit) {
    if (!visible) return
    FullScreenDialog(onDismissRequest = onDismiss) {
        val blackList = viewModel.blackList.collectAsState()
        ContactListPage(stringResource(R.string.contact_list_blacklist), blackList.value, stringResource(R.string.contact_list_no_blacklist_users), onDismiss) {
            ContactRow(it) {}
        }
    }
}
