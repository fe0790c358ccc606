package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo;

public final class GroupApplicationItemFunction implements Function1 {
    public final int $id;
    /**
     * For $id 0 delegate must be a MutableState and item a GroupApplicationInfo. For any other id they
     * must be a GroupApplicationViewModel and a DisposableEffectScope.
     */
    public final Object delegate;

    public GroupApplicationItemFunction(int id, Object delegate) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object item) {
        // $id selects which lambda body this instance stands for
        switch(this.$id) {
            case 0: {
                return GroupApplicationDialogKt$GroupApplicationDialog$1.invoke$lambda$3(((MutableState)this.delegate), ((GroupApplicationInfo)item));
            }
            default: {
                return GroupApplicationKt.GroupApplicationContent$lambda$10(((GroupApplicationViewModel)this.delegate), ((DisposableEffectScope)item));
            }
        }
    }
}
