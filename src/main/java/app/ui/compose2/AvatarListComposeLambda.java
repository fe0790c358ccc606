/*
 * Replays one stored composable call when Compose invokes it with a Composer and an int, with
 * selector choosing the target. Three constructors spread their values over arg1, arg2, arg3 and
 * enabled, and each case casts those fields back to the types its callee takes. Cases 0 to 4 pass
 * the saved bits with bit 0 set and return Unit. The default case forwards both ints and returns
 * the callee's result.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.serialization.json.JsonObject;
import app.profile.MineScreensKt;
import app.util4.AppUtils;

import io.trtc.tuikit.atomicx.chatsetting.ui.AvatarSelectorKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for composables taking one boolean flag, picked by {@code selector}. */
public final class AvatarListComposeLambda implements Function2 {
    public final int selector;
    public final Object arg1;
    public final boolean enabled;
    public final Object arg2;
    public final Object arg3;
    public final int changedBits;

    /**
     * Case 4: str2 lands in arg3 and the Function1 in arg2. SwitchRowWithDescription reads arg1,
     * arg3, enabled, arg2, so both strings keep their given order.
     */
    public AvatarListComposeLambda(String str, String str2, boolean z, Function1 function1, int i) {
        this.selector = 4;
        this.arg1 = str;
        this.arg3 = str2;
        this.enabled = z;
        this.arg2 = function1;
        this.changedBits = i;
    }

    /**
     * Case 3 keeps the three callbacks in arg1, arg2 and arg3, the order in which AgreementRow
     * receives them.
     */
    public AvatarListComposeLambda(boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.selector = 3;
        this.enabled = z;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg3 = function03;
        this.changedBits = i;
    }

    /**
     * Generic form with the selector supplied last and the change bits just before it. Its shapes
     * fit cases 0, 1 and 2 and the default case, which takes every selector outside 0 to 4.
     */
    public AvatarListComposeLambda(Object obj, boolean z, Object obj2, Function function, int i, int i2) {
        this.selector = i2;
        this.arg1 = obj;
        this.enabled = z;
        this.arg2 = obj2;
        this.arg3 = function;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The runtime's int is ignored; the saved bits OR 1 mark the replayed call as
                // forced before updateChangedFlags adjusts them.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.RecordList((List) this.arg1, this.enabled, (Function1) this.arg2, (Function1) this.arg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.RecordCard((JsonObject) this.arg1, this.enabled, (Function1) this.arg2, (Function1) this.arg3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.e_2.s((String) this.arg1, this.enabled, (Modifier) this.arg2, (Function0) this.arg3, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.AgreementRow(this.enabled, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                MineScreensKt.SwitchRowWithDescription((String) this.arg1, (String) this.arg3, this.enabled, (Function1) this.arg2, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Only this case keeps the runtime's int, passing it after the raw saved bits and
                // returning whatever the callee returns.
                int intValue = ((Number) obj2).intValue();
                return AvatarSelectorKt.d((String) this.arg1, this.enabled, (Function0) this.arg2, (Function0) this.arg3, this.changedBits, (Composer) obj, intValue);
        }
    }
}
