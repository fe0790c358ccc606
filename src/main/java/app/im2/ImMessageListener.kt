package app.im2

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage

/** Raises a notification for each new IM message. */
class ImMessageListener : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        ImMsgNotifier.notifyNewMessage(msg)
    }
}
