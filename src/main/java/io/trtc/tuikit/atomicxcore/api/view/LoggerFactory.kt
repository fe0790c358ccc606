package io.trtc.tuikit.atomicxcore.api.view

import io.trtc.tuikit.atomicxcore.impl.common.Logger2

/**
 * Hands out the module loggers. The four-argument form also names the logger and its sink; lines
 * go to the module's tag either way.
 */
object LoggerFactory {
    @JvmStatic
    fun getLogger(name: String, sink: String, module: String, tag: String): Logger2 = Logger2(module, tag)

    @JvmStatic
    fun getLogger(module: String, tag: String): Logger2 = Logger2(module, tag)
}
