/*
 * Broadcasts positive point awards as a shared flow, and a one-shot flag can silence the next
 * award.
 */
package com.torvevel.babyfriend.core.network

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 积分事件广播器。
 *
 * 调用 [suppressNextToast] 后，下一次 [emitAward] 不会发出事件。
 */
object PointNotifier {
    /**
     * Awards are not replayed, so ones emitted with no collectors are lost.
     */
    private val _events = MutableSharedFlow<PointAward>(extraBufferCapacity = 16)
    val events: SharedFlow<PointAward> = _events.asSharedFlow()

    private val suppressNext = AtomicBoolean(false)

    fun emitAward(points: Int, remark: String) {
        if (points <= 0) return
        // Runs after the points check, so a zero award leaves the flag set; the atomic clear skips
        // exactly one award.
        if (suppressNext.compareAndSet(true, false)) return
        _events.tryEmit(PointAward(points, remark))
    }

    /** 使下一次积分事件被静默 */
    fun suppressNextToast() = suppressNext.set(true)

    fun cancelSuppress() = suppressNext.set(false)
}
