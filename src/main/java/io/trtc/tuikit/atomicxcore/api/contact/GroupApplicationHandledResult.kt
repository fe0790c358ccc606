/*
 * Maps the integer codes of a handled group request to its answer: parse(1) gives AGREED, and any
 * other code gives REFUSED.
 */
package io.trtc.tuikit.atomicxcore.api.contact

/**
 * How a handled group request was answered.
 */
enum class GroupApplicationHandledResult(val value: Int) {
    REFUSED(0),
    AGREED(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): GroupApplicationHandledResult = valueMap[value] ?: REFUSED
    }
}
