// Stand-in for the IM push SDK's listener type (com.tencent.qcloud.tim.push).
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
    public void onNotificationClicked(String ext) {}
}
