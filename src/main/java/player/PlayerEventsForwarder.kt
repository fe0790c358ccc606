/*
 * A Player.Listener passing each onEvents call to the given callback until it throws; that
 * throwable resumes the continuation as a failure and stops later forwarding.
 */
package player

import androidx.media3.common.Player
import androidx.media3.common.Player.Events as PlayerEvents
import androidx.media3.common.Player.Listener as PlayerListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

private class PlayerEventsForwarder(
    private val onEvents: (Player, PlayerEvents) -> Unit,
    private val continuation: CancellableContinuation<Result<*>?>

) : PlayerListener {

    /**
     * Set once the callback fails, so the continuation is resumed at most once; AtomicBoolean
     * keeps the flag visible across threads.
     */
    private val failed = AtomicBoolean(false)

    override fun onEvents(player: Player, events: PlayerEvents) {

        val tag = failed
        try {
            if (!tag.get()) {
                onEvents.invoke(player, events)
            }
        } catch (expr: Throwable) {
            tag.set(true)
            continuation.resumeWith(Result.failure(expr))
        }
    }
}
