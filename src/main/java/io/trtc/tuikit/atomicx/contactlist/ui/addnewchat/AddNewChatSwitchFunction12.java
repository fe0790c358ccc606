/*
 * Stateless Function1 that sends its argument, cast according to kind, to one of four targets and
 * returns the result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function1;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddNewChatSwitchFunction12 implements Function1 {
    public final int kind;

    public AddNewChatSwitchFunction12(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object it) {
        // Kind 0 expects a Boolean, kind 1 a ContactInfo, and kind 2 and every other value a
        // String. Null passes each cast and reaches the target.
        switch (this.kind) {
            case 0:
                return GroupTypeSelectionBottomSheetKt$GroupTypeOptionItem$2.b((Boolean) it);
            case 1:
                return AddNewChatBottomSheetKt.h((ContactInfo) it);
            case 2:
                return AddNewChatBottomSheetKt.a((String) it);
            default:
                return GroupSettingsBottomSheetKt.a((String) it);
        }
    }
}
