/*
 * Wraps a store's V2TIMAdvancedMsgListener in a new listener instance and passes the five message
 * events overridden here straight to it, with the same arguments, which may be null. Only these
 * five events reach the wrapped listener through this adapter.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

/**
 * Registers a store's message listener with the SDK and hands each event on to it.
 */
class AdvancedMsgListenerAdapter(private val listener: V2TIMAdvancedMsgListener) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage?) = listener.onRecvNewMessage(msg)

    override fun onRecvMessageRevoked(msgID: String?) = listener.onRecvMessageRevoked(msgID)

    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) = listener.onRecvC2CReadReceipt(receiptList)

    override fun onRecvMessageReadReceipts(receiptList: MutableList<V2TIMMessageReceipt>?) = listener.onRecvMessageReadReceipts(receiptList)

    override fun onRecvMessageModified(msg: V2TIMMessage?) = listener.onRecvMessageModified(msg)
}
