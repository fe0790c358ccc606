/*
 * Holds an enabled flag, an atomic slot that starts out empty, and an alpha animation that starts
 * at zero.
 */
package text;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimationVector1D;

import java.util.concurrent.atomic.AtomicReference;

public final class AnimatedStateHolder {

    public final boolean isEnabled;

    public final AtomicReference<Object> pending;

    public final Animatable<Float, AnimationVector1D> alpha;

    public AnimatedStateHolder(boolean z) {
        this.isEnabled = z;
        this.pending = new AtomicReference<>(null);
        // Alpha starts fully at 0, and 0.01 is the visibility threshold at which the animation
        // counts as settled.
        this.alpha = AnimatableKt.Animatable(0.0f, 0.01f);
    }
}
