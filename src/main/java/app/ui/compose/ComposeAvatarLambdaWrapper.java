/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an Integer. The constructor used fixes classId: the String constructor sets 0 and
 * leads to app.core.Dialogs.ConfirmDialog, while the avatar constructor sets 1 and leads to
 * AvatarKt.c. Each slot is read back in the order it was filled, so the callee gets the
 * constructor's arguments in their original order plus the Composer supplied at call time.
 */
package app.ui.compose;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarBadge;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarKt;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarShape;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarSize;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarStatus;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeAvatarLambdaWrapper implements functions.Function2 {
    /**
     * Only the constructors set it, to 0 or 1; the switch in invoke sends every value other than 0
     * to the avatar branch.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Holds the first Function0 of either constructor; in the dialog case fifth and sixth hold the
     * other two, so callback, fifth and sixth keep constructor order.
     */
    public final functions.Function0 callback;
    public final int firstInt;
    public final int secondInt;

    public ComposeAvatarLambdaWrapper(String str, String str2, String str3, String str4, functions.Function0 function0, functions.Function0 function02, functions.Function0 function03, int i, int i2) {
        this.classId = 0;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.callback = function0;
        this.fifth = function02;
        this.sixth = function03;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public ComposeAvatarLambdaWrapper(AvatarContent avatarContent, Modifier modifier, AvatarSize avatarSize, AvatarShape avatarShape, AvatarStatus avatarStatus, AvatarBadge avatarBadge, functions.Function0 function0, int i, int i2) {
        this.classId = 1;
        this.first = avatarContent;
        this.second = modifier;
        this.third = avatarSize;
        this.fourth = avatarShape;
        this.fifth = avatarStatus;
        this.sixth = avatarBadge;
        this.callback = function0;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId selects the composable this lambda forwards to
        switch (this.classId) {
            case 0:
                // The Integer is only cast and touched, so a null or wrong type throws; its value
                // is dropped in this branch.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The lowest bit of the stored mask is set before updateChangedFlags; secondInt
                // passes through unchanged.
                int flags = runtime.RecomposeFlags.updateChangedFlags(this.firstInt | 1);
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                functions.Function0 function0 = (functions.Function0) this.sixth;
                int i = this.secondInt;
                app.core.Dialogs.ConfirmDialog(str, str2, str3, (String) this.fourth, this.callback, (functions.Function0) this.fifth, function0, composer, flags, i);
                return lang.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Unlike the dialog branch, the raw Integer goes to AvatarKt.c with both stored
                // ints, and its result is returned as is.
                int intValue = ((Integer) obj2).intValue();
                return AvatarKt.c((AvatarContent) this.first, (Modifier) this.second, (AvatarSize) this.third, (AvatarShape) this.fourth, (AvatarStatus) this.fifth, (AvatarBadge) this.sixth, this.callback, this.firstInt, this.secondInt, composer2, intValue);
        }
    }
}
