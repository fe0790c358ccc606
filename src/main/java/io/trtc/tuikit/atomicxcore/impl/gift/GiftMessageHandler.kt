/*
 * Turns gift messages from the live engine into public Gift values and passes them to the gift
 * listeners registered on the owning GiftStoreImpl, together with the mapped sender.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.impl.live.LiveUserInfoMapper
import live.conference.GiftInfo
import live.conference.LiveInteractionListener

internal class GiftMessageHandler(private val store: GiftStoreImpl) : LiveInteractionListener() {
    override fun onReceiveGiftMessage(roomID: String, giftInfo: GiftInfo, count: Long, sender: UserInfo2?) {
        val gift = Gift(giftInfo.giftId, giftInfo.name, giftInfo.desc, giftInfo.iconUrl, giftInfo.resourceUrl, giftInfo.level, giftInfo.coins)
        // The nullable sender is handed unchanged to LiveUserInfoMapper.
        store.listenerRegistry.notify(GiftReceivedNotifier(roomID, gift, count, LiveUserInfoMapper.toLiveUserInfo(sender)))
    }
}
