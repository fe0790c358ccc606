package io.trtc.tuikit.atomicxcore.api.live

/** Answer to requestBattle: the battle and a code per invited user (0: asked), or a failure. */
interface BattleRequestCallback {
    fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>)

    fun onError(code: Int, desc: String)
}
