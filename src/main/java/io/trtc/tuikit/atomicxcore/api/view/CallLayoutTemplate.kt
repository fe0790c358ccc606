/*
 * Maps call layout templates to integer codes; parse turns a code back into a template and falls
 * back to Grid for unknown codes.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class CallLayoutTemplate(val value: Int) {
    Float(0),
    Grid(1),
    Pip(2);

    companion object {
        private val valueMap: Map<Int, CallLayoutTemplate> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): CallLayoutTemplate = valueMap[value] ?: Grid
    }
}
