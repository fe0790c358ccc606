/*
 * Lets Compose restart one of two group-application composables with the arguments captured at
 * construction. Compose calls invoke() with a Composer and a boxed int change mask; the mask is
 * unboxed and passed on with the stored info, three callbacks, size and flag, so the repeat call
 * gets the same inputs as the first.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo;

public final class GroupApplicationContentFunction implements Function2 {
    public final int $flag;
    public final GroupApplicationInfo $info;
    public final int $size;
    public final Function0 delegate;
    public final Function0 delegate$1;
    public final Function0 delegate$2;
    public final int $id;

    /**
     * Parameter order differs from field order; the three Function0 values are forwarded by
     * position, so they must arrive in the order the target composables expect.
     */
    public GroupApplicationContentFunction(GroupApplicationInfo info, Function0 delegate, Function0 secondDelegate, Function0 thirdDelegate, int size, int flag, int id) {
        this.$id = id;
        this.$info = info;
        this.delegate = delegate;
        this.delegate$1 = secondDelegate;
        this.delegate$2 = thirdDelegate;
        this.$size = size;
        this.$flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $id selects which composable this instance restarts
        switch(this.$id) {
            case 0: {
                return GroupApplicationDetailKt.GroupApplicationDetail$lambda$2(this.$info, this.delegate, this.delegate$1, this.delegate$2, this.$size, this.$flag, ((Composer)composer), ((int)(((Integer)changed))));
            }
            default: {
                return GroupApplicationKt.composeItem(this.$info, this.delegate, this.delegate$1, this.delegate$2, this.$size, this.$flag, ((Composer)composer), ((int)(((Integer)changed))));
            }
        }
    }
}
