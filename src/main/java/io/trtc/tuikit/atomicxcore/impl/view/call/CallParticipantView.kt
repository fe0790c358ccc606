/*
 * Draws one call participant as a stack of views inside a full-size ConstraintLayout: background,
 * video, avatar, waiting animation, name, audio icon and network icon. On attach it binds the
 * video view to the call engine, as the local view when the participant is the logged-in user and
 * as a remote view otherwise. It also requests the participant's friend info and starts
 * main-thread coroutines that collect device and call state flows. The public setters and the
 * refresh methods decide each layer's visibility from participantInfo, avatarVisible and the icon
 * maps. Detaching cancels all the collectors.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.BridgeListener
import com.tencent.cloud.tuikit.engine.impl.call.TUICallEngineJni
import com.tencent.imsdk.v2.V2TIMManager
import app.engine.BaseCallEngine
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.api.view.VolumeLevel
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import app.room.LiveVideoView
import widget.RoundImageView

class CallParticipantView(context: Context, participantId: String) : FrameLayout(context) {
    internal val logger = LoggerFactory.getLogger("CallParticipantView", "file", "AtomicXCore-Call", "CallParticipantView")
    private val appContext = context.applicationContext
    internal val imageLoader = ImageLoader2(context)
    /**
     * The id is fixed at construction and is what getParticipantId returns. The other fields start
     * at their defaults and are filled by the setters and by the self-view setup in
     * onAttachedToWindow.
     */
    internal val participantInfo = CallParticipantInfo().apply { id = participantId }
    /**
     * Cleared by setAvatarLayout(false). While false, the avatar stays hidden even when the camera
     * is off.
     */
    private var avatarVisible = true
    /**
     * Empty until setWaitingAnimation is called. refreshViewState hands it to the image loader
     * whenever a remote participant is Waiting.
     */
    private var waitingAnimationPath = ""
    /**
     * Read by updateAudioInputIcon. A level with no entry hides the audio icon instead of failing.
     */
    private var volumeLevelIcons = mapOf<VolumeLevel, String>()
    internal var networkQualityIcons = mapOf<NetworkQuality, String>()
    
    /**
     * Views are added to the container in declaration order, so each later view draws above the
     * earlier ones. The bottom row of labels therefore sits on top of the video and the avatar.
     */
    private val backgroundImage: ImageView
    private val videoView: LiveVideoView
    private val avatarView: RoundImageView
    private val waitingImage: ImageView
    internal val nameText: TextView
    private val audioInputImage: ImageView
    internal val networkQualityImage: ImageView
    
    /**
     * Parent of the six collector coroutines. A new one is created on every attach and cancelled
     * on every detach.
     */
    private var launchJob: Job? = null

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, plus 0.5 is 28.0, which
     * truncates to 28.
     */
    private fun dpToPx(dp: Float): Int {
        val density = appContext.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    init {
        logger.log(0, "init view, participantId=${participantInfo.id}")
        
        val container = ConstraintLayout(appContext)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Every layer starts GONE. refreshViewState, updateBackground and updateAudioInputIcon
        // decide which layers become visible.
        backgroundImage = ImageView(appContext).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        container.addView(backgroundImage, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))

        videoView = LiveVideoView(appContext).apply {
            visibility = View.GONE
        }
        container.addView(videoView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))

        avatarView = RoundImageView(appContext).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.GONE
        }
        // The avatar starts at full size. setAvatarLayout later replaces its width and height, and
        // these four parent constraints keep it centered.
        container.addView(avatarView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        waitingImage = ImageView(appContext).apply {
            visibility = View.GONE
        }
        // A fixed 64dp square centered over the video and the avatar.
        container.addView(waitingImage, ConstraintLayout.LayoutParams(dpToPx(64f), dpToPx(64f)).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        nameText = TextView(appContext).apply {
            // Generated ids let audioInputImage chain to the end of nameText, and
            // networkQualityImage chain to the end of audioInputImage.
            id = View.generateViewId()
            visibility = View.GONE
            setBackgroundColor(0)
            // Kept to a single line ending in an ellipsis, so a long name grows to the right
            // without wrapping over the video.
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(0xffffffff.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        // Anchored to the bottom-left corner. The two 24dp icons line up to its right with 4dp
        // gaps.
        container.addView(nameText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(10f)
            bottomMargin = dpToPx(8f)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        audioInputImage = ImageView(appContext).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
        container.addView(audioInputImage, ConstraintLayout.LayoutParams(dpToPx(24f), dpToPx(24f)).apply {
            marginStart = dpToPx(4f)
            bottomMargin = dpToPx(8f)
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = nameText.id
        })

        networkQualityImage = ImageView(appContext).apply {
            visibility = View.GONE
        }
        container.addView(networkQualityImage, ConstraintLayout.LayoutParams(dpToPx(24f), dpToPx(24f)).apply {
            marginStart = dpToPx(4f)
            bottomMargin = dpToPx(8f)
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = audioInputImage.id
        })
    }

    // Each observer collects its state flow until launchJob is cancelled.
    internal suspend fun observeCameraStatus() {
        // A new collector wrapping this view is created each time the view attaches.
        DeviceStore.shared().deviceState.cameraStatus.collect(CameraStatusCollector(this))
    }

    internal suspend fun observeMicrophoneStatus() {
        DeviceStore.shared().deviceState.microphoneStatus.collect(MicrophoneStatusCollector(this))
    }

    internal suspend fun observeNetworkQualities() {
        CallStore.shared.observerState.networkQualities.collect(NetworkQualityCollector(this))
    }

    internal suspend fun observeParticipants() {
        CallStore.shared.observerState.allParticipants.collect(ParticipantInfoCollector(this))
    }

    internal suspend fun observeSelfInfo() {
        CallStore.shared.observerState.selfInfo.collect(SelfInfoCollector(this))
    }

    internal suspend fun observeSpeakerVolumes() {
        CallStore.shared.observerState.speakerVolumes.collect(SpeakerVolumeCollector(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read once per attach. An empty id is logged as an invalid login, and no local or remote
        // view is bound. Friend info and the observers below still start.
        val selfId = CallStore.shared.observerState.selfInfo.value.id
        if (selfId.isEmpty()) {
            BarrageLog.log(logger, "Invalid login userId", "message", 2, "Invalid login userId")
        } else if (selfId == participantInfo.id) {
            try {
                // Sends the JSON string {"api":"setLocalView","params":{"videoView":...}}. A
                // JSONException is only logged, and the device flags below are still seeded.
                BaseCallEngine.getInstance(appContext).callExperimentalAPI(JSONObject().apply {
                    put("api", "setLocalView")
                    put("params", JSONObject().apply {
                        put("videoView", TUICallEngineJni.a(videoView))
                    })
                }.toString())
            } catch (e: JSONException) {
                logger.log(2, "setLocalView fail, e=${e.message}")
            }
            
            // Seeds the self participant's flags from the current device state, so the first
            // refresh is already correct before any flow emits.
            participantInfo.isCameraOpened = DeviceStore.shared().deviceState.cameraStatus.value == DeviceStatus.ON
            participantInfo.isMicrophoneOpened = DeviceStore.shared().deviceState.microphoneStatus.value == DeviceStatus.ON
            logger.log(0, "isCameraOpened = ${participantInfo.isCameraOpened}")
            refreshViewState()
        } else {
            // A remote participant's video is started on the engine's handler with the participant
            // id and the video view. A CallPlayerListener built on this view receives the result.
            BaseCallEngine.getInstance(appContext).callOnHandler("startRemoteView", arrayListOf(participantInfo.id, TUICallEngineJni.a(videoView)), BridgeListener(
                1,
                CallPlayerListener(this)
            ))
        }

        // The friend info lookup returns through FriendInfoCallback, which is given a shared
        // nickname holder and this view.
        val nickNameRef = Ref.ObjectRef<String?>()
        val participantIds = arrayListOf(participantInfo.id)
        val callback = FriendInfoCallback(nickNameRef, this)
        V2TIMManager.getFriendshipManager().getFriendsInfo(participantIds, callback)
        // Each child must be its own launch. Collecting a state flow suspends until it is
        // cancelled, so six calls in sequence would never get past the first.
        launchJob = CoroutineScope(Dispatchers.Main).launch {
            launch { observeCameraStatus() }
            launch { observeMicrophoneStatus() }
            launch { observeNetworkQualities() }
            launch { observeParticipants() }
            launch { observeSelfInfo() }
            launch { observeSpeakerVolumes() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the parent job stops all six collectors. A later attach starts a fresh set.
        launchJob?.cancel()
    }

    fun setParticipantsAvatar(avatars: Map<String, String>) {
        // A participant missing from the map gets an empty URL. That leaves the avatar image
        // unchanged and makes updateBackground apply the color filter instead of an avatar
        // background.
        participantInfo.avatarUrl = avatars[participantInfo.id] ?: ""
        updateAvatarVisibility()
        updateBackground()
    }

    fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        networkQualityIcons = icons
    }

    /**
     * Only stored here. The new icons appear on the next updateAudioInputIcon call.
     */
    fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        volumeLevelIcons = icons
    }

    fun setWaitingAnimation(path: String) {
        waitingAnimationPath = path
    }

    /**
     * Thresholds are strict greater-than: 76 gives Peak, 60 gives High, 26 gives Medium, 11 gives
     * Low, and 10 or below hides the icon. A muted self participant always shows the Mute icon,
     * whatever the volume.
     */
    internal fun updateAudioInputIcon(volume: Int) {
        val selfInfo = CallStore.shared.observerState.selfInfo.value.copy()
        // Only the self participant can take this branch. A remote participant with a closed
        // microphone still falls through to the volume levels.
        if (!participantInfo.isMicrophoneOpened && participantInfo.id == selfInfo.id) {
            val muteIcon = volumeLevelIcons[VolumeLevel.Mute]
            if (muteIcon != null) {
                imageLoader.showImage(audioInputImage, muteIcon)
                audioInputImage.visibility = View.VISIBLE
            } else {
                audioInputImage.visibility = View.GONE
            }
        } else if (volume > 10) {
            val level = when {
                volume > 75 -> VolumeLevel.Peak
                volume > 50 -> VolumeLevel.High
                volume > 25 -> VolumeLevel.Medium
                else -> VolumeLevel.Low
            }
            val icon = volumeLevelIcons[level]
            // An empty icon string hides the view, just as a missing map entry does.
            if (icon != null && icon.isNotEmpty()) {
                imageLoader.showImage(audioInputImage, icon)
                audioInputImage.visibility = View.VISIBLE
            } else {
                audioInputImage.visibility = View.GONE
            }
        } else {
            audioInputImage.visibility = View.GONE
        }
    }

    private fun updateAvatarVisibility() {
        // The avatar shows only when the camera is off and avatarVisible is true. An empty URL
        // keeps whatever image was loaded before.
        if (participantInfo.isCameraOpened || !avatarVisible) {
             avatarView.visibility = View.GONE
        } else {
            if (participantInfo.avatarUrl.isNotEmpty()) {
                imageLoader.showImage(avatarView, participantInfo.avatarUrl)
            }
            avatarView.visibility = View.VISIBLE
        }
    }

    internal fun refreshViewState() {
        // The video layer simply follows isCameraOpened. The avatar and the background are then
        // derived from the same flag.
        if (participantInfo.isCameraOpened) {
            videoView.visibility = View.VISIBLE
        } else {
            videoView.visibility = View.GONE
        }
        updateAvatarVisibility()
        updateBackground()
        
        // The waiting image is touched only for remote participants, so this method never shows or
        // hides it on the self view.
        if (CallStore.shared.observerState.selfInfo.value.id != participantInfo.id) {
            if (participantInfo.status == CallParticipantStatus.Waiting) {
                imageLoader.showImage(waitingImage, waitingAnimationPath)
                waitingImage.visibility = View.VISIBLE
            } else {
                waitingImage.visibility = View.GONE
            }
        }
    }

    private fun updateBackground() {
        // With the camera on, the background is hidden under the video. With it off, a non-empty
        // avatar URL is passed to showAvatarBackground with 25. Otherwise a color filter is set
        // instead.
        if (participantInfo.isCameraOpened) {
            backgroundImage.visibility = View.GONE
        } else {
            backgroundImage.visibility = View.VISIBLE
            if (participantInfo.avatarUrl.isNotEmpty()) {
                imageLoader.showAvatarBackground(backgroundImage, participantInfo.avatarUrl, 25)
            } else {
                backgroundImage.setColorFilter(-2145245650)
            }
        }
    }

    fun setAvatarLayout(show: Boolean, width: Int, height: Int, radius: Float) {
        avatarVisible = show
        val layoutParams = avatarView.layoutParams
        // Width and height are applied as raw pixel values, and the radius goes to setRound.
        layoutParams?.width = width
        layoutParams?.height = height
        avatarView.setRound(radius)
        // Assigning the params back is what requests a relayout at the new size.
        // updateAvatarVisibility then applies the show flag.
        avatarView.layoutParams = layoutParams
        updateAvatarVisibility()
    }

    fun getParticipantId(): String = participantInfo.id

    internal fun selfId(): String = CallStore.shared.observerState.selfInfo.value.id
}
