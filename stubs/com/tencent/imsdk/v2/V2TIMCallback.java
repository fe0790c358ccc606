// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: part of a small in-memory IM service, called members only.
package com.tencent.imsdk.v2;

/** Answer of a call that returns nothing. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
