package io.trtc.tuikit.atomicx.contactlist.ui.mygroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListItem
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
        ContactListPage(stringResource(R.string.contact_list_my_group), groups.value, stringResource(R.string.contact_list_no_group), { MyGroupSupplier(0, onDismiss).invoke() }) { group ->
            ContactRow(group) { MyGroupItemFunction(onGroupClick, 0).invoke(group) }
        }
    }
}

/** The dialog's back and row clicks (run by MyGroupSupplier and MyGroupItemFunction, kind 0). */
object `MyGroupDialogKt$MyGroupDialog$1` {
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

    @JvmStatic fun `invoke$lambda$3`(onGroupClick: (ContactInfo) -> Unit, group: ContactInfo): Any { onGroupClick(group); return Unit }
}

/** The same clicks on an A-Z ordered list's rows (MyGroupSupplier and MyGroupItemFunction, other kinds): the row's group. */
object MyGroupKt {
    @JvmStatic fun `onBackClick$lambda$1`(onBack: () -> Unit): Any { onBack(); return Unit }

    @JvmStatic fun `onItemClick$lambda$1`(onGroupClick: (ContactInfo) -> Unit, item: AZOrderedListItem<ContactInfo>): Any { onGroupClick(item.extraData); return Unit }
}
