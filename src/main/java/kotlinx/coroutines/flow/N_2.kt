/*
 * kotlinx.coroutines' MutableSharedFlow factory (SharedFlowKt, N_2: its $default bridge, bit 0 of [defaults]
 * leaving replay, bit 1 the extra buffer, bit 2 the overflow policy to their defaults) and asSharedFlow (ShareKt, k),
 * under their minified names as the hand-written bodies call them.
 */
package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.BufferOverflow

object N_2 {
    @JvmStatic
    @Suppress("FunctionName")
    fun `MutableSharedFlow$default`(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int, marker: Any?): MutableSharedFlow<Any?> =
        MutableSharedFlow(
            if (defaults and 1 != 0) 0 else replay,
            if (defaults and 2 != 0) 0 else extraBufferCapacity,
            if (defaults and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        )
}

object k {
    @JvmStatic
    fun asSharedFlow(flow: MutableSharedFlow<Any?>): SharedFlow<Any?> = flow.asSharedFlow()
}
