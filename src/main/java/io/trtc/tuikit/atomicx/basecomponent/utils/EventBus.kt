package io.trtc.tuikit.atomicx.basecomponent.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** The IM screens' app-wide event stream: [post] hands an event to every current subscriber. */
object EventBus {
  private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
  val events: SharedFlow<Any> = _events.asSharedFlow()

  fun post(event: Any) {
    _events.tryEmit(event)
  }
}

/**
 * Subscribe to events and process them between specified [Lifecycle.State]s
 *
 * Only events of the specified type will trigger the callback function.
 * Automatically unsubscribes when the lifecycle exits the specified state.
 * Errors thrown while collecting are caught and ignored.
 *
 *
 * Usage:
 * ```
 * // Within an Activity/Fragment
 * EventBus.observeOn<SomeEvent>(
 *     lifecycleOwner = this,
 *     state = Lifecycle.State.STARTED
 * ) { event ->
 *     // Handle event
 * }
 * ```
 *
 * @param lifecycleOwner Lifecycle host, typically an Activity/Fragment
 * @param state Minimum state to maintain subscription, auto-unsubscribes when exiting this state
 * @param action Callback function triggered when event is of target type T
 * @return Job: Coroutine Job for managing subscription lifecycle
 */
public inline fun <reified T : Any> EventBus.observeOn(
  lifecycleOwner: LifecycleOwner,
  state: Lifecycle.State = Lifecycle.State.STARTED,
  crossinline action: (T) -> Unit,
): Job = lifecycleOwner.lifecycleScope.launch {
  // Each time the lifecycle reaches state, this starts a new collection, and it cancels that
  // collection when the lifecycle drops below state. Events emitted while below state are not seen
  // by this block. This call returns only when the lifecycle is destroyed, so the returned Job
  // stays active until then unless it is cancelled.
  lifecycleOwner.repeatOnLifecycle(state) {
    // A throwing action ends collection for the current round without crashing the host. No
    // further events arrive until the lifecycle drops below state and reaches it again, which
    // starts a fresh collect. filterIsInstance is an instance check, so subclasses of T are
    // delivered too.
    runCatching { events.filterIsInstance<T>().collect { action(it) } }
  }
}

/**
 * Subscribe to events and process them within a specified [CoroutineScope]
 *
 * Dependency: androidx.lifecycle:lifecycle-viewmodel-ktx
 * Only events of the specified type will trigger the callback function.
 * Automatically unsubscribes when the [CoroutineScope] is cancelled.
 *
 *
 * Usage:
 * ```
 * // Within a ViewModel, automatically cancelled when ViewModel is cleared
 * EventBus.observeOn<SomeEvent>(scope = viewModelScope) { event ->
 *     // Handle event
 * }
 * ```
 *
 * @param scope CoroutineScope for processing events, auto-unsubscribes when cancelled
 * @param action Callback function triggered when event is of target type T
 * @return Job: Coroutine Job for managing subscription lifecycle
 */
public inline fun <reified T : Any> EventBus.observeOn(
  scope: CoroutineScope,
  crossinline action: (T) -> Unit,
): Job = scope.launch { events.filterIsInstance<T>().collect { action(it) } }

/**
 * Subscribe to events and process them between specified [Lifecycle.State]s
 *
 * Shorthand for [EventBus.observeOn]
 *
 * Only events of the specified type will trigger the callback function.
 * Automatically unsubscribes when the lifecycle exits the specified state.
 *
 *
 * Usage:
 * ```
 * // Within an Activity/Fragment
 * onEvent<SomeEvent> { event ->
 *     // Automatically unsubscribes when the lifecycle exits STARTED
 * }
 * ```
 *
 * @param T Event type to listen for
 * @param state Minimum state to maintain subscription, auto-unsubscribes when exiting this state
 * @param action Callback function triggered when event is received
 * @return Job: Coroutine Job for managing subscription lifecycle using EventBus.observeOn
 */
public inline fun <reified T : Any> LifecycleOwner.onEvent(
  state: Lifecycle.State = Lifecycle.State.STARTED,
  crossinline action: (T) -> Unit,
): Job = EventBus.observeOn(this, state, action)

/**
 * Subscribe to events and process them within a specified [CoroutineScope]
 *
 * Shorthand for [EventBus.observeOn]
 *
 * Dependency: androidx.lifecycle:lifecycle-viewmodel-ktx
 * Only events of the specified type will trigger the callback function.
 * Automatically unsubscribes when the [CoroutineScope] is cancelled.
 *
 *
 * Usage:
 * ```
 * // Within a ViewModel
 * viewModelScope.onEvent<SomeEvent> { event ->
 *     // Automatically unsubscribes when ViewModel is cleared
 * }
 * ```
 *
 * @param T Event type to listen for
 * @param action Callback function triggered when event is received
 * @return Job: Coroutine Job for managing subscription lifecycle using EventBus.observeOn
 */
public inline fun <reified T : Any> CoroutineScope.onEvent(
  crossinline action: (T) -> Unit,
): Job = EventBus.observeOn(this, action)
