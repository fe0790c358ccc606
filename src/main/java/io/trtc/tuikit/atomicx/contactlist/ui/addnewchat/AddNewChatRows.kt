package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModelFactory
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo

/** The new-chat sheet's contact row composed again (AddContactAndGroupFunction2's other kind): a tap reports it. */
object AddNewChatBottomSheetKt {
    @JvmStatic fun e(contact: ContactInfo, onClick: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
        runComposable(composer) { ContactRow(contact, onClick = onClick) }
        return Unit
    }

    /** The new-chat sheet's entry at [index] tapped (app.ui.compose.ListActionHandler's kind 7): its action runs. */
    @JvmStatic fun k(index: Int, onClick: () -> Unit): Any {
        onClick()
        return Unit
    }

    /** The sheet's default chat handler: nothing happens. */
    @JvmStatic fun a(conversationID: String): Any = Unit

    /** A picked friend's key above the list: its ID. */
    @JvmStatic fun h(contact: ContactInfo): Any = contact.contactID

    /** The sheet's dismissal (the swipe, 取消, a ticked friend's tap): its action runs. */
    @JvmStatic fun c(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun d(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun j(action: () -> Unit): Any { action(); return Unit }

    /** The friends ticked composed again (AddNewChatListFunction2 kind 0). */
    @JvmStatic fun f(contacts: List<ContactInfo>, onRemove: (ContactInfo) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { SelectedContactsRow(contacts, onRemove) }
        return Unit
    }

    /** The sheet composed again (app.profile.ComposeScreenLambda kind 8). */
    @JvmStatic fun g(modifier: Modifier?, chatType: ChatType, onDismiss: () -> Unit, onChatSelected: (String) -> Unit, factory: AddNewChatViewModelFactory?, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { AddNewChatBottomSheet(modifier ?: Modifier, chatType, onDismiss, onChatSelected, factory ?: AddNewChatViewModelFactory()) }
        return Unit
    }
}
