/*
 * Wraps a TUICallEngineJni for call APIs. The constructor creates a main-looper Handler and an
 * EventRegistry that pairs engine event names with handler names, then adds the registry to the
 * list engine.a.b. API calls such as callExperimentalAPI pack their arguments into a list and go
 * through callOnHandler, which runs a g_2 task on the main thread. notifyResult turns an ErrorCode
 * into a success or error callback.
 */
package app.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.impl.call.TUICallEngineJni;

import app.bridge.DestroyAware;
import app.engine.BaseCallEngine;
import app.room.ActionCallback;
import app.room.ErrorCode;
import io.trtc.tuikit.atomicx.videorecorder.core.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallEngine extends BaseCallEngine
{
    public static CallEngine instance;

    public final Handler handler;
    public final TUICallEngineJni engine;
    public final EventRegistry registry;

    public CallEngine(Context context)
    {
        context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        engine = new TUICallEngineJni();

        EventRegistry registry = new EventRegistry();
        CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
        registry.listeners = listeners;
        HashMap handlers = new HashMap();
        registry.handlers = handlers;
        new Handler(Looper.getMainLooper());
        // Each event name is registered with a handler name of the form event name plus Handler.
        registry.register("onError", "onErrorHandler");
        registry.register("onCallReceived", "onCallReceivedHandler");
        registry.register("onCallNotConnected", "onCallNotConnectedHandler");
        registry.register("onCallBegin", "onCallBeginHandler");
        registry.register("onCallEnd", "onCallEndHandler");
        registry.register("onCallMediaTypeChanged", "onCallMediaTypeChangedHandler");
        registry.register("onUserReject", "onUserRejectHandler");
        registry.register("onUserNoResponse", "onUserNoResponseHandler");
        registry.register("onUserInviting", "onUserInvitingHandler");
        registry.register("onUserLineBusy", "onUserLineBusyHandler");
        registry.register("onUserJoin", "onUserJoinHandler");
        registry.register("onUserLeave", "onUserLeaveHandler");
        registry.register("onUserVideoAvailable", "onUserVideoAvailableHandler");
        registry.register("onUserAudioAvailable", "onUserAudioAvailableHandler");
        registry.register("onUserVoiceVolumeChanged", "onUserVoiceVolumeChangedHandler");
        registry.register("onUserNetworkQualityChanged", "onUserNetworkQualityChangedHandler");
        registry.register("onKickedOffline", "onKickedOfflineHandler");
        registry.register("onUserSigExpired", "onUserSigExpiredHandler");
        this.registry = registry;
        CopyOnWriteArrayList listeners2 = engine.a.b;
        final EventRegistry registry2 = this.registry;
        // The contains check keeps this registry from being added twice to the same list.
        if (listeners2.contains(registry2) == false) {
            listeners2.add(registry2);
        }
    }

    /**
     * A null callback is a no-op. SUCCESS calls onSuccess, and any other code calls onError with
     * its code and a prefixed message, e.g. api join with message bridge is destroyed gives [join]
     * API call failed: bridge is destroyed.
     */
    public static void notifyResult(ActionCallback callback, ErrorCode code, String api, String message)
    {
        if (callback == null)
            return;
        if (code == ErrorCode.SUCCESS)
            callback.onSuccess();
        else
            callback.onError(code.code, "[" + api + "] API call failed: " + message);
    }

    @Override
    public final void callExperimentalAPI(String jsonObject)
    {
        // The JSON string goes as the single list argument, with no bridge.
        ArrayList list = new ArrayList();
        list.add(jsonObject);
        this.callOnHandler("callExperimentalAPI", list, null);
    }

    // Runs the call on the main thread, directly when already on it.
    public final void callOnHandler(String method, ArrayList<Object> args, DestroyAware bridge)
    {
        g_2 scheduleTask = new g_2(this, args, method, bridge);
        final Handler handler = this.handler;
        // Off the main thread the task is posted, so it runs after this method returns and in
        // order with other posts; on the main thread it finishes before the return.
        if (handler.getLooper() == Looper.myLooper()) {
            scheduleTask.run();
        } else {
            handler.post(scheduleTask);
        }
    }
}
