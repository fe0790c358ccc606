package io.trtc.tuikit.atomicxcore.impl.barrage

import io.trtc.tuikit.atomicxcore.impl.common.Logger2

/**
 * Logs one line of a live store's logger at the given level.
 */
object BarrageLog {
    @JvmStatic
    fun log(logger: Logger2, prefix: String, key: String, level: Int, message: String) {
        logger.log(level, message)
    }
}
