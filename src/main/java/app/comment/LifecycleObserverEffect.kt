package app.comment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.serialization.json.JsonObject

class LifecycleObserverEffect(private val lifecycleOwner: LifecycleOwner, private val users: MutableState<List<JsonObject>>, private val isSelectable: Boolean, private val selectedUsers: MutableState<List<JsonObject>>, private val filterState: MutableState<Long>, private val workId: String) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        // Each run of the effect creates a new observer and hands it the effect scope.
        val observer = VideoLifecycleObserver(users, DisposableEffect, isSelectable, selectedUsers, filterState, workId)

        lifecycleOwner.lifecycle.addObserver(observer)

        // The same instance is removed on dispose, so it never outlives the composition. If the
        // effect restarts, the old observer is removed before a new one is added.
        return DisposableEffect.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
