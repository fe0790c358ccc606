package app.article

import androidx.compose.runtime.MutableState

/**
 * Rolls back a like or favorite that was shown before its request ran, once the request fails: the
 * flag goes back to [wasLiked] and the count one step back (never below zero).
 */
internal class LikeStateUpdater(
    private val wasLiked: Boolean,
    private val likedState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        likedState.value = wasLiked
        countState.value = (countState.value + if (wasLiked) 1 else -1).coerceAtLeast(0)
    }
}
