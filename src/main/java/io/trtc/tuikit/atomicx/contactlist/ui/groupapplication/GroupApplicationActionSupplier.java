package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import Z.b0_2;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel;

public final class GroupApplicationActionSupplier implements e8.a_2 {
    public final int $id;
    public final b0_2 state;
    public final GroupApplicationViewModel viewModel;

    /**
     * viewModel and state go to both targets in that order. $id 0 selects the $11$11 body and
     * every other id the $11$9 body.
     */
    public GroupApplicationActionSupplier(GroupApplicationViewModel groupApplicationViewModel, b0_2 state, int i) {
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
