/*
 * Formats each message with its module and tag and writes it to Android's log at a level chosen by
 * number.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import android.util.Log

/**
 * Logs a module's lines under its tag: level 0 info, 1 warn, 2 error.
 */
class Logger2(val module: String, val tag: String) {
    constructor(tag: String) : this("AtomicXCore", tag)

    fun log(level: Int, message: String) {
        val line = "[$module][$tag] $message"
        // Any level other than 0 or 1, negative ones included, is logged as an error.
        when (level) {
            0 -> Log.i(tag, line)
            1 -> Log.w(tag, line)
            else -> Log.e(tag, line)
        }
    }

    fun info(message: String) = log(0, message)

    fun warn(message: String) = log(1, message)

    fun error(message: String) = log(2, message)
}
