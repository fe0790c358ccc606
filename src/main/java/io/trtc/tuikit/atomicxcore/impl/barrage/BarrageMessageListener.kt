/*
 * Turns room events from the engine into barrage entries and send-permission changes for one
 * BarrageStoreImpl. Each handler first ignores events whose room id differs from the store's
 * liveID. Text and custom messages become Barrage objects that go to the store's appendMessage,
 * which keeps the capped history. Permission changes are written to the store's allowSendState.
 */
package io.trtc.tuikit.atomicxcore.impl.barrage

import app.util.CustomMessage
import app.util.RoomEventListener
import app.util.TextMessage
import io.trtc.tuikit.atomicxcore.api.barrage.Barrage
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageType
import io.trtc.tuikit.atomicxcore.impl.live.LiveUserInfoMapper
import kotlinx.coroutines.flow.getAndUpdate

internal class BarrageMessageListener(private val store: BarrageStoreImpl) : RoomEventListener() {

    override fun onReceiveTextMessage(textMessage: TextMessage) {
        if (textMessage.roomId != store.liveID) return
        // The sender is converted with LiveUserInfoMapper, and the two numeric fields are passed
        // as zero.
        val barrage = Barrage(
            textMessage.roomId,
            LiveUserInfoMapper.toLiveUserInfo(textMessage.sender),
            0L,
            0L,
            BarrageType.TEXT,
            textContent = textMessage.textContent,
            extensionInfo = textMessage.extensionInfo,
        )
        store.appendMessage(barrage)
    }

    override fun onReceiveCustomMessage(customMessage: CustomMessage) {
        if (customMessage.roomId != store.liveID) return
        val barrage = Barrage(
            customMessage.roomId,
            LiveUserInfoMapper.toLiveUserInfo(customMessage.sender),
            0L,
            0L,
            BarrageType.CUSTOM,
            businessID = customMessage.businessId,
            data = customMessage.data,
        )
        store.appendMessage(barrage)
    }

    override fun onSendMessageForAllUserDisableChanged(roomID: String, isDisable: Boolean) {
        if (roomID != store.liveID) return
        // The flag is set to the inverse of isDisable, so isDisable=true makes allowSendState
        // false; the previous value returned by getAndUpdate is discarded.
        store.allowSendState.getAndUpdate { !isDisable }
    }
}
