package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore

/** The @-member dialog of a group chat's input: its steps under the names its lambda classes call. */
object MentionMemberDialogKt {
    /** The group's members whose name card, nickname or ID holds the search text. */
    @JvmStatic
    fun filterMembers(store: GroupSettingStore, query: String): List<GroupMember> =
        store.groupSettingState.allMembers.value.filter { member ->
            query.isBlank() || listOfNotNull(member.nameCard, member.nickname, member.userID).any { it.contains(query.trim(), ignoreCase = true) }
        }

    /**
     * Whether every member the search shows is checked (app.ui.compose2.PetCollectFlowTask's kind 26,
     * the header's select-all box); false when the search shows none.
     */
    @JvmStatic
    fun k(store: GroupSettingStore, query: MutableState<Any?>, selected: SnapshotStateList<Any?>): Boolean {
        val shown = filterMembers(store, query.value as? String ?: "")
        return shown.isNotEmpty() && shown.all { member -> selected.any { (it as? GroupMember)?.userID == member.userID } }
    }
}
