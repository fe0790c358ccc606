package io.trtc.tuikit.atomicxcore.impl.gift

import io.trtc.tuikit.atomicxcore.impl.common.Logger2

/**
 * Shared logging helper for messages made of a prefix and a value.
 */
internal object GiftLogger {

    /**
     * Logs [prefix] followed by [value] at [level].
     */
    fun log(prefix: String, value: String, logger: Logger2, message: String, level: Int) {
        // prefix and value are joined with no separator, so the prefix must end with its own
        // delimiter, e.g. "setCurrentLanguage:" plus "en" logs "setCurrentLanguage:en".
        logger.log(level, "$prefix$value")
    }
}
