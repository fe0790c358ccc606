package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.FriendPickerViewModel;

import java.util.List;

// Recomposition entry for the avatar selector (kind 0) or the friend picker (kind 1).
public final class ChatSettingScreenLambda implements Function2 {
    public final int kind;
    public final boolean visible;
    public final String title;
    public final List items;
    public final Function0 onDismiss;
    public final Object selection;
    public final Object handler;
    public final int changed;
    public final int defaults;

    /**
     * Constructor for kind 0. selection must be a String and handler an Function2, because the kind 0
     * branch of invoke casts them that way.
     */
    public ChatSettingScreenLambda(boolean visible, List items, Function0 onDismiss, String title, String selection, Function2 handler, int changed, int defaults) {
        this.kind = 0;
        this.visible = visible;
        this.items = items;
        this.onDismiss = onDismiss;
        this.title = title;
        this.selection = selection;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the friend picker branch. Only the two constructors set
        // kind, so it is always 0 or 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The argument order differs per branch. Here title follows onDismiss; the friend
                // picker takes title before items.
                return AvatarSelectorKt.restartAvatarSelector(this.visible, this.items, this.onDismiss, this.title, (String) this.selection, (Function2) this.handler, this.changed, this.defaults, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return FriendPickerKt.restartFriendPicker(this.visible, this.title, this.items, this.onDismiss, (Function1) this.selection, (FriendPickerViewModel) this.handler, this.changed, this.defaults, composer2, flags2);
        }
    }

    /**
     * Constructor for kind 1. selection holds a Function1 and handler a FriendPickerViewModel, matching
     * the casts in the default branch.
     */
    public ChatSettingScreenLambda(boolean visible, String title, List items, Function0 onDismiss, Function1 selection, FriendPickerViewModel handler, int changed, int defaults) {
        this.kind = 1;
        this.visible = visible;
        this.title = title;
        this.items = items;
        this.onDismiss = onDismiss;
        this.selection = selection;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }
}
