/*
 * Receives the engine's reply to refreshUsableGifts and publishes the gift list into the store
 * before reporting to the caller's completion handler.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import app.room.ErrorCode

internal class RefreshGiftsCallback(
    private val store: GiftStoreImpl,
    private val handler: CompletionHandler?,
) {

    fun onSuccess(gifts: List<Gift>?) {
        BarrageLog.log(store.logger, "Response: refreshUsableGifts success", "message", 0, "Response: refreshUsableGifts success")
        // A null list is published as an empty list, so usableGifts is never set to null.
        val giftList = gifts?.let { it.mapNotNull { gift -> gift } } ?: emptyList()
        // Set before handler.onSuccess so that the handler sees the new list.
        store.usableGifts.value = giftList
        handler?.onSuccess()
    }

    fun onError(error: ErrorCode, message: String) {
        store.logger.log(2, "Response: refreshUsableGifts failed code=${error.code}, message=$message")
        handler?.onFailure(error.code, message)
    }
}
