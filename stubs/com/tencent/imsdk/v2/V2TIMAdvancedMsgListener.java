// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: part of a small in-memory IM service, called members only.
package com.tencent.imsdk.v2;

import java.util.List;

/** Told of messages that arrive, are recalled, read or changed. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
