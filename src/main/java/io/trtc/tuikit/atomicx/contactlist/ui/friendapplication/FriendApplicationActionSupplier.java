/*
 * Binds a FriendApplicationViewModel and a Compose MutableState to one of two friend-application
 * dialog actions, so either action can be handed out as a plain Function0; invoke() passes both
 * captured values to the chosen static method and returns its result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel;

public final class FriendApplicationActionSupplier implements Function0 {
    public final int $id;
    public final MutableState state;
    public final FriendApplicationViewModel viewModel;

    /**
     * The id comes last here, while FriendApplicationSupplier in this package takes it first.
     */
    public FriendApplicationActionSupplier(FriendApplicationViewModel friendApplicationViewModel, MutableState state, int i) {
        this.$id = i;
        this.viewModel = friendApplicationViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            case 0:
                return FriendApplicationDialogKt$FriendApplicationDialog$1$3.invoke$lambda$11$11(this.viewModel, this.state);
            default:
                return FriendApplicationDialogKt$FriendApplicationDialog$1$3.invoke$lambda$11$9(this.viewModel, this.state);
        }
    }
}
