package io.trtc.tuikit.atomicxcore.api.device

/**
 * Codes 0 to 7 map to reverb presets. NONE (0) means no reverb and is the parse fallback.
 */
enum class AudioReverbType(val value: Int) {

    /**
     * Original voice, no reverb effect.
     */
    NONE(0),

    /**
     * KTV effect.
     */
    KTV(1),

    /**
     * Small room reverb effect.
     */
    SMALL_ROOM(2),

    /**
     * Auditorium effect.
     */
    AUDITORIUM(3),

    /**
     * Deep voice effect.
     */
    DEEP(4),

    /**
     * Loud voice effect.
     */
    LOUD(5),

    /**
     * Metallic effect.
     */
    METALLIC(6),

    /**
     * Magnetic effect.
     */
    MAGNETIC(7);

    companion object {
        /**
         * Lookup table built once from entries, keyed by each constant's code.
         */
        private val valueMap: Map<Int, AudioReverbType> =
            entries.associateBy { it.value }

        /**
         * Parse an integer value to its corresponding AudioReverbType.
         * Returns NONE if the value does not match any type.
         */
        @JvmStatic
        fun parse(value: Int): AudioReverbType {
            // Out-of-range codes such as 8 or -1 yield NONE instead of throwing.
            return valueMap[value] ?: NONE
        }
    }
}
