/*
 * Shows the blocked users in a full-screen dialog built on the shared contact list page, and holds
 * the forwarders that its back button and rows call.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.blacklist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListItem
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListPage
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel

/** The users one has blocked. */
@Composable
fun BlacklistDialog(visible: Boolean, viewModel: ContactListViewModel, onDismiss: () -> Unit) {
    // Nothing is composed when the dialog is not visible, so the dialog and its state collection
    // exist only while it is shown.
    if (!visible) return
    FullScreenDialog(onDismissRequest = onDismiss) {
        // Collected inside the dialog, so the list recomposes whenever blackList emits.
        val blackList = viewModel.blackList.collectAsState()
        // Back goes through BlacklistSupplier kind 0, which ends in onDismiss. Each row's click is
        // empty, so tapping a blocked user does nothing.
        ContactListPage(stringResource(R.string.contact_list_blacklist), blackList.value, stringResource(R.string.contact_list_no_blacklist_users), { BlacklistSupplier(0, onDismiss).invoke() }) {
            ContactRow(it) {}
        }
    }
}

/** The dialog's back and row clicks (run by BlacklistSupplier and BlacklistItemFunction, kind 0). */
object `BlacklistDialogKt$BlacklistDialog$1` {
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

    @JvmStatic fun `invoke$lambda$3`(onUserClick: (ContactInfo) -> Unit, user: ContactInfo): Any { onUserClick(user); return Unit }
}

/** The same clicks on an A-Z ordered list's rows (BlacklistSupplier and BlacklistItemFunction, other kinds): the row's user. */
object BlacklistKt {
    @JvmStatic fun `onBackClickAction$lambda$0`(onBack: () -> Unit): Any { onBack(); return Unit }

    /**
     * Unwraps the row's extraData so the handler receives the ContactInfo itself.
     */
    @JvmStatic fun `onItemClick$lambda$1`(onUserClick: (ContactInfo) -> Unit, item: AZOrderedListItem<ContactInfo>): Any { onUserClick(item.extraData); return Unit }
}
