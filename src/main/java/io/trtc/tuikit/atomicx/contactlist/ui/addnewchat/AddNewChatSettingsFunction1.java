/*
 * A Function1 over LazyListScope, the receiver Compose gives lazy list content, that forwards
 * eleven captured values to GroupSettingsBottomSheetKt.g. Every field is final and set once, so
 * each invoke passes the same references. A changed boolean or string therefore needs a new
 * instance, while the two MutableState fields can expose updated values through the same
 * references.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



import android.content.Context;


import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;

public final class AddNewChatSettingsFunction1 implements Function1 {
    public final Function0 onCancel;
    /**
     * Despite its name, composer holds a MutableState, passed as the second argument to
     * GroupSettingsBottomSheetKt.g.
     */
    public final MutableState composer;
    public final String title;
    public final Context context;
    public final AddNewChatViewModel viewModel;
    public final String subtitle;
    public final String label;
    public final Function0 onConfirm;
    /**
     * enabled is the only primitive captured. It is fixed at construction, so a different value
     * needs a new instance.
     */
    public final boolean enabled;
    public final Function0 onDismiss;
    public final MutableState holder;

    /**
     * All eleven captured values go to GroupSettingsBottomSheetKt.g in constructor order, with the
     * invoke argument cast to LazyListScope appended last. Several Function0, MutableState and String parameters share a
     * type, so swapping two of them still compiles but changes behavior.
     */
    public AddNewChatSettingsFunction1(Function0 function0, MutableState mutableState, String str, Context context,
                                       AddNewChatViewModel addNewChatViewModel, String str2, String str3, Function0 function02,
                                       boolean z, Function0 function03, MutableState mutableState2) {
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
        // A non-LazyListScope argument throws ClassCastException here, while null passes the cast
        // and reaches GroupSettingsBottomSheetKt.g.
        return GroupSettingsBottomSheetKt.g(
                this.onCancel, this.composer, this.title, this.context,
                this.viewModel, this.subtitle, this.label, this.onConfirm,
                this.enabled, this.onDismiss, this.holder, (LazyListScope) obj);
    }
}
