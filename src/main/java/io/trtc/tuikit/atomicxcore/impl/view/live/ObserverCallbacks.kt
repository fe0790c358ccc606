package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine

// What LiveCoreViewObserverHub runs on each live connection or battle observer it holds, written
// from the hub's forEach calls.

fun interface ConnectionObserverCallback {
    fun accept(observer: LiveCoreViewDefine.ConnectionObserver)
}

fun interface BattleObserverCallback {
    fun accept(observer: LiveCoreViewDefine.BattleObserver)
}
