/*
 * Ties a C2CChatSettingViewModel to a no-argument action. invoke forwards the view model to the
 * pin, mute, clear-history or delete handler chosen by kind.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import kotlin.jvm.functions.Function0;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel;

// Action on the one-to-one chat settings view model; kind selects which action runs.
public final class ViewModelActionThunk implements Function0 {
    /**
     * 0 is pin, 1 mute and 2 clear history. 3 and any other value reach onDeleteClick, which sits
     * in a different class from the other three handlers.
     */
    public final int kind;
    public final C2CChatSettingViewModel viewModel;

    public ViewModelActionThunk(C2CChatSettingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.onPinClick(this.viewModel);
            case 1:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.onMuteClick(this.viewModel);
            case 2:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.onClearHistoryClick(this.viewModel);
            default:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$4.onDeleteClick(this.viewModel);
        }
    }
}
