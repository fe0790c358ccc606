/*
 * A picture-in-picture call view that fills itself with a video container and a centred
 * call-duration label, and shows exactly one participant at a time through a CallParticipantView.
 * On attach it renders once, then launches main-thread collectors on CallStore.shared state: self
 * info, the active call and, for group calls, speaker volumes. Each emission re-runs updateView,
 * and the self-info and active-call collectors also re-run updateCallDuration. updateView picks
 * displayedUserId, and showVideo rebuilds the participant view only when that id changes, applying
 * the icon and avatar maps cached by the public setters. Detaching cancels the collectors and
 * tears down the video view.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.pip

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.view.CallInfoAccessor
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.api.view.VolumeLevel
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import io.trtc.tuikit.atomicxcore.impl.view.call.CallParticipantView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class CallPipView(
    context: android.content.Context,
) : ConstraintLayout(context) {
    private val logger: Logger2 =
        LoggerFactory.getLogger("CallPipView", "file", "AtomicXCore-Call", "CallPipView")
    private val context: android.content.Context = context.applicationContext
    /**
     * The id of the participant currently chosen for display; empty means none has been chosen
     * yet, which the group branch of updateView uses to start with self.
     */
    private var displayedUserId: String = ""
    /**
     * The avatar, volume-icon and network-icon maps are cached so that every newly built
     * participant view in showVideo receives them, not just the current one.
     */
    private var participantAvatars: Map<String, String> = emptyMap()
    private var volumeLevelIcons: Map<VolumeLevel, String> = emptyMap()
    private var networkQualityIcons: Map<NetworkQuality, String> = emptyMap()
    /**
     * Parent job of all collectors started in onAttachedToWindow; it is cancelled on detach.
     */
    private var collectJob: Job? = null

    private val videoContainer: FrameLayout
    private var videoView: CallParticipantView? = null

    private val textCallDuration: TextView

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    init {
        // Transparent root that fills this view and hosts the video and the duration label
        val rootLayout = ConstraintLayout(this.context)
        rootLayout.setBackgroundColor(Color.TRANSPARENT)
        val rootParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }
        addView(rootLayout, rootParams)

        videoContainer = FrameLayout(this.context)
        val containerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        rootLayout.addView(videoContainer, containerParams)

        textCallDuration = TextView(this.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        val durationParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Converts 6dp to pixels, rounding with +0.5; for example, density 2.0 gives 12.5,
            // which truncates to 12.
            bottomMargin = (6 * this@CallPipView.context.resources.displayMetrics.density + 0.5f).toInt()
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }
        rootLayout.addView(textCallDuration, durationParams)
    }

    private suspend fun observeActiveCall() {
        val callInfoFlow = CallStore.shared.observerState.activeCall
        callInfoFlow.collect {
            updateView()
            updateCallDuration()
        }
    }

    private suspend fun observeSelfInfo() {
        val callStore = CallStore.shared
        val selfInfoStateFlow = callStore.observerState.selfInfo
        selfInfoStateFlow.collect {
            updateView()
            // The duration text is refreshed here, on attach, and whenever the active call
            // emits.
            updateCallDuration()
        }
    }

    private suspend fun observeSpeakerVolumes() {
        val callStore = CallStore.shared
        val speakerVolumesFlow = callStore.observerState.speakerVolumes
        speakerVolumesFlow.collect {
            updateView()
        }
    }

    private fun updateView() {
        val selfInfo = CallStore.shared.observerState.selfInfo.value.copy()
        logger.log(DEFAULT_FLAG, "updateView self status=${selfInfo.status}")

        // With no participant status there is nothing to show, so the existing view and label are
        // left as they were.
        if (selfInfo.status == CallParticipantStatus.None) {
            return
        }
        textCallDuration.visibility = if (selfInfo.status == CallParticipantStatus.Waiting) {
            GONE
        } else {
            VISIBLE
        }
        // Group mode applies when there is more than one invitee or a non-empty chat group id; the
        // one-to-one logic below is skipped.
        val allowedUserSize = CallStore.shared.observerState.activeCall.value.inviteeIds.size
        val roomId = CallInfoAccessor.getCallInfo(CallStore).chatGroupId
        if (allowedUserSize > 1 || roomId.isNotEmpty()) {
            val currentSelfInfo = CallStore.shared.observerState.selfInfo.value
            // On the first group render, self is shown until someone else speaks.
            if (displayedUserId.isEmpty()) {
                displayedUserId = currentSelfInfo.id
                showVideo()
            }
            // Switch to the first speaker whose volume is above the threshold
            val it = CallStore.shared.observerState.speakerVolumes.value.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val userId = entry.key
                val volume = entry.value
                if (volume.toInt() <= 10) {
                    continue
                }
                if (userId == displayedUserId) {
                    return
                }
                displayedUserId = userId
                showVideo()
                return
            }
            return
        }
        // One-to-one path: the remote side is worked out from the inviter and the first invitee.
        val currentSelfInfo = CallStore.shared.observerState.selfInfo.value
        val inviteeId = CallInfoAccessor.getCallInfo(CallStore).inviteeIds
        val mediaType = CallInfoAccessor.getCallInfo(CallStore).mediaType
        if (inviteeId.isEmpty()) {
            BarrageLog.log(logger, "inviteeIds is empty", "message", 2, "inviteeIds is empty")
            return
        }

        // The remote id defaults to the inviter, but when self is not the first invitee, self is
        // taken to be the inviter and the first invitee is remote. For example, inviter X with
        // invitees [Y]: self Y gives X, self X gives Y.
        var remoteId = CallInfoAccessor.getCallInfo(CallStore).inviterId
        val inviteeIdFirst = CallInfoAccessor.getCallInfo(CallStore).inviteeIds.first()
        if (currentSelfInfo.id != inviteeIdFirst) {
            remoteId = inviteeIdFirst
        }

        when {
            // An accepted call shows the remote side. While waiting, a video call shows self and
            // an audio call shows the remote side. Any other status leaves the display unchanged.
            currentSelfInfo.status == CallParticipantStatus.Accept -> {
                displayedUserId = remoteId
                showVideo()
            }
            currentSelfInfo.status == CallParticipantStatus.Waiting -> {
                displayedUserId = if (mediaType == CallMediaType.Video) {
                    currentSelfInfo.id
                } else {
                    remoteId
                }
                showVideo()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Renders from current state right away, because the collectors start asynchronously.
        updateView()
        updateCallDuration()
        // Collectors run on the main dispatcher because they touch views. supervisorScope keeps a
        // failing collector from cancelling its siblings.
        collectJob = CoroutineScope(Dispatchers.Main).launch {
            supervisorScope {
                launch {
                    observeSelfInfo()
                }
                launch {
                    observeActiveCall()
                }
                // Group mode is checked only once per attach, so speaker-volume collection is not
                // started or stopped by later call changes.
                val allowedUserSize = CallInfoAccessor.getCallInfo(CallStore).inviteeIds.size
                val roomId = CallInfoAccessor.getCallInfo(CallStore).chatGroupId
                if (allowedUserSize > 1 || roomId.isNotEmpty()) {
                    launch {
                        observeSpeakerVolumes()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Collectors are cancelled before teardown so that no emission rebuilds a view after it
        // has been cleared.
        collectJob?.cancel()
        clearVideoView()
    }

    /**
     * Each setter stores its map for future participant views and forwards it to the current one,
     * if any.
     */
    fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        this.networkQualityIcons = icons
        videoView?.setNetworkQualityIcons(icons)
    }

    fun setParticipantsAvatar(avatars: Map<String, String>) {
        this.participantAvatars = avatars
        videoView?.setParticipantsAvatar(avatars)
    }

    fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        this.volumeLevelIcons = icons
        videoView?.setVolumeLevelIcons(icons)
    }

    /**
     * Detaches the participant view from its parent, empties it, clears the container and drops
     * the reference, so the next showVideo builds a fresh view.
     */
    private fun clearVideoView() {
        videoView?.apply {
            (parent as? ViewGroup)?.removeView(this)
            removeAllViews()
        }
        videoContainer.removeAllViews()
        videoView = null
    }

    private fun showVideo() {
        logger.log(DEFAULT_FLAG, "show video, userId=$displayedUserId")
        // Returning early when the id is unchanged avoids rebuilding the view on every
        // speaker-volume emission that keeps the same speaker.
        if (displayedUserId == videoView?.getParticipantId()) {
            return
        }
        clearVideoView()
        videoView = CallParticipantView(context, displayedUserId).apply {
            // The avatar is 80dp, converted and rounded the same way as the label margin.
            val avatarSize = (80 * this@CallPipView.context.resources.displayMetrics.density + 0.5f).toInt()
            setAvatarLayout(true, avatarSize, avatarSize, 12f)
        }
        videoView?.setParticipantsAvatar(participantAvatars)
        videoView?.setNetworkQualityIcons(networkQualityIcons)
        videoView?.setVolumeLevelIcons(volumeLevelIcons)
        videoContainer.addView(videoView)
        // Sets the container visible each time a new participant view is added.
        videoContainer.visibility = VISIBLE
    }

    private fun updateCallDuration() {
        val selfInfo = CallStore.shared.observerState.selfInfo.value
        val duration = CallInfoAccessor.getCallInfo(CallStore).duration

        // The text is written only in the Accept state; in other states the label keeps its
        // previous text.
        if (selfInfo.status == CallParticipantStatus.Accept) {
            // Formats whole seconds as mm:ss, or hh:mm:ss once an hour is reached. For example,
            // 3725 gives second 5 and minute 62, which becomes hour 1 and minute 2, so "01:02:05";
            // 125 gives "02:05"; and 42 gives "00:42". Hours of 100 or more print all their
            // digits.
            val second = duration.toInt() % 60
            var minute = duration.toInt() / 60
            val text = if (minute > 0) {
                val hour = minute / 60
                minute %= 60
                if (hour > 0) {
                    "${if (hour < 10) "0$hour" else hour.toString()}:${if (minute < 10) "0$minute" else minute.toString()}:${if (second < 10) "0$second" else second.toString()}"
                } else {
                    "${if (minute < 10) "0$minute" else minute.toString()}:${if (second < 10) "0$second" else second.toString()}"
                }
            } else {
                "00:${if (second < 10) "0$second" else second.toString()}"
            }
            textCallDuration.text = text
        }
    }
}
