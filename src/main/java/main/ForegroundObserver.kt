package main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventTracker
import kotlin.jvm.internal.Ref

/**
 * Follows the process between foreground and background; a return to the foreground counts as a
 * hot launch. [wasForeground] is shared with BabyFriendApp, which seeds it.
 */
class ForegroundObserver(private val kind: Int, private val wasForeground: Ref.BooleanRef) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (!wasForeground.element) {
                    EventTracker.enqueue("app_launch", mapOf("launchType" to "hot", "firstLaunch" to false))
                }
                wasForeground.element = true
            }
            Lifecycle.Event.ON_STOP -> wasForeground.element = false
            else -> Unit
        }
    }
}
