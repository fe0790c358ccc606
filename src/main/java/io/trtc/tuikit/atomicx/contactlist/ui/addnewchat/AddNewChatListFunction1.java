package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import E.y_2;

import F.w_2;

import Z.b0_2;

import e8.a_2;

import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType;

import java.util.List;

public final class AddNewChatListFunction1 implements e8.c_2 {
    public final int kind;
    public final Object value;
    public final e8.c_2 onDismtiss;
    public final b0_2 trailing;
    public final Object onChange;

    /**
     * In the general constructor, iterable goes to value and obj goes to onChange. For kind 1
     * these must be a ColorScheme and a String, and for kind 2 and above a List and an a_2.
     */
    public AddNewChatListFunction1(Object iterable, Object obj, e8.c_2 function1, b0_2 mutableState,
                                   int type) {
        this.kind = type;
        this.value = iterable;
        this.onChange = obj;
        this.onDismtiss = function1;
        this.trailing = mutableState;
    }

    /**
     * Fixes kind at 0. value holds the ChatType, and onChange holds the view model.
     */
    public AddNewChatListFunction1(ChatType chatType, e8.c_2 function1, AddNewChatViewModel addNewChatViewModel,
                                   b0_2 mutableState) {
        this.kind = 0;
        this.value = chatType;
        this.onDismtiss = function1;
        this.onChange = addNewChatViewModel;
        this.trailing = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is cast to List for kinds 0 and 2 and above, and to w_2 for kind 1.
        switch (kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.d((ChatType) this.value, this.onDismtiss,
                        (AddNewChatViewModel) this.onChange, this.trailing, (List) obj);
            case 1:
                return GroupSettingsBottomSheetKt.j((ColorScheme) this.value, (String) this.onChange,
                        this.onDismtiss, this.trailing, (w_2) obj);
            default:
                return GroupTypeSelectionBottomSheetKt.g((List) this.value, (a_2) this.onChange,
                        this.onDismtiss, this.trailing, (y_2) obj);
        }
    }
}
