package io.trtc.tuikit.atomicxcore.impl.barrage

import io.trtc.tuikit.atomicxcore.impl.common.Logger2

/**
 * Writes one line to a store's logger at the given level (0 info, 1 warn, 2 error).
 */
object BarrageLog {
    @JvmStatic
    fun log(logger: Logger2, message: String, key: String, level: Int, text: String) {
        logger.log(level, text)
    }
}
