/*
 * Supplies the content of the fullscreen group-member picker. Selected userIDs live in a
 * MutableState set that is read for display and rewritten by the toggle helper. Two callbacks are
 * cached in the composer: one changes the selection, and one turns a member list into the
 * confirmed selection. Both are passed with the other handlers to
 * GroupMemberPickerFullscreenContent.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupMemberListViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

internal class GroupMemberList8(
    private val title: String,
    private val isSelectionMode: Boolean,
    private val isSingleSelect: Boolean,
    private val currentUserRole: GroupMemberRole,
    private val onDismiss: () -> Unit,
    private val onConfirm: (List<GroupMember>) -> Unit,
    private val onMemberClick: (GroupMember) -> Unit,
    private val onSetAsAdmin: (GroupMember) -> Unit,
    private val onRemoveAdmin: (GroupMember) -> Unit,
    private val onRemoveMember: (GroupMember) -> Unit,
    private val onViewInfo: (GroupMember) -> Unit,
    private val viewModel: GroupMemberListViewModel,
    private val selectedMembers: MutableState<Set<String>>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Composition is skipped only when the caller's flags mark this unchanged and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The set is read during composition, so this content recomposes when the selection state
        // is replaced.
        val currentSelection = getSelectedMembers(selectedMembers)

        composer.startReplaceableGroup(1985498999)
        // Only isSingleSelect is a key, because the lambda reads the selection through the state
        // holder rather than a captured copy.
        val selectionInvalid = composer.changed(isSingleSelect)
        var onSelectionChanged = composer.rememberedValue()
        if (selectionInvalid || onSelectionChanged == Composer.Empty) {
            onSelectionChanged = { userID: String, checked: Boolean ->
                toggleSelection(isSingleSelect, selectedMembers, userID, checked)
            }
            composer.updateRememberedValue(onSelectionChanged)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1985511341)
        // The confirm callback depends on the mode and the onConfirm handler, so a change to
        // either one rebuilds it.
        val confirmInvalid = composer.changed(isSelectionMode) or composer.changed(onConfirm)
        var onConfirmSelection = composer.rememberedValue()
        if (confirmInvalid || onConfirmSelection == Composer.Empty) {
            // The selection is read again when the callback runs, so it sees the latest set. The
            // result keeps the order of the given list: with members [a, b, c] and selection {c,
            // a}, onConfirm gets [a, c].
            onConfirmSelection = update@{ members: List<GroupMember> ->
                if (isSelectionMode) {
                    onConfirm(
                        members.filter { member ->
                            getSelectedMembers(selectedMembers)
                                .contains(member.userID)
                        },
                    )
                }
            }
            composer.updateRememberedValue(onConfirmSelection)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        GroupMemberPickerFullscreenContent(
            title = title,
            isSelectionMode = isSelectionMode,
            isSingleSelect = isSingleSelect,
            selectedMembers = currentSelection,
            currentUserRole = currentUserRole,
            onSelectionChanged = onSelectionChanged as (String, Boolean) -> Unit,
            onDismiss = onDismiss,
            onConfirm = onConfirmSelection as (List<GroupMember>) -> Unit,
            onMemberClick = onMemberClick,
            onSetAsAdmin = onSetAsAdmin,
            onRemoveAdmin = onRemoveAdmin,
            onRemoveMember = onRemoveMember,
            onViewInfo = onViewInfo,
            viewModel = viewModel,
            composer = composer,
            changed = 0,
            changed1 = 0,
        )
    }

    companion object {
        /**
         * The selection state is replaced with a new set rather than changed in place. In
         * single-select, checking b with {a} gives {b}, and unchecking anyone gives the empty set.
         * In multi-select, checking b with {a} gives {a, b}. Adding a userID already present, or
         * removing one that is absent, leaves the contents unchanged.
         */
        private fun toggleSelection(
            isSingleSelect: Boolean,
            selectedMembers: MutableState<Set<String>>,
            userID: String,
            checked: Boolean,
        ) {
            setSelectedMembers(
                selectedMembers,
                if (isSingleSelect) {
                    if (checked) {
                        setOf(userID)
                    } else {
                        emptySet()
                    }
                } else if (checked) {
                    getSelectedMembers(selectedMembers) + userID
                } else {
                    getSelectedMembers(selectedMembers) - userID
                },
            )
        }
    }
}
