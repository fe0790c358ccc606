/*
 * Turns an AtomicX battle request result into the deprecated LiveCoreViewDefine callback,
 * reporting the battle ID and the users whose result is zero.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine

/**
 * 把 AtomicX BattleStore 的 BattleRequestCallback
 * 转成 LiveCoreViewDefine.BattleRequestCallback。
 * resultMap 中值为 0 的 key 汇总成列表，连同 battleID 一起回调。
 */
internal class BattleRequestCallbackAdapter(
    private val callback: LiveCoreViewDefine.BattleRequestCallback?
) : io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback {

    override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) {
        val reqId = battleInfo.battleID
        // Values are compared after toInt(), so 0.4 also counts as zero; for example, {a=0, b=1,
        // c=0} yields [a, c] in map iteration order.
        val succ = resultMap.filterValues { it.toInt() == 0 }.keys.toList()
        callback?.onSuccess(reqId, succ)
    }

    override fun onError(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
