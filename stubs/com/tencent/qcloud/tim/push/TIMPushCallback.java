// Stand-in for the IM push SDK's result callback (com.tencent.qcloud.tim.push).
package com.tencent.qcloud.tim.push;

public interface TIMPushCallback<T> {
    void onSuccess(T data);

    void onError(int errCode, String errMsg, T data);
}
