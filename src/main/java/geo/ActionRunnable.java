package geo;

import android.animation.ValueAnimator;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.view.X_2;
import androidx.core.view.b0_2;
import androidx.core.view.f0_2;

import kotlinx.coroutines.p_2;

import n.l;
import n.n_2;

/**
 * Runs one of three actions chosen by kind. The four Object slots take a different type in each
 * case, and a wrong cast throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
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
                p_2 continuation = (p_2) first;
                // Resume only once; a continuation that already completed or was cancelled is left
                // untouched.
                if (continuation.isActive()) {
                    continuation.resumeWith((Location) second);
                }
                // The listener is removed whether or not the continuation was resumed, and a
                // removal failure must not stop the runnable.
                LocationManager locationManager = (LocationManager) third;
                LocationUpdateListener locationUpdateListener = (LocationUpdateListener) fourth;
                try {
                    locationManager.removeUpdates(locationUpdateListener);
                } catch (Throwable th) {
                    g8.a_2.w(th);
                }
                return;
            case 1:
                // h is called before the animator starts.
                b0_2.h((View) first, (f0_2) second, (X_2) third);
                ((ValueAnimator) fourth).start();
                return;
            default:
                n.e_2 menuInfo = (n.e_2) first;
                // The flag z is raised only for the duration of c(false) and lowered again right
                // after.
                if (menuInfo != null) {
                    g4.f_2 hoverListener = (g4.f_2) fourth;
                    ((n.f_2) hoverListener.b).z = true;
                    menuInfo.b.c(false);
                    ((n.f_2) hoverListener.b).z = false;
                }
                n_2 menuItem = (n_2) second;
                // Disabled items and items without a submenu fall through and do nothing.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((l) third).q(menuItem, null, 4);
                    return;
                }
                return;
        }
    }

    /**
     * Any kind other than 0 or 1 takes the default branch, which uses this field layout.
     */
    public ActionRunnable(g4.f_2 hoverListener, n.e_2 menuInfo, n_2 menuItem, l menu) {
        this.kind = 2;
        this.fourth = hoverListener;
        this.first = menuInfo;
        this.second = menuItem;
        this.third = menu;
    }
}
