package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;





import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType;

import java.util.List;

public final class AddNewChatListFunction1 implements Function1 {
    public final int kind;
    public final Object value;
    public final Function1 onDismtiss;
    public final MutableState trailing;
    public final Object onChange;

    /**
     * In the general constructor, iterable goes to value and obj goes to onChange. For kind 1
     * these must be a ColorScheme and a String, and for kind 2 and above a List and an Function0.
     */
    public AddNewChatListFunction1(Object iterable, Object obj, Function1 function1, MutableState mutableState,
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
    public AddNewChatListFunction1(ChatType chatType, Function1 function1, AddNewChatViewModel addNewChatViewModel,
                                   MutableState mutableState) {
        this.kind = 0;
        this.value = chatType;
        this.onDismtiss = function1;
        this.onChange = addNewChatViewModel;
        this.trailing = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is cast to List for kinds 0 and 2 and above, and to LazyGridScope for kind 1.
        switch (kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.d((ChatType) this.value, this.onDismtiss,
                        (AddNewChatViewModel) this.onChange, this.trailing, (List) obj);
            case 1:
                return GroupSettingsBottomSheetKt.j((ColorScheme) this.value, (String) this.onChange,
                        this.onDismtiss, this.trailing, (LazyGridScope) obj);
            default:
                return GroupTypeSelectionBottomSheetKt.g((List) this.value, (Function0) this.onChange,
                        this.onDismtiss, this.trailing, (LazyListScope) obj);
        }
    }
}
