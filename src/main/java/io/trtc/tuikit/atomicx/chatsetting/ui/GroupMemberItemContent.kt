/*
 * Renders one row of a lazy group-member list: the row at the given index is cast to a
 * GroupMember, and its selection state comes from the userID set. Two callbacks are cached in the
 * composer and rebuilt only when their inputs change, so the row gets stable lambdas across
 * recompositions. The selection callback binds the member's userID to the list-wide selection
 * handler. The click callback decides between a plain click and opening the action sheet. Both are
 * handed to GroupMemberItem.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import kotlin.jvm.internal.Lambda

class GroupMemberItemContent(
    private val items: List<*>,
    private val isSelectionMode: Boolean,
    private val selectedMembers: Set<String>,
    private val currentUserRole: GroupMemberRole,
    private val onSelectionChanged: (String, Boolean) -> Unit,
    private val onMemberClick: (GroupMember) -> Unit,
    private val selectedGroupMemberForAction: MutableState<GroupMember?>,
    private val showActionSheet: MutableState<Boolean>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        receiver: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Work out which of the scope and index changed unless the caller already knows
        var dirty = changed
        // If the caller left these flags clear, the composer is asked whether the scope changed,
        // and 4 (changed) or 2 (same) is recorded.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(receiver)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the masked flags say nothing changed and the composer
        // allows skipping; otherwise it recomposes fully.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The list must hold GroupMember at this index; any other element throws
        // ClassCastException, and an index past the end throws.
        val member = items[index] as GroupMember
        composer.startReplaceableGroup(-1944353736)
        // Selection is by userID, so two member objects with the same userID show the same checked
        // state.
        val isSelected = selectedMembers.contains(member.userID)
        val role = currentUserRole

        composer.startReplaceableGroup(-755449151)
        // The member is compared by instance, so a new GroupMember object for the same user still
        // rebuilds the callback and keeps the bound userID current.
        val invalid = composer.changed(onSelectionChanged) or composer.changedInstance(member)
        var selectionCallback = composer.rememberedValue()
        val empty = Composer.Empty
        // The callback is rebuilt when an input changed or nothing is cached yet, which is the
        // first composition.
        if (invalid || selectionCallback == empty) {
            selectionCallback = MemberSelectionCallback(onSelectionChanged, member)
            composer.updateRememberedValue(selectionCallback)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-755443480)
        // The click callback depends on the mode, the click handler and the viewer's role, so a
        // change to any of them replaces it.
        val invalid2 = composer.changed(isSelectionMode) or
            composer.changed(onMemberClick) or
            composer.changed(currentUserRole)
        var memberClickCallback = composer.rememberedValue()
        if (invalid2 || memberClickCallback == empty) {
            memberClickCallback = MemberClickCallback(
                isSelectionMode = isSelectionMode,
                onMemberClick = onMemberClick,
                currentUserRole = currentUserRole,
                selectedGroupMemberForAction = selectedGroupMemberForAction,
                showActionSheet = showActionSheet,
            )
            composer.updateRememberedValue(memberClickCallback)
        }
        composer.endReplaceableGroup()

        // The composer stores values as Any?, so the cached callbacks are cast back to their
        // function types before use.
        @Suppress("UNCHECKED_CAST")
        GroupMemberItem(
            member = member,
            isSelectionMode = isSelectionMode,
            isSelected = isSelected,
            currentUserRole = role,
            onSelectionChanged = selectionCallback as (Boolean) -> Unit,
            onMemberClick = memberClickCallback as (GroupMember) -> Unit,
            composer = composer,
            changed = 0,
        )
        // Closes the group opened before the member lookup; each start must be matched by an end
        // in the same order, or composition breaks.
        composer.endReplaceableGroup()
    }
}
