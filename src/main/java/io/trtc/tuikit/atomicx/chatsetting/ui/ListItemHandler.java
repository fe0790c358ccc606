/*
 * Wraps two captured values into a one-argument callback. invoke casts first, second and the
 * incoming value according to kind, then forwards them: kind 0 to onNoticeChanged with a
 * TextFieldValue, 1 to onMembersPicked with a List, 2 to onConfirm with a String, 3 to
 * avatarGridContent with a LazyGridScope, and any other value to saveGroupText with a String.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel;

import java.util.List;

// Single-argument callback bound to two captured values; kind selects how the value is handled.
public final class ListItemHandler implements Function1 {
    /**
     * Decides both which function runs and how first, second and the argument are cast. If the
     * stored values do not fit the kind, the ClassCastException only appears when invoke runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 1 reads second as the view model and first as a MutableState. The two-argument constructor
     * below builds exactly that layout.
     */
    public ListItemHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2.onNoticeChanged((MutableState) this.first, (MutableState) this.second, (TextFieldValue) obj);
            case 1:
                return GroupManagementDialogKt$GroupManagementFullscreenContent$1$1$1$1$2.onMembersPicked((GroupChatSettingViewModel) this.second, (MutableState) this.first, (List) obj);
            case 2:
                return TextInputBottomSheetKt$TextInputBottomSheet$1$1$3$1.onConfirm((Function0) this.first, (Function1) this.second, (String) obj);
            case 3:
                return AvatarSelectorKt.avatarGridContent((List) this.first, (MutableIntState) this.second, (LazyGridScope) obj);
            default:
                // Covers kind 4 and any value outside 0 to 3. first must be a String and second a
                // GroupChatSettingViewModel.
                return GroupChatSettingKt.saveGroupText((String) this.first, (GroupChatSettingViewModel) this.second, (String) obj);
        }
    }

    /**
     * The parameters arrive as view model then state, while the fields hold state in first and the
     * view model in second, which is the layout kind 1 reads.
     */
    public ListItemHandler(GroupChatSettingViewModel second, MutableState first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }
}
