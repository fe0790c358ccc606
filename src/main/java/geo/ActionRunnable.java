/*
 * Runs one of several small actions, chosen by kind, and carries the action's arguments in four
 * untyped fields. Kind 0 resumes a coroutine continuation with a location if the continuation is
 * still active, then unregisters a location listener from its manager. Every other kind throws.
 */
package geo;

import android.location.Location;
import android.location.LocationManager;

import kotlinx.coroutines.CancellableContinuation;

public final class ActionRunnable implements Runnable {
    /**
     * For kind 0, first must be a CancellableContinuation, second a Location, third a
     * LocationManager and fourth a LocationUpdateListener; run fails with ClassCastException if
     * the types differ.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CancellableContinuation continuation = (CancellableContinuation) first;
                // Skips resuming a continuation that has been cancelled or already completed;
                // resuming such a continuation a second time would throw.
                if (continuation.isActive()) {
                    continuation.resumeWith((Location) second);
                }
                LocationManager locationManager = (LocationManager) third;
                LocationUpdateListener locationUpdateListener = (LocationUpdateListener) fourth;
                // The listener is removed even when the continuation was inactive. Any throwable
                // from removal is wrapped in a failure result and discarded, so run itself does
                // not throw.
                try {
                    locationManager.removeUpdates(locationUpdateListener);
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return;
            // Kind 1 (androidx.core's WindowInsetsAnimationCompat.Impl21 start runnable) and the
            // default (appcompat's CascadingMenuPopup submenu-hover runnable) are library runnables
            // over those libraries' private members; the libraries run their own.
            default:
                throw new UnsupportedOperationException("kind " + kind + " of ActionRunnable is a library runnable");
        }
    }
}
