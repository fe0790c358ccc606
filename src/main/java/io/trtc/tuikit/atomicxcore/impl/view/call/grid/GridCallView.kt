/*
 * Builds the group call grid from CallStore's participant set, rebuilding it on each emission
 * while attached. The views map decides which views exist: showParticipants compares it with the
 * new id set, creates and drops views, then adds every cell again. The four setters cache their
 * value so that views created later start with the same assets.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.grid

import android.content.Context
import android.widget.GridLayout
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.view.VolumeLevel
import io.trtc.tuikit.atomicxcore.impl.view.call.CallParticipantView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The group call layout: one CallParticipantView per participant (self first), in up to three
 * columns. Views follow the store's participants while attached; the setters reach every view.
 */
internal class GridCallView(context: Context) : GridLayout(context) {
    /**
     * Insertion order is first-seen order, which keeps each participant's cell in the same place
     * across updates; a new participant is appended last.
     */
    private val views = LinkedHashMap<String, CallParticipantView>()
    private var waitingAnimation = ""
    private var avatars: Map<String, String> = emptyMap()
    private var volumeLevelIcons: Map<VolumeLevel, String> = emptyMap()
    private var networkQualityIcons: Map<NetworkQuality, String> = emptyMap()
    private var job: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The Main dispatcher is used because showParticipants changes the view tree; the job is
        // cancelled on detach, so no updates arrive while the grid is off screen.
        job = CoroutineScope(Dispatchers.Main).launch {
            CallStore.shared.observerState.allParticipants.collect { showParticipants(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    private fun showParticipants(participants: Set<CallParticipantInfo>) {
        val selfId = CallStore.shared.observerState.selfInfo.value.id
        // Self's id leads the set, and a repeat of it from participants is dropped, so self never
        // gets two cells.
        val ids = linkedSetOf(selfId) + participants.map { it.id }
        views.keys.filter { it !in ids }.forEach { removeView(views.remove(it)) }
        for (id in ids) {
            // An empty id, such as a self id that is not yet known, gets no view.
            if (id.isEmpty() || views.containsKey(id)) continue
            val view = CallParticipantView(context, id)
            view.setWaitingAnimation(waitingAnimation)
            view.setParticipantsAvatar(avatars)
            view.setVolumeLevelIcons(volumeLevelIcons)
            view.setNetworkQualityIcons(networkQualityIcons)
            views[id] = view
        }
        // For example, 1 view gives one column, 3 views give two and 5 views give three.
        columnCount = if (views.size <= 1) 1 else if (views.size <= 4) 2 else 3
        // All cells are added again in map order; a size of zero with weight 1 makes the cells
        // share the grid equally.
        removeAllViews()
        views.values.forEach {
            addView(it, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply { width = 0; height = 0 })
        }
    }

    fun setWaitingAnimation(path: String) {
        waitingAnimation = path
        views.values.forEach { it.setWaitingAnimation(path) }
    }

    fun setParticipantsAvatar(avatars: Map<String, String>) {
        this.avatars = avatars
        views.values.forEach { it.setParticipantsAvatar(avatars) }
    }

    fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        volumeLevelIcons = icons
        views.values.forEach { it.setVolumeLevelIcons(icons) }
    }

    fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        networkQualityIcons = icons
        views.values.forEach { it.setNetworkQualityIcons(icons) }
    }
}
