/*
 * Routes its invoke argument, together with a stored AddNewChatViewModel, to one of six
 * AddNewChatBottomSheet or GroupSettingsBottomSheet targets picked by kind. The expected argument
 * type depends on kind and is checked by a cast only when invoke runs.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import kotlin.jvm.functions.Function1;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupTypeOption;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class AddNewChatSwitchFunction1 implements Function1 {
    public final int kind;
    public final AddNewChatViewModel onRefresh;

    public AddNewChatSwitchFunction1(AddNewChatViewModel viewModel, int type) {
        this.kind = type;
        this.onRefresh = viewModel;
    }

    @Override
    public final Object invoke(Object param) {
        // Kind 0 and the default take a ContactInfo, kind 1 takes a GroupTypeOption, and kinds 2
        // to 4 take a String. For example, kind 1 given a String throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.e(this.onRefresh, (ContactInfo) param);
            case 1:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.b(this.onRefresh, (GroupTypeOption) param);
            case 2:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$2.b(this.onRefresh, (String) param);
            case 3:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$3.b(this.onRefresh, (String) param);
            case 4:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$6.b(this.onRefresh, (String) param);
            // Kind 5 and any unlisted value, negatives included, reach the $1$1$7 GroupSettings
            // target.
            default:
                return GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$7.b(this.onRefresh, (ContactInfo) param);
        }
    }
}
