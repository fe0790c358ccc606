/*
 * Shows friend requests as a full-screen list and, once one is picked, stacks a full-screen detail
 * dialog over it. The picked request is kept in one remembered MutableState. The list's item click
 * sets it, and the detail's back, accept and refuse handlers set it back to null. Null shows the
 * list alone and non-null shows the list with the detail. Each view model factory here is given a
 * store from ContactListStore.create().
 */
package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

@Composable
fun FriendApplicationDialog(visible: Boolean, onDismiss: () -> Unit) {
    // When visible is false nothing below is composed, so the remembered selection is dropped and
    // the next opening starts on the list with no request chosen.
    if (visible) {
        FullScreenDialog(
            onDismissRequest = onDismiss
        ) {
            // Remembered inside the outer dialog's content, so it lasts across recompositions
            // while the dialog is shown; reading value below makes the detail appear or vanish as
            // it changes.
            var currentApplication = remember {
                mutableStateOf<FriendApplicationInfo?>(null)
            }
            FriendApplication(
                onBackPress = FriendApplicationSupplier(0, onDismiss) as () -> Unit,
                onApplicationSelected = { application -> `FriendApplicationDialogKt$FriendApplicationDialog$1`.`invoke$lambda$3`(currentApplication, application) },
                viewModelFactory = FriendApplicationViewModelFactory(ContactListStore.create())
            )
            if (currentApplication.value != null) {
                // Dismissing this inner dialog clears the selection, which closes only the detail
                // and returns to the list.
                FullScreenDialog(
                    onDismissRequest = { currentApplication.value = null }
                ) {
                    // viewModel() returns the owner's existing FriendApplicationViewModel if there
                    // is one and uses this factory only to build it the first time.
                    val viewModel: FriendApplicationViewModel = viewModel(
                        factory = FriendApplicationViewModelFactory(
                            ContactListStore.create()
                        )
                    )
                    // The !! relies on the null check above; the returned composable is invoked at
                    // once with the current composer.
                    FriendApplicationContentFunction(
                        currentApplication.value!!,
                        FriendApplicationSupplier(8, currentApplication) as () -> Unit,
                        FriendApplicationActionSupplier(viewModel, currentApplication, 1) as () -> Unit,
                        FriendApplicationActionSupplier(viewModel, currentApplication, 0) as () -> Unit,
                        0, 0, 0
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/** The list dialog's clicks (FriendApplicationSupplier kind 0, FriendApplicationItemFunction kind 0): close it, or pick a request. */
object `FriendApplicationDialogKt$FriendApplicationDialog$1` {
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

    /**
     * Setting a non-null value is what shows the detail on the next recomposition; picking another
     * request just replaces the previous one.
     */
    @JvmStatic fun `invoke$lambda$3`(currentApplication: MutableState<FriendApplicationInfo?>, application: FriendApplicationInfo): Any {
        currentApplication.value = application
        return Unit
    }
}

/**
 * The detail's actions (FriendApplicationActionSupplier, FriendApplicationSupplier's last kind): accept and refuse
 * clear the selection right after the call, returning to the list without waiting for a result; back only clears it.
 */
object `FriendApplicationDialogKt$FriendApplicationDialog$1$3` {
    @JvmStatic fun `invoke$lambda$11$9`(viewModel: FriendApplicationViewModel, currentApplication: MutableState<FriendApplicationInfo?>): Any {
        // The request is read before the selection is cleared; in the other order the !! would
        // throw.
        viewModel.acceptFriendApplication(currentApplication.value!!)
        currentApplication.value = null
        return Unit
    }

    @JvmStatic fun `invoke$lambda$11$11`(viewModel: FriendApplicationViewModel, currentApplication: MutableState<FriendApplicationInfo?>): Any {
        viewModel.refuseFriendApplication(currentApplication.value!!)
        currentApplication.value = null
        return Unit
    }

    @JvmStatic fun `invoke$lambda$3$19`(currentApplication: MutableState<FriendApplicationInfo?>): Any {
        currentApplication.value = null
        return Unit
    }
}
