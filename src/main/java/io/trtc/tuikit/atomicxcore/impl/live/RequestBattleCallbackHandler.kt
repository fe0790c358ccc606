package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback

internal class RequestBattleCallbackHandler(
    private val store: BattleStoreImpl,
    private val callback: BattleRequestCallback?
) {

    fun onSuccess(battleInfo: v6.s_2, userMap: Map<*, *>?) {
        throw NullPointerException()
    }

    /**
     * Failure is logged and forwarded with the error's code. A null callback means it is only
     * logged.
     */
    fun onError(error: u6.b_2, s: String) {
        store.logger.log(2, "Response: requestBattle failed code=${error.a}, message=$s")
        callback?.onError(error.a, s)
    }
}
