package io.trtc.tuikit.atomicxcore.api.live

/**
 * What happens when a user is moved onto a seat that is taken.
 */
enum class MoveSeatPolicy(val value: Int) {
    ABORT_WHEN_OCCUPIED(0),
    FORCE_REPLACE(1),
    SWAP_POSITION(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): MoveSeatPolicy = valueMap[value] ?: ABORT_WHEN_OCCUPIED
    }
}
