// Stand-in for the IM push SDK's manager (com.tencent.qcloud.tim.push): the vendor push service can't
// run here. It keeps the listeners and answers a registration at once; a push comes in only through notifyNotificationClicked and notifyVoipPush.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    /** The broadcast sent once the app, woken by a push, is logged in to IM again; its extra carries the push's ext data. */
    public static final String ACTION_IM_LOGIN_AFTER_APP_WAKEUP = "com.tencent.TIMPush.BROADCAST_IM_LOGIN_AFTER_APP_WAKEUP";
    public static final String EXTRA_EXT = "ext";
    private static final TIMPushManager INSTANCE = new TIMPushManager();
    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        if (callback != null) callback.onSuccess(null);
    }

    public void addPushListener(TIMPushListener listener) {
        listeners.add(listener);
    }

    /** Delivers a notification click to the listeners, as the service does when one is tapped. */
    public void notifyNotificationClicked(String ext) {
        for (TIMPushListener listener : listeners) listener.onNotificationClicked(ext);
    }

    /** A VoIP push reaches the woken app: once it is logged in to IM, its ext data goes out in the broadcast. */
    public void notifyVoipPush(Context context, String ext) {
        if (V2TIMManager.getInstance().getLoginUser() == null) return;
        context.sendBroadcast(new Intent(ACTION_IM_LOGIN_AFTER_APP_WAKEUP).setPackage(context.getPackageName()).putExtra(EXTRA_EXT, ext));
    }
}
