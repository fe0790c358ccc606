/*
 * Relays the engine's battle request outcome to the caller's BattleRequestCallback, converting the
 * engine's battle info to the API BattleInfo on success.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback

internal class RequestBattleCallbackHandler(
    private val store: BattleStoreImpl,
    private val callback: BattleRequestCallback?
) : TUILiveBattleManager.RequestCallback {

    override fun onSuccess(battleInfo: TUILiveBattleManager.BattleInfo, userMap: Map<String, Int>?) {
        store.logger.log(0, "Response: requestBattle success battleID=${battleInfo.battleId}")
        // A null user map becomes an empty map; with a null callback the outcome is only logged.
        callback?.onSuccess(SeatUserInfoConverter.toBattleInfo(battleInfo), userMap.orEmpty())
    }

    override fun onError(error: ErrorCode, s: String) {
        store.logger.log(2, "Response: requestBattle failed code=${error.code}, message=$s")
        // The engine's error code and message are forwarded unchanged, with no fallback values.
        callback?.onError(error.code, s)
    }
}
