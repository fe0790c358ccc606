/*
 * Stateless Function2 that casts its two arguments to Integer and String and forwards them to a
 * GroupSettingsBottomSheet target.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function2;

public final class AddNewChatFunction2 implements Function2 {

    @Override
    public final Object invoke(Object composer, Object value) {
        return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$1.b((Integer) composer, (String) value);
    }
}
