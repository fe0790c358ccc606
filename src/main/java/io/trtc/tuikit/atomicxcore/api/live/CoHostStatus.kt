/*
 * Maps integer codes to co-hosting states, using a lookup map built once from the entries.
 */
package io.trtc.tuikit.atomicxcore.api.live

/**
 * **Co-hosting status**
 */
enum class CoHostStatus(val value: Int) {

    /**
     * Connected
     */
    CONNECTED(0x0),

    /**
     * No connection, no co-hosting
     */
    DISCONNECTED(0x1);

    companion object {
        private val valueMap = entries.associateBy(CoHostStatus::value)

        /**
         * Unknown codes, such as 5, fall back to DISCONNECTED.
         */
        @JvmStatic
        fun parse(value: Int): CoHostStatus = valueMap[value] ?: DISCONNECTED
    }
}
