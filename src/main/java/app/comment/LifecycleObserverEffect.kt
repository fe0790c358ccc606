/*
 * Attaches a VideoLifecycleObserver to the owner's lifecycle while the effect stays in
 * composition, handing it the player, ready and position states, the keep-playing flag and the
 * URL.
 */
package app.comment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(private val lifecycleOwner: LifecycleOwner, private val playerState: MutableState<Any?>, private val keepPlaying: Boolean, private val readyState: MutableState<Any?>, private val positionState: MutableState<Long>, private val url: String) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val observer = VideoLifecycleObserver(playerState, DisposableEffect, keepPlaying, readyState, positionState, url)

        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the same observer instance in onDispose stops it from receiving lifecycle
        // events once the effect leaves composition.
        return DisposableEffect.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
