/*
 * Packs nine group-application callbacks into one Function0 class: for ids 0 to 7 invoke() hands
 * the stored Function0 to one of eight static methods on three classes, and for any other id it
 * hands the stored MutableState to a ninth, returning that method's result.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class GroupApplicationSupplier implements Function0 {
    public final int $id;
    /**
     * delegate is an Function0 for ids 0 to 7 and a MutableState otherwise. A mismatched pair throws
     * ClassCastException inside invoke().
     */
    public final Object delegate;

    public GroupApplicationSupplier(int id, Object delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            // Each case number is part of the contract with the code that builds these objects;
            // renumbering or inserting a case would route existing ids to a different body.
            case 0:
                return GroupApplicationDialogKt$GroupApplicationDialog$1.invoke$lambda$0(((Function0)this.delegate));
            case 1:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8$3(((Function0)this.delegate));
            case 2:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8$1(((Function0)this.delegate));
            case 3:
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$8(((Function0)this.delegate));
            case 4:
                return GroupApplicationKt.GroupApplicationRefuseButton$lambda$12(((Function0)this.delegate));
            case 5:
                return GroupApplicationKt.GroupApplicationAgreeButton$lambda$15(((Function0)this.delegate));
            case 6:
                return GroupApplicationKt.GroupApplicationContent$lambda$11(((Function0)this.delegate));
            case 7:
                return GroupApplicationKt.GroupApplicationContent$lambda$10$7(((Function0)this.delegate));
            // Negative ids fall through to here as well as ids above 7, so they too need a
            // MutableState.
            default:
                return GroupApplicationDialogKt$GroupApplicationDialog$1$3.invoke$lambda$3$19(((MutableState)this.delegate));
        }
    }
}
