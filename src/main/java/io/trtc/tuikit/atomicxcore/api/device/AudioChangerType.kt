package io.trtc.tuikit.atomicxcore.api.device

/**
 * Each constant carries the integer code that parse maps back from. Codes run 0 to 11 with no
 * gaps, and NONE (0) is the fallback.
 */
enum class AudioChangerType(val value: Int) {

    /**
     * None.
     */
    NONE(0),

    /**
     * Child voice.
     */
    CHILD(1),

    /**
     * Little girl voice.
     */
    LITTLE_GIRL(2),

    /**
     * Man voice.
     */
    MAN(3),

    /**
     * Heavy metal.
     */
    HEAVY_METAL(4),

    /**
     * Cold.
     */
    COLD(5),

    /**
     * Foreigner.
     */
    FOREIGNER(6),

    /**
     * Trapped beast.
     */
    TRAPPED_BEAST(7),

    /**
     * Fatso.
     */
    FATSO(8),

    /**
     * Strong current.
     */
    STRONG_CURRENT(9),

    /**
     * Heavy machinery.
     */
    HEAVY_MACHINERY(10),

    /**
     * Ethereal.
     */
    ETHEREAL(11);

    companion object {
        /**
         * Built once from entries. associateBy keeps the last constant if two ever shared a code.
         */
        private val valueMap: Map<Int, AudioChangerType> =
            entries.associateBy { it.value }

        /**
         * Parse an integer value to its corresponding AudioChangerType.
         * Returns NONE if the value does not match any type.
         */
        @JvmStatic
        fun parse(value: Int): AudioChangerType {
            // Unknown codes never throw; parse(12) or parse(-1) returns NONE.
            return valueMap[value] ?: NONE
        }
    }
}
