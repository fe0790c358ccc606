/*
 * Maps video fill modes to integer codes; parse returns FILL for any code other than 0 or 1.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class FillMode(val value: Int) {
    FILL(0),
    FIT(1);

    companion object {
        private val valueMap: Map<Int, FillMode> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): FillMode = valueMap[value] ?: FILL
    }
}
