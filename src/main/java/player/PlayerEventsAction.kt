package player

import app.util.removeListener

private class PlayerEventsAction(
    private val player: Player,
    private val block: (Player, PlayerEvents) -> Unit
) {
    /**
     * Detaches block from player, so it stops receiving player events.
     */
    suspend operator fun invoke() {
        player.removeListener(block)
    }
}
