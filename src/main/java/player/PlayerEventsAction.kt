/*
 * Wraps a player and listener; invoking it removes that listener from the player.
 */
package player

import androidx.media3.common.Player
import androidx.media3.common.Player.Listener as PlayerListener

private class PlayerEventsAction(
    private val player: Player,
    private val block: PlayerListener
) {
    suspend operator fun invoke() {
        player.removeListener(block)
    }
}
