/*
 * Pairs an int kind with a target object that serves two uses. As an OkHttp EventListener.Factory,
 * it returns the target as the listener. On destroy, it reports a FAILED error to the target in
 * the form that the kind selects. The target must be castable to the type that its kind's branch
 * uses, or onDestroy throws ClassCastException.
 */
package app.call;

import app.bridge.DestroyAware;
import app.room.ActionCallback;
import app.room.ErrorCode;
import app.room.ErrorCallback;
import io.trtc.tuikit.atomicxcore.impl.view.call.CallPlayerListener;

import okhttp3.Call;
import okhttp3.EventListener;

public final class BridgeListener implements DestroyAware, EventListener.Factory {

    public final int kind;
    public final Object target;

    public BridgeListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every OkHttp call gets the same target object, so the target must be an EventListener or
     * this cast fails.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }

    // Reports to the held callback that the bridge is gone, in the form its kind expects.
    @Override
    public void onDestroy()
    {
        switch (kind)
        {
            // Kind 0 expects an ErrorCallback and receives the FAILED code with a message naming
            // inviteUser.
            case 0:
            {
                final ErrorCode error = ErrorCode.FAILED;
                ((ErrorCallback)target).onError(error.code, "inviteUser failed: bridge is destroyed");
                break;
            }
            // Kind 1 expects a CallPlayerListener, and its first argument is passed as an empty
            // string.
            case 1:
            {
                final ErrorCode error = ErrorCode.FAILED;
                ((CallPlayerListener)target).onError("", error.code, "bridge is destroyed");
                break;
            }
            case 2:
            {
                final ErrorCode error = ErrorCode.FAILED;
                // Kinds 2 to 4 go through notifyResult, which adds the API name, e.g. [accept] API
                // call failed: bridge is destroyed.
                CallEngine.notifyResult((ActionCallback)target, error, "accept", "bridge is destroyed");
                break;
            }
            case 3:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((ActionCallback)target, error, "join", "bridge is destroyed");
                break;
            }
            case 4:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((ActionCallback)target, error, "hangup", "bridge is destroyed");
                break;
            }
            // Every other kind, including negatives, is treated as the "calls" callback.
            default:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((ActionCallback)target, error, "calls", "bridge is destroyed");
                break;
            }
        }
    }

    /**
     * Kinds other than 0 and 1 cast the target to ActionCallback, which the callback stored by
     * this constructor satisfies.
     */
    public BridgeListener(CallEngine engine, ActionCallback callback, int kind)
    {
        this.kind = kind;
        this.target = callback;
    }
}
