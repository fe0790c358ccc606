package geo;

import P7.C_2;

import Q7.n_2;

import android.location.LocationManager;

import java.io.IOException;

import kotlinx.coroutines.p_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Kind selects the invoke behaviour. The Callback methods need callback to be a p_2 continuation
 * whatever kind is set.
 */
public final class CallbackAdapter implements e8.c_2, Callback {
    public final Object callback;
    public final Object target;
    public final int kind;

    public CallbackAdapter(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                LocationManager locationManager = (LocationManager) this.target;
                LocationUpdateListener listener = (LocationUpdateListener) this.callback;
                try {
                    // Removal failures go to g8.a_2.w rather than escaping invoke.
                    locationManager.removeUpdates(listener);
                } catch (Throwable throwable) {
                    g8.a_2.w(throwable);
                }
                return C_2.a;
            }
            case 1: {
                // Cancellation errors are swallowed, so invoke always returns.
                try {
                    ((Call) this.target).cancel();
                } catch (Throwable throwable) {
                }
                return C_2.a;
            }
            default: {
                // The same offset is passed as both range ends. Only a non-null match reaches the
                // callback.
                int offset = ((Number) object).intValue();
                V0.e_2 match = (V0.e_2) n_2.U0(((V0.g_2) this.target).b(offset, offset, "AT"));
                if (match != null) {
                    ((e8.c_2) this.callback).invoke(match.a);
                }
                return C_2.a;
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // A call cancelled through kind 1 also ends up here. Skipping it keeps the continuation
        // from being resumed with that failure.
        if (!call.isCanceled()) {
            P7.n_2 failure = g8.a_2.w(iOException);
            ((p_2) this.callback).resumeWith(failure);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((p_2) this.callback).resumeWith(response);
    }
}
