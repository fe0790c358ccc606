/*
 * Reasons a live session ended, each carrying an integer code for conversion.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class LiveEndedReason(val value: Int) {
    ENDED_BY_HOST(1),
    ENDED_BY_SERVER(2);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): LiveEndedReason {
            // Unknown codes fall back to ENDED_BY_HOST; for example, parse(2) gives
            // ENDED_BY_SERVER, but parse(7) gives ENDED_BY_HOST.
            return valueMap[value] ?: ENDED_BY_HOST
        }
    }
}
