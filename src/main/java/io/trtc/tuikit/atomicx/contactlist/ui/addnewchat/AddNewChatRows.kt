package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat

import androidx.compose.runtime.Composer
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
}
