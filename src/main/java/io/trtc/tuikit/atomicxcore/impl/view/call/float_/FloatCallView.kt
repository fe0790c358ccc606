/*
 * Draws the floating window of a call between the local user and one remote user. The window
 * stacks two video slots, a tinted background image, and a remote avatar with a name label inside
 * one ConstraintLayout. On attach it builds one CallParticipantView for the local user and one for
 * the remote user, places them by media type and local status, and starts coroutines that watch
 * the local participant info and camera status in CallStore and DeviceStore. Each update reruns
 * the same visibility rules and refreshBackground, which read current store values rather than the
 * emitted item. Tapping the small slot swaps the two views once the call is accepted, and detach
 * cancels the watchers and empties every container.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.view.CallInfoAccessor
import io.trtc.tuikit.atomicxcore.impl.view.call.CallParticipantView
import io.trtc.tuikit.atomicxcore.impl.view.call.ImageLoader2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.RoundImageView

internal class FloatCallView(context: Context) : ConstraintLayout(context) {

    internal val appContext = context.applicationContext
    /**
     * Avatar strings keyed by participant id. The copy kept here is handed to the participant
     * views created on the next attach, so a map set before attach is not lost.
     */
    internal var participantsAvatar: Map<String, String> = emptyMap()
    /**
     * Both participant views stay null until onAttachedToWindow, and each attach builds fresh
     * ones. Every use therefore goes through a safe call.
     */
    internal var selfView: CallParticipantView? = null
    /**
     * Holds the remote user, who is the inviter only when the local user is the first invitee.
     */
    internal var inviterView: CallParticipantView? = null
    internal val isRtl = (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
    internal val avatarLoader = ImageLoader2(context)

    internal lateinit var bigVideoContainer: FrameLayout
    internal lateinit var smallVideoContainer: FrameLayout
    internal lateinit var imageAvatar: RoundImageView
    internal lateinit var textUserName: TextView
    internal lateinit var imageBackground: ImageView

    /**
     * False means the local view is in the big slot and the remote view is in the small one. Each
     * accepted tap in swapVideoViews flips it.
     */
    internal var isSwapped = false

    internal var updateJob: Job? = null

    init { initViews() }

    internal fun initViews() {
        setBackgroundColor(Color.TRANSPARENT)

        // Children draw in the order they are added, so the background, avatar and name added
        // below sit above both video containers.
        bigVideoContainer = FrameLayout(appContext).apply { visibility = GONE }
        addView(bigVideoContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        smallVideoContainer = FrameLayout(appContext).apply {
            visibility = GONE
            setOnClickListener { swapVideoViews() }
        }
        // Fixed 120×180 dp box pinned to the top end. marginEnd follows layout direction, so in
        // RTL the 20 dp gap moves to the left edge.
        addView(
            smallVideoContainer,
            LayoutParams(dpToPx(120f), dpToPx(180f)).apply {
                topMargin = dpToPx(100f)
                marginEnd = dpToPx(20f)
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )

        imageBackground = ImageView(appContext).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = GONE
        }
        // Added after both video containers, so when visible it covers them. That is why
        // refreshBackground hides it during video.
        addView(imageBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val guideline = Guideline(appContext).apply {
            // A generated id is required because the avatar's topToTop constraint refers to this
            // guideline.
            id = generateViewId()
        }
        addView(guideline, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { orientation = LayoutParams.HORIZONTAL })
        // Places the guideline at 30% of the parent height, for example 240 px in an 800 px tall
        // window. The avatar's top edge sits there.
        guideline.setGuidelinePercent(0.30f)

        val avatarSize = dpToPx(100f)
        val avatarCornerRadius = dpToPx(12f)
        imageAvatar = RoundImageView(appContext).apply {
            id = View.generateViewId()
            visibility = View.GONE
            setRound(avatarCornerRadius.toFloat())
        }
        // Avatar starts at the guideline, centred horizontally
        addView(
            imageAvatar,
            LayoutParams(avatarSize, avatarSize).apply {
                bottomMargin = avatarCornerRadius
                topToTop = guideline.id
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )

        textUserName = TextView(appContext).apply {
            visibility = View.GONE
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(0xFFFFFFFF.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        addView(
            textUserName,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Constrains the name directly under the avatar, which is why the avatar got a
                // generated id.
                topToBottom = imageAvatar.id
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val selfUserId = CallStore.shared.observerState.selfInfo.value.id
        // The remote party is the first invitee, or the inviter when we are that invitee
        var remoteUserId = CallInfoAccessor.getCallInfo(CallStore).inviterId
        // List.first() throws NoSuchElementException, so the call info must list at least one
        // invitee before this view is attached.
        val firstInviteeId = CallInfoAccessor.getCallInfo(CallStore).inviteeIds.first()
        if (selfUserId != firstInviteeId) {
            remoteUserId = firstInviteeId
        }
        // The boolean and sizes passed to setAvatarLayout differ only in the flag between the
        // local and remote views.
        selfView = CallParticipantView(appContext, selfUserId).apply {
            setAvatarLayout(false, dpToPx(80f), dpToPx(80f), 12f)
        }
        selfView?.setParticipantsAvatar(participantsAvatar)
        inviterView = CallParticipantView(appContext, remoteUserId).apply {
            setAvatarLayout(true, dpToPx(80f), dpToPx(80f), 12f)
        }
        inviterView?.setParticipantsAvatar(participantsAvatar)
        isSwapped = false

        val mediaType = CallInfoAccessor.getCallInfo(CallStore).mediaType
        val status = CallStore.shared.observerState.selfInfo.value.status
        when (mediaType) {
            CallMediaType.Video -> {
                selfView?.detachFromParent()
                bigVideoContainer.removeAllViews()
                bigVideoContainer.addView(selfView)
                // The touch gesture on the small slot is installed only for video calls. Audio
                // calls keep both slots hidden.
                attachSwapGesture(smallVideoContainer)
                bigVideoContainer.visibility = VISIBLE
                // Once accepted, the remote view goes into the small slot over the local full-size
                // view. Before that, only the local preview shows behind the remote avatar.
                when (status) {
                    CallParticipantStatus.Accept -> {
                        setAvatarVisible(false)
                        smallVideoContainer.visibility = VISIBLE
                        showSmallVideo()
                    }
                    else -> {
                        setAvatarVisible(true)
                        smallVideoContainer.visibility = GONE
                    }
                }
            }
            CallMediaType.Audio -> {
                setAvatarVisible(true)
                bigVideoContainer.visibility = GONE
                smallVideoContainer.visibility = GONE
            }
            else -> {
            }
        }
        refreshBackground()

        // All three collectors are children of one job on the main thread, so the single cancel in
        // onDetachedFromWindow stops every one of them.
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            launch { collectParticipants() }
            launch { collectSelfInfo() }
            launch { collectCameraStatus() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateJob?.cancel()
        // Clearing the participant views and both containers releases every child, and the next
        // attach creates new participant views.
        inviterView?.let {
            it.detachFromParent()
            it.removeAllViews()
        }
        selfView?.let {
            it.detachFromParent()
            it.removeAllViews()
        }
        bigVideoContainer.removeAllViews()
        smallVideoContainer.removeAllViews()
    }


    fun setParticipantsAvatar(avatars: Map<String, String>) {
        // May run before attach, while both participant views are still null. The map is then
        // applied when they are created.
        participantsAvatar = avatars
        inviterView?.setParticipantsAvatar(avatars)
        selfView?.setParticipantsAvatar(avatars)
        refreshBackground()
        val status = CallStore.shared.observerState.selfInfo.value.status
        val mediaType = CallInfoAccessor.getCallInfo(CallStore).mediaType
        // Shows the avatar while waiting or in an accepted audio call. An accepted video call
        // leaves the avatar's visibility unchanged.
        when (status) {
            CallParticipantStatus.Accept -> if (mediaType == CallMediaType.Audio) {
                setAvatarVisible(true)
            }
            CallParticipantStatus.Waiting -> setAvatarVisible(true)
            else -> {
            }
        }
    }

    internal fun refreshBackground() {
        val localStatus = CallStore.shared.observerState.selfInfo.value.status
        // True when the camera is OFF, despite the name.
        val cameraStatus = DeviceStore.shared().deviceState.cameraStatus.value == DeviceStatus.OFF
        when (CallInfoAccessor.getCallInfo(CallStore).mediaType) {
            // For video, the background shows only while the local user is still Waiting with the
            // camera off. For example, Waiting with the camera ON gives GONE so the local preview
            // shows. Every other media type always shows it.
            CallMediaType.Video -> imageBackground.visibility = when {
                localStatus != CallParticipantStatus.Waiting -> GONE
                !cameraStatus -> GONE
                else -> VISIBLE
            }
            else -> imageBackground.visibility = VISIBLE
        }
        // The background image comes from the remote participant's avatar and is skipped when the
        // map has no entry for that id.
        participantsAvatar[inviterView?.getParticipantId()]?.let {
            avatarLoader.showAvatarBackground(imageBackground,it,25)
        }
        // Semi-transparent dark tint over the blurred avatar
        imageBackground.setColorFilter(0x8022262E.toInt())
    }


    internal fun showSmallVideo() {
        resizeSmallContainer()
        // A view can have only one parent, and addView on a view that still has one throws
        // IllegalStateException. Every move therefore detaches first.
        inviterView?.detachFromParent()
        smallVideoContainer.removeAllViews()
        smallVideoContainer.addView(inviterView)
        smallVideoContainer.visibility = VISIBLE
        if (isSwapped) {
            selfView?.detachFromParent()
            bigVideoContainer.removeAllViews()
            bigVideoContainer.addView(selfView)
            isSwapped = false
        }
    }

    internal fun swapVideoViews() {
        val status = CallStore.shared.observerState.selfInfo.value.status
        // Swapping is ignored until the local user has accepted, so taps during ringing do
        // nothing.
        if (status != CallParticipantStatus.Accept) return
        selfView?.detachFromParent()
        inviterView?.detachFromParent()
        smallVideoContainer.removeAllViews()
        bigVideoContainer.removeAllViews()
        resizeSmallContainer()
        // With isSwapped false, the local view moves to the small slot and the remote view to the
        // big one. The next tap reverses this.
        if (isSwapped) {
            smallVideoContainer.addView(inviterView)
            bigVideoContainer.addView(selfView)
        } else {
            smallVideoContainer.addView(selfView)
            bigVideoContainer.addView(inviterView)
        }
        isSwapped = !isSwapped
    }

    internal fun resizeSmallContainer() {
        // Resets the small slot to the 120×180 dp it was created with before a participant view is
        // put into it.
        smallVideoContainer.layoutParams = smallVideoContainer.layoutParams?.apply {
            width = dpToPx(120f)
            height = dpToPx(180f)
        }
    }

    internal fun attachSwapGesture(layout: FrameLayout) {
        val detector = GestureDetector(appContext, FloatDragListener(layout, this))
        // Touch events on the small slot go to the gesture detector first. When the listener
        // returns true, the view's own click handling does not see that event.
        layout.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    internal suspend fun collectParticipants() {
        CallStore.shared.observerState.allParticipants.collect {
        }
    }

    internal suspend fun collectSelfInfo() {
        CallStore.shared.observerState.selfInfo.collect {
            // The background is recomputed first, then the slot and avatar layout is chosen from
            // the current local status and media type.
            refreshBackground()
            val localStatus = CallStore.shared.observerState.selfInfo.value.status
            val mediaType = CallInfoAccessor.getCallInfo(CallStore).mediaType
            when (localStatus) {
                CallParticipantStatus.Accept -> when (mediaType) {
                    CallMediaType.Video -> {
                        setAvatarVisible(false)
                        smallVideoContainer.visibility = VISIBLE
                        showSmallVideo()
                    }
                    CallMediaType.Audio -> {
                        setAvatarVisible(true)
                        smallVideoContainer.visibility = GONE
                    }
                    else -> {
                    }
                }
                CallParticipantStatus.Waiting -> {
                    smallVideoContainer.visibility = GONE
                    setAvatarVisible(true)
                }
                else -> {
                    // Any status other than Accept or Waiting hides both the avatar and the small
                    // slot.
                    setAvatarVisible(false)
                    smallVideoContainer.visibility = GONE
                }
            }
        }
    }

    internal suspend fun collectCameraStatus() {
        DeviceStore.shared().deviceState.cameraStatus.collect { status ->
            val localStatus = CallStore.shared.observerState.selfInfo.value.status
            val cameraOff = status == DeviceStatus.OFF
            val mediaType = CallInfoAccessor.getCallInfo(CallStore).mediaType
            // Slot visibility changes only in video calls, but the background is refreshed for
            // every camera change.
            if (mediaType == CallMediaType.Video) {
                when (localStatus) {
                    CallParticipantStatus.Accept -> when {
                        // With the camera off in an accepted call, the big slot is hidden and the
                        // remote view is shown in the small slot.
                        cameraOff -> {
                            bigVideoContainer.visibility = GONE
                            smallVideoContainer.visibility = VISIBLE
                            showSmallVideo()
                        }
                        else -> {
                            smallVideoContainer.visibility = GONE
                            bigVideoContainer.visibility = VISIBLE
                        }
                    }
                    CallParticipantStatus.Waiting -> {
                        smallVideoContainer.visibility = GONE
                        // While waiting, the big slot with the local preview follows the camera:
                        // shown when on, hidden when off.
                        bigVideoContainer.visibility = if (cameraOff) GONE else VISIBLE
                    }
                    else -> {
                        smallVideoContainer.visibility = GONE
                        bigVideoContainer.visibility = GONE
                    }
                }
            }
            refreshBackground()
        }
    }

    /**
     * Rounds half up for positive values. For example, 120 dp at density 2.75 gives 330 + 0.5,
     * which truncates to 330 px.
     */
    internal fun dpToPx(dp: Float): Int = (dp * appContext.resources.displayMetrics.density + 0.5f).toInt()

    internal fun setAvatarVisible(visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        imageAvatar.visibility = visibility
        textUserName.visibility = visibility
        // Avatar and name always share one visibility. The image loads only when showing and the
        // remote participant has an avatar entry.
        val avatar = participantsAvatar[inviterView?.getParticipantId()]
        if (visible && avatar != null) avatarLoader.showImage(imageAvatar, avatar)
    }

    internal fun View.detachFromParent() {
        // Only a ViewGroup can be a parent here, and removing the view lets it be added to another
        // container.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
