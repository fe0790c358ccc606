/*
 * Holds the state of a suspending function over a Player: resume result, state-machine label and
 * values kept across suspension, subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package player

import androidx.media3.common.Player
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

private class PlayerContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var ref: Ref.ObjectRef<*>? = null
    var player: Player? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label as a resumed call, so the re-entered function
        // reuses this continuation instead of creating one.
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters the suspending function with this continuation; it never completes normally
        @Suppress("UNCHECKED_CAST")
        (Player::removeListener as (Player?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
        return COROUTINE_SUSPENDED
    }
}
