/*
 * Adapts one object into both a Kotlin one-argument function and an OkHttp callback. As a
 * function, kind 0 unregisters a location listener, kind 1 cancels an HTTP call, and any other
 * kind looks up an "AT" string annotation at a given offset and passes its item to a handler. As a
 * callback, it resumes the continuation with the response, or with a failure result when the call
 * failed and was not cancelled.
 */
package geo;

import android.location.LocationManager;

import androidx.compose.ui.text.AnnotatedString;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Kind selects the invoke behaviour. The Callback methods need callback to be a cancellable continuation
 * whatever kind is set.
 */
public final class CallbackAdapter implements Function1, Callback {
    /**
     * Holds a LocationUpdateListener for kind 0, a Function1 handler for the annotation kind, and
     * the continuation when the object is used as a Callback.
     */
    public final Object callback;
    /**
     * Holds a LocationManager for kind 0, a Call for kind 1 and an AnnotatedString for the other
     * kinds.
     */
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
                    // Removal failures go to ResultKt.createFailure rather than escaping invoke.
                    locationManager.removeUpdates(listener);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Errors from cancel are swallowed, so invoke still returns Unit.
                try {
                    ((Call) this.target).cancel();
                } catch (Throwable throwable) {
                }
                return Unit.INSTANCE;
            }
            default: {
                // The argument is a character offset. With offset 5, only annotations tagged "AT"
                // that cover the range 5..5 are candidates, and the first of them is used. If none
                // matches, the handler is not called.
                int offset = ((Number) object).intValue();
                AnnotatedString.Range match = (AnnotatedString.Range) CollectionsKt.firstOrNull(((AnnotatedString) this.target).getStringAnnotations("AT", offset, offset));
                if (match != null) {
                    ((Function1) this.callback).invoke(match.getItem());
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Failures of cancelled calls are dropped; only a call that was not cancelled resumes the
        // continuation with a failure result.
        if (!call.isCanceled()) {
            Object failure = ResultKt.createFailure(iOException);
            ((CancellableContinuationImpl) this.callback).resumeWith(failure);
        }
    }

    /**
     * The response is passed on unclosed, so the code that resumes from the continuation must
     * close it.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuationImpl) this.callback).resumeWith(response);
    }
}
