/*
 * Shows the user's own group name card as a row and lets the user edit it in a text-input bottom
 * sheet. Tapping the row sets a remembered flag that opens the sheet, and dismissing the sheet
 * clears the flag. Confirming passes the entered text to setGroupNickname on the view model.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel

class GroupNameCardItem(
    private val groupChatSettingViewModel: GroupChatSettingViewModel,
    private val selfNameCardDelegate: State<String?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The flag starts false, so the sheet stays hidden until the row is clicked, and the flag
        // survives recomposition.
        val showNameCardEditor = remember { mutableStateOf(false) }
        val alias = stringResource(R.string.chat_setting_my_alias_in_group)
        InfoItem(
            title = alias,
            value = selfNameCardDelegate.value ?: stringResource(R.string.chat_setting_not_set),
            hasArrow = true,
            onClick = { showNameCardEditor.value = true }
        )
        val modifyGroupNameCard = stringResource(R.string.chat_setting_modify_group_name_card)
        // A null name card opens the editor with an empty field, while the row above shows the
        // not-set label for the same null.
        val initialNameCard = selfNameCardDelegate.value ?: ""
        TextInputBottomSheet(
            show = showNameCardEditor.value,
            title = modifyGroupNameCard,
            initialValue = initialNameCard,
            onDismiss = { showNameCardEditor.value = false },
            onConfirm = { newNameCard -> groupChatSettingViewModel.setGroupNickname(newNameCard) }
        )
    }
}
