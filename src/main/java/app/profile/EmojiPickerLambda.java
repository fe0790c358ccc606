/*
 * Compose restart lambda that re-invokes one of two composables with captured arguments when its
 * scope recomposes. The constructor used fixes classId. The (int, int, Function1, int) form
 * selects MineScreens.NotificationSection, and the (int, Function1, int, int) form selects
 * EmojiPickerKt.i.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.mine.MineScreens;
import io.trtc.tuikit.atomicx.emojipicker.ui.EmojiPickerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmojiPickerLambda implements Function2 {
    public final int classId;
    public final int value$delegate$inlined;
    public final int extra$delegate$inlined;
    public final Function1 content$delegate$inlined;
    public final int changed$inlined;

    /**
     * Sets classId 0. The second int becomes extra$delegate$inlined.
     */
    public EmojiPickerLambda(int i, int i2, Function1 function1, int i3) {
        this.classId = 0;
        this.value$delegate$inlined = i;
        this.extra$delegate$inlined = i2;
        this.content$delegate$inlined = function1;
        this.changed$inlined = i3;
    }

    /**
     * Sets classId 1. Only the argument order tells this constructor apart from the other one.
     */
    public EmojiPickerLambda(int i, Function1 function1, int i2, int i3) {
        this.classId = 1;
        this.value$delegate$inlined = i;
        this.content$delegate$inlined = function1;
        this.extra$delegate$inlined = i2;
        this.changed$inlined = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 into the captured changed mask sets its lowest bit before
                // updateChangedFlags normalises it. In this branch the incoming int is only
                // unboxed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed$inlined | 1);
                MineScreens.NotificationSection(this.value$delegate$inlined, this.content$delegate$inlined, composer, this.extra$delegate$inlined, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Unlike case 0, extra is passed before changed, the changed mask goes in
                // unmodified, and the incoming int is forwarded. The callee's result is returned
                // as it is.
                return EmojiPickerKt.i(this.value$delegate$inlined, this.content$delegate$inlined, this.extra$delegate$inlined, this.changed$inlined, composer, intValue);
            }
        }
    }
}
