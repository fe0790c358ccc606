/*
 * Shows group join requests as a full-screen list and stacks a full-screen detail dialog over it
 * once a request is picked. The pick is tracked by one remembered MutableState that the list sets
 * and the detail's handlers clear. Both view model factories use the caller's contactListStore, so
 * list and detail work against the same store. Dismissing the detail calls the caller's onDismiss
 * instead of clearing the selection.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

@Composable
fun GroupApplicationDialog(visible: Boolean, contactListStore: ContactListStore, onDismiss: () -> Unit) {
    if (visible) {
        FullScreenDialog(
            onDismissRequest = onDismiss
        ) {
            // Null means only the list is shown; a picked request keeps the detail open until a
            // handler below sets it back to null.
            val currentApplication = remember { mutableStateOf<GroupApplicationInfo?>(null) }
            GroupApplication(
                onBackPress = GroupApplicationSupplier(0, onDismiss) as () -> Unit,
                onApplicationSelected = GroupApplicationItemFunction(0, currentApplication) as (GroupApplicationInfo) -> Unit,
                viewModelFactory = GroupApplicationViewModelFactory(contactListStore)
            )

            if (currentApplication.value != null) {
                // Its dismiss request goes to the caller's onDismiss, the same callback as the
                // list's back press, and leaves currentApplication unchanged.
                FullScreenDialog(
                    onDismissRequest = onDismiss
                ) {
                    // viewModel() returns the owner's existing GroupApplicationViewModel if there
                    // is one, building it with this factory only the first time.
                    val viewModel: GroupApplicationViewModel = viewModel(
                        factory = GroupApplicationViewModelFactory(contactListStore)
                    )
                    GroupApplicationContentFunction(
                        currentApplication.value!!,
                        GroupApplicationSupplier(8, currentApplication) as () -> Unit,
                        GroupApplicationActionSupplier(viewModel, currentApplication, 1) as () -> Unit,
                        GroupApplicationActionSupplier(viewModel, currentApplication, 0) as () -> Unit,
                        0, 0, 0
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/** The list dialog's clicks (GroupApplicationSupplier kind 0, GroupApplicationItemFunction kind 0): close it, or pick a request. */
object `GroupApplicationDialogKt$GroupApplicationDialog$1` {
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

    @JvmStatic fun `invoke$lambda$3`(currentApplication: MutableState<GroupApplicationInfo?>, application: GroupApplicationInfo): Any {
        currentApplication.value = application
        return Unit
    }
}

/**
 * The detail's actions (GroupApplicationActionSupplier, GroupApplicationSupplier's last kind): accept and refuse
 * clear the selection right after the call, returning to the list without waiting for a result; back only clears it.
 */
object `GroupApplicationDialogKt$GroupApplicationDialog$1$3` {
    @JvmStatic fun `access$invoke$lambda$11$9`(viewModel: GroupApplicationViewModel, currentApplication: MutableState<GroupApplicationInfo?>): Any {
        // Reads the selection before clearing it; in the other order the !! would throw.
        viewModel.acceptGroupApplication(currentApplication.value!!)
        currentApplication.value = null
        return Unit
    }

    @JvmStatic fun `access$invoke$lambda$11$11`(viewModel: GroupApplicationViewModel, currentApplication: MutableState<GroupApplicationInfo?>): Any {
        viewModel.refuseGroupApplication(currentApplication.value!!)
        currentApplication.value = null
        return Unit
    }

    /**
     * Back only clears the selection, so the list underneath stays open.
     */
    @JvmStatic fun `invoke$lambda$3$19`(currentApplication: MutableState<GroupApplicationInfo?>): Any {
        currentApplication.value = null
        return Unit
    }
}
