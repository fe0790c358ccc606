package text;

import state.AnimatableFloat;

import java.util.concurrent.atomic.AtomicReference;

public final class AnimatedStateHolder {

    public final boolean isEnabled;

    public final AtomicReference<Object> pending;

    public final AnimatableFloat alpha;

    /**
     * Nothing is pending and alpha starts at 0 until they are changed.
     */
    public AnimatedStateHolder(boolean z) {
        this.isEnabled = z;
        this.pending = new AtomicReference<>(null);
        this.alpha = new AnimatableFloat(0.0f);
    }
}
