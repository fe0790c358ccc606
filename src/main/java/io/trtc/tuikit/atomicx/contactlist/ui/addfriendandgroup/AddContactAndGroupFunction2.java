/*
 * Binds a ContactInfo, a Function0 and an int into a Function2 over Composer and Integer. invoke
 * passes the three stored values first, then the Composer and the unboxed Integer.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.AddNewChatBottomSheetKt;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddContactAndGroupFunction2 implements Function2 {
    public final int kind;
    public final ContactInfo onDismissRequest;
    public final Function0 onCancel;
    public final int onSearch;

    /**
     * The constructor's order differs from storage: the int i becomes onSearch, and the trailing
     * i2 becomes kind, which selects the target.
     */
    public AddContactAndGroupFunction2(ContactInfo contactInfo, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.onDismissRequest = contactInfo;
        this.onCancel = function0;
        this.onSearch = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Both targets receive the same ContactInfo, Function0 and int. Kind 0 calls ContactDetailKt,
        // and every other kind calls AddNewChatBottomSheetKt.
        switch (kind) {
            case 0:
                Composer composer3 = (Composer) composer;
                // Unboxing here throws NullPointerException on a null second argument before
                // ContactDetailKt.a runs. The default branch unboxes the same way.
                int $composer = ((Integer) i).intValue();
                return ContactDetailKt.a(this.onDismissRequest, this.onCancel, this.onSearch, composer3, $composer);
            default:
                return AddNewChatBottomSheetKt.e(this.onDismissRequest, this.onCancel, this.onSearch, (Composer) composer, ((Integer) i).intValue());
        }
    }
}
