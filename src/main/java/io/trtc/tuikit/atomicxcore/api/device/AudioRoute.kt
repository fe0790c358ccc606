package io.trtc.tuikit.atomicxcore.api.device

/**
 * Output route for playback audio. The integer code is what parse maps back from.
 */
enum class AudioRoute(val value: Int) {
    SPEAKERPHONE(0),
    EARPIECE(1);

    companion object {
        private val valueMap: Map<Int, AudioRoute> =
            entries.associateBy { it.value }

        /**
         * Parse an integer value to its corresponding AudioRoute.
         * Returns SPEAKERPHONE if the value does not match any type.
         */
        @JvmStatic
        fun parse(value: Int): AudioRoute {
            // Any unknown code, such as 2 or -1, falls back to SPEAKERPHONE, not EARPIECE.
            return valueMap[value] ?: SPEAKERPHONE
        }
    }
}
