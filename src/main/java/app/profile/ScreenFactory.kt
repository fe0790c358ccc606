/*
 * Maps an integer chosen at construction to one of many single-argument functions. Some branches
 * ignore p1 and build a view model. Some cast p1 to String and write it into PetProfileState. Most
 * cast p1 to a group member, application, search or message type and hand it to a member of the
 * imported keys objects. Passing the wrong argument type for the stored arity throws
 * ClassCastException.
 */
package app.profile

import app.adoption.PageLoadCoroutine
import app.clue.BreedViewModel
import app.clue.PetProfileState
import app.pet.PetForm
import app.pet.RecordListViewModel
import app.ui.compose.PagingViewModel
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSettingKeys as GroupChatSettingKt
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupManagementDialogKt
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupMemberActionSheetKt
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupMemberListKeys as GroupMemberListKt
import io.trtc.tuikit.atomicx.contactlist.ui.friendapplication.FriendApplicationKeys as FriendApplicationKt
import io.trtc.tuikit.atomicx.contactlist.ui.groupapplication.GroupApplicationKeys as GroupApplicationKt
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKeys as SearchScreenKt
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem

internal class ScreenFactory(private val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // This Unit is the shared result of the setter branches.
        val unit = Unit
        return when (arity) {
            // Branches 0, 6 and 28 differ only in the second PageLoadCoroutine argument, which is
            // 5, 7 and 8; all three pass 10 and 3 alike.
            0 -> PagingViewModel(10, PageLoadCoroutine(3, 5, null))
            1 -> ProfileViewModel()
            // A blank uid such as "" or "  " falls back to "1".
            2 -> BreedViewModel(PetProfileState.getUid().ifBlank { "1" })
            // Returns Unit, not the string, after updating the shared name state.
            3 -> { val s = p1 as String; PetProfileState.name.value = s; unit }
            4 -> { val s = p1 as String; PetProfileState.breed.value = s; unit }
            5 -> RecordListViewModel()
            6 -> PagingViewModel(10, PageLoadCoroutine(3, 7, null))
            // Clears errorMessage on a copy and leaves the passed form unchanged.
            7 -> (p1 as PetForm).copy(errorMessage = "")
            // Branches 8 to 27 return whatever the called member returns for the cast argument.
            8 -> GroupChatSettingKt.a(p1 as GroupMember)
            9 -> GroupManagementDialogKt.a(p1 as GroupMember)
            10 -> GroupMemberActionSheetKt.e(p1 as GroupMember)
            11 -> GroupMemberActionSheetKt.g(p1 as GroupMember)
            12 -> GroupMemberActionSheetKt.d(p1 as GroupMember)
            13 -> GroupMemberActionSheetKt.b(p1 as GroupMember)
            14 -> GroupMemberListKt.e(p1 as GroupMember)
            15 -> GroupMemberListKt.a(p1 as GroupMember)
            16 -> GroupMemberListKt.g(p1 as GroupMember)
            // This is the only branch here that takes a List, and its elements go unchecked.
            17 -> GroupMemberListKt.q(p1 as List<*>)
            18 -> GroupMemberListKt.p(p1 as GroupMember)
            19 -> GroupMemberListKt.m(p1 as GroupMember)
            20 -> GroupMemberListKt.u(p1 as GroupMember)
            21 -> FriendApplicationKt.d(p1 as FriendApplicationInfo)
            22 -> GroupApplicationKt.h(p1 as GroupApplicationInfo)
            23 -> GroupApplicationKt.f(p1 as GroupApplicationInfo)
            24 -> SearchScreenKt.l(p1 as FriendSearchInfo)
            25 -> SearchScreenKt.E(p1 as GroupSearchInfo)
            26 -> SearchScreenKt.v(p1 as MessageSearchResultItem)
            27 -> SearchScreenKt.q(p1 as MessageInfo)
            // A negative arity, or one above 28, falls to the else branch: for example, "42"
            // yields "pet/detail/42".
            28 -> PagingViewModel(10, PageLoadCoroutine(3, 8, null))
            else -> { val s = p1 as String; "pet/detail/" + s }
        }
    }
}
