package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

/**
 * Same list-then-detail flow as the friend dialog, but the list and detail both use the caller's
 * contactListStore.
 */
@Composable
fun GroupApplicationDialog(visible: Boolean, contactListStore: ContactListStore, onDismiss: () -> Unit) {
    if (visible) {
        FullScreenDialog(
            onDismissRequest = onDismiss
        ) {
            // Lives only while the outer dialog is composed; hiding it with visible set to false
            // drops the selection.
            val currentApplication = remember { mutableStateOf<GroupApplicationInfo?>(null) }
            GroupApplication(
                onBackPress = { onDismiss() },
                onApplicationSelected = { application ->
                    currentApplication.value = application
                },
                viewModelFactory = GroupApplicationViewModelFactory(contactListStore)
            )

            if (currentApplication.value != null) {
                // A system dismiss here calls onDismiss and closes both layers, while the back
                // button inside the detail only clears the selection.
                FullScreenDialog(
                    onDismissRequest = onDismiss
                ) {
                    // The factory is used only when no instance exists yet for this owner;
                    // recompositions get the same view model.
                    val viewModel: GroupApplicationViewModel = viewModel(
                        factory = GroupApplicationViewModelFactory(contactListStore)
                    )
                    // Each handler reads currentApplication when clicked, then sets it to null so
                    // the detail closes.
                    GroupApplicationDetail(
                        application = currentApplication.value!!,
                        onBackPress = {
                            currentApplication.value = null
                        },
                        onAccept = {
                            viewModel.acceptGroupApplication(
                                currentApplication.value!!
                            )
                            currentApplication.value = null
                        },
                        onRefuse = {
                            viewModel.refuseGroupApplication(
                                currentApplication.value!!
                            )
                            currentApplication.value = null
                        }
                    )
                }
            }
        }
    }
}
