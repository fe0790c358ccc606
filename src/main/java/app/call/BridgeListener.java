package app.call;

import app.bridge.DestroyAware;
import app.room.ActionCallback;
import app.room.ErrorCode;
import io.trtc.tuikit.atomicxcore.impl.call.d_2;
import io.trtc.tuikit.atomicxcore.impl.call.j_2;
import io.trtc.tuikit.atomicxcore.impl.call.m_2;
import io.trtc.tuikit.atomicxcore.impl.call.n_2;
import io.trtc.tuikit.atomicxcore.impl.call.p_2;
import io.trtc.tuikit.atomicxcore.impl.view.call.w_2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Holds one pending callback and reports the destroyed bridge to it. Kind selects the type that
 * target is cast to.
 */
public final class BridgeListener implements DestroyAware, EventListener.Factory {

    public final int kind;
    public final Object target;

    public BridgeListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public EventListener create(Call call) {
        // This only works when target is an EventListener. Any other target throws
        // ClassCastException here.
        return Util.a((EventListener) target, call);
    }

    // Reports to the held callback that the bridge is gone, in the form its kind expects.
    @Override
    public void onDestroy()
    {
        // Kind must match target's actual type, or the cast throws. Kinds 0 and 1 call onError
        // directly. Kinds 2 to 4 go through CallEngine.notifyResult with their API name.
        switch (kind)
        {
            case 0:
            {
                final ErrorCode error = ErrorCode.FAILED;
                ((n_2)target).onError(error.code, "inviteUser failed: bridge is destroyed");
                break;
            }
            case 1:
            {
                final ErrorCode error = ErrorCode.FAILED;
                ((w_2)target).onError("", error.code, "bridge is destroyed");
                break;
            }
            case 2:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((d_2)target, error, "accept", "bridge is destroyed");
                break;
            }
            case 3:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((p_2)target, error, "join", "bridge is destroyed");
                break;
            }
            case 4:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((m_2)target, error, "hangup", "bridge is destroyed");
                break;
            }
            // Every kind outside 0 to 4, including negatives, is treated as the "calls" callback.
            default:
            {
                final ErrorCode error = ErrorCode.FAILED;
                CallEngine.notifyResult((j_2)target, error, "calls", "bridge is destroyed");
                break;
            }
        }
    }

    public BridgeListener(CallEngine engine, ActionCallback callback, int kind)
    {
        this.kind = kind;
        this.target = callback;
    }
}
