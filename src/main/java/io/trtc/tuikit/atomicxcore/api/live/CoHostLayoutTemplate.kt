package io.trtc.tuikit.atomicxcore.api.live

/** Define the layout template for co-host. */
enum class CoHostLayoutTemplate(val value: Int) {
    HOST_VOICE_CONNECTION(2),
    /** Dynamic grid. */
    HOST_DYNAMIC_GRID(600),
    /** Dynamic 1V6. */
    HOST_DYNAMIC_1V6(601);

    companion object {
        @JvmStatic
        fun parse(value: Int): CoHostLayoutTemplate {
            // Unknown values fall back to HOST_VOICE_CONNECTION. For example, parse(601) gives
            // HOST_DYNAMIC_1V6, but parse(7) gives HOST_VOICE_CONNECTION.
            return valueMap[value] ?: HOST_VOICE_CONNECTION
        }

        private val valueMap: Map<Int, CoHostLayoutTemplate> = values().associateBy { it.value }
    }
}
