// Stand-in for the IM push SDK's manager (com.tencent.qcloud.tim.push): the vendor push service can't
// run here. It keeps the listeners and answers a registration at once, with no push ever sent.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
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
}
