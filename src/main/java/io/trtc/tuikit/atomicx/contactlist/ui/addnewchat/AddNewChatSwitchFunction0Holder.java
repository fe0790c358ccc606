/*
 * Bundles a Function1 with either an AddNewChatViewModel or a MutableState into a Function0 that
 * passes both to the matching target when invoked. There are two constructors, one per pairing,
 * and each sets kind itself.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;

public final class AddNewChatSwitchFunction0Holder implements Function0 {
    public final int kind;
    public final Function1 onUnselect;
    public final Object child;

    /**
     * Each constructor fixes kind itself, so child always matches it: a MutableState for kind 1 and an
     * AddNewChatViewModel for kind 0. Callers cannot supply a mismatched pair.
     */
    public AddNewChatSwitchFunction0Holder(Function1 function1, MutableState mutableState) {
        this.kind = 1;
        this.onUnselect = function1;
        this.child = mutableState;
    }

    /**
     * The viewModel comes first here but the function1 comes first in the other constructor, so
     * the two overloads are told apart by parameter type.
     */
    public AddNewChatSwitchFunction0Holder(AddNewChatViewModel viewModel, Function1 function1) {
        this.kind = 0;
        this.child = viewModel;
        this.onUnselect = function1;
    }

    @Override
    public final Object invoke() {
        // For kind 0, invoke passes child before onUnselect. For kind 1 it passes child after
        // onUnselect, matching each target's parameter order.
        switch (kind) {
            case 0:
                return AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1.c((AddNewChatViewModel) this.child, this.onUnselect);
            default:
                return GroupSettingsBottomSheetKt$GroupAvatarSection$1$1$1$1$1.b(this.onUnselect, (MutableState) this.child);
        }
    }
}
