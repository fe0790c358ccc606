package io.trtc.tuikit.atomicxcore.api.contact

/**
 * Initiation method for adding friend application
 */
enum class FriendApplicationType(val value: Int) {
    /**
     * Received
     */
    RECEIVED(1),

    /**
     * Sent
     */
    SENT(2),

    /**
     * Dual direction
     */
    BOTH(3);

    companion object {
        private val valueMap = entries.associateBy(FriendApplicationType::value)

        /**
         * Unknown codes fall back to RECEIVED, for example parse(0) returns RECEIVED.
         */
        @JvmStatic
        fun parse(value: Int): FriendApplicationType = valueMap[value] ?: RECEIVED
    }
}
