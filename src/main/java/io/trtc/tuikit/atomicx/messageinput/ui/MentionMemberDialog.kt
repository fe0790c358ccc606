package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.navigation.runComposable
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

    /** The member row's check box composed again (ComposableArgsDispatcher's kind 1). */
    @JvmStatic
    fun mentionCheckBoxRestart(checked: Boolean, onClick: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { MentionCheckBox(checked, onClick) }
        return Unit
    }

    /** The 所有人 row composed again (io.trtc.tuikit.atomicx.chatsetting.ui.MentionComposeLambda's kind 2). */
    @JvmStatic
    fun restartMentionHeader(checked: Boolean, title: String, onClick: () -> Unit, onChange: (Boolean) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { MentionHeader(checked, title, onClick, onChange) }
        return Unit
    }

    /** The search field composed again (MentionComposeLambda's other kind). */
    @JvmStatic
    fun restartMentionSearchBar(focused: Boolean, text: String, onClear: () -> Unit, onChange: (String) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { MentionSearchBar(focused, text, onClear, onChange) }
        return Unit
    }
}
