package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import E.y_2;

import Z.b0_2;

import android.content.Context;

import e8.a_2;

import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;

public final class AddNewChatSettingsFunction1 implements e8.c_2 {
    public final a_2 onCancel;
    public final b0_2 composer;
    public final String title;
    public final Context context;
    public final AddNewChatViewModel viewModel;
    public final String subtitle;
    public final String label;
    public final a_2 onConfirm;
    public final boolean enabled;
    public final a_2 onDismiss;
    public final b0_2 holder;

    /**
     * All eleven captured values go to GroupSettingsBottomSheetKt.g in constructor order, with the
     * invoke argument cast to y_2 appended last. Several a_2, b0_2 and String parameters share a
     * type, so swapping two of them still compiles but changes behavior.
     */
    public AddNewChatSettingsFunction1(a_2 function0, b0_2 mutableState, String str, Context context,
                                       AddNewChatViewModel addNewChatViewModel, String str2, String str3, a_2 function02,
                                       boolean z, a_2 function03, b0_2 mutableState2) {
        this.onCancel = function0;
        this.composer = mutableState;
        this.title = str;
        this.context = context;
        this.viewModel = addNewChatViewModel;
        this.subtitle = str2;
        this.label = str3;
        this.onConfirm = function02;
        this.enabled = z;
        this.onDismiss = function03;
        this.holder = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        return GroupSettingsBottomSheetKt.g(
                this.onCancel, this.composer, this.title, this.context,
                this.viewModel, this.subtitle, this.label, this.onConfirm,
                this.enabled, this.onDismiss, this.holder, (y_2) obj);
    }
}
