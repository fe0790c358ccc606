/*
 * Packages four different composable calls as (Composer, Int) lambdas that share the fields
 * target, value, flag, callback and changed; the kind set by the constructor decides how target
 * and callback are cast. Kinds 0 and 1 ignore the incoming int and derive flags from the stored
 * mask. Kinds 2 and 3 hand both the stored mask and the incoming int to the callee and return its
 * result.
 */
package app.ui.compose;

import io.trtc.tuikit.atomicx.chatsetting.ui.ChatSettingComponentsKt;
import io.trtc.tuikit.atomicx.messagelist.MergedMessageDetailActivityKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import kotlin.Function;
import kotlin.Unit;

import foundation.ScrollPosition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import gestures.Scrollable;

import lazy.LazyListScrollState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class MessageItemContent implements Function2 {

    public final int kind;

    public final int value;

    public final boolean flag;

    /**
     * Its runtime type must match the kind: LazyListScrollState for 0, ScrollPosition for 1,
     * Modifier for 2 and MessageInfo for 3, or invoke throws ClassCastException.
     */
    public final Object target;

    public final int changed;

    public final Function callback;

    /**
     * Fixes kind 3, the MessageInfo branch.
     */
    public MessageItemContent(MessageInfo target, boolean flag, Function0 callback, int value, int changed) {
        this.kind = 3;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Takes the kind from the caller, expected to be 0 or 1, because every other kind casts target
     * to Modifier or MessageInfo.
     */
    public MessageItemContent(Scrollable target, int value, boolean flag, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes kind 2, the only kind whose callback is a Function1.
     */
    public MessageItemContent(boolean flag, Modifier target, Function1 callback, int value, int changed) {
        this.kind = 2;
        this.flag = flag;
        this.target = target;
        this.callback = callback;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The incoming int is only unboxed, which throws if it is null; its value is not
                // used.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.d_2.D((LazyListScrollState) this.target, this.value, this.flag, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.d_2.M((ScrollPosition) this.target, this.value, this.flag, (Function0) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int value = this.value;
                return ChatSettingComponentsKt.j(this.flag, (Modifier) this.target, (Function1) this.callback, value, this.changed, composer3, intValue);
            default:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                int value2 = this.value;
                return MergedMessageDetailActivityKt.c((MessageInfo) this.target, this.flag, (Function0) this.callback, value2, this.changed, composer4, intValue2);
        }
    }
}
