/*
 * Turns a call with a Composer and an Integer into one of two calls chosen by kind, passing along
 * the stored target and flags. Kind 0 casts target to K_2 and any other kind casts it to Window,
 * so a target that does not match its kind throws ClassCastException.
 */
package app.cart;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import android.view.Window;

import io.trtc.tuikit.atomicx.basecomponent.utils.SystemBarUtilsKt;

import kotlinx.coroutines.flow.K_2;

import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    public DelegatingComposable(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer changed = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    changed.intValue();
                    // The stored flags get their lowest bit set before they go into D; for
                    // example, flags 4 becomes 5 and flags 5 stays 5.
                    int updated = Z.b_2.D(flags | 1);
                    com.bumptech.glide.c_2.G((K_2) target, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = changed;
                    return SystemBarUtilsKt.b((Window) target, flags, composer, intValue);
                }
        }
    }
}
