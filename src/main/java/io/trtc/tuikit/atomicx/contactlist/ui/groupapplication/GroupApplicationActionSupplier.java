/*
 * Binds a GroupApplicationViewModel and a Compose MutableState to one of two group-application
 * dialog actions, so either action can be handed out as a plain Function0; invoke() passes both
 * captured values to the chosen static method and returns its result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel;

public final class GroupApplicationActionSupplier implements Function0 {
    public final int $id;
    public final MutableState state;
    public final GroupApplicationViewModel viewModel;

    /**
     * The id comes last here, while GroupApplicationSupplier in this package takes it first.
     */
    public GroupApplicationActionSupplier(GroupApplicationViewModel groupApplicationViewModel, MutableState state, int i) {
        this.$id = i;
        this.viewModel = groupApplicationViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            case 0:
                return GroupApplicationDialogKt$GroupApplicationDialog$1$3.access$invoke$lambda$11$11(this.viewModel, this.state);
            default:
                return GroupApplicationDialogKt$GroupApplicationDialog$1$3.access$invoke$lambda$11$9(this.viewModel, this.state);
        }
    }
}
