/*
 * Hosts one call layout view that fills this ConstraintLayout. The first view is chosen from the
 * current call's invitee count, and setLayoutTemplate can swap it later. The setters store
 * avatars, icons and the waiting animation in fields and push them to any child views that exist.
 * setLayoutTemplate replays the stored values into the new view, so settings made before a switch
 * carry over. Construction also logs the call info and gives device focus to the call.
 */
package io.trtc.tuikit.atomicxcore.api.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import io.trtc.tuikit.atomicxcore.impl.view.call.float_.FloatCallView
import io.trtc.tuikit.atomicxcore.impl.view.call.grid.GridCallView
import io.trtc.tuikit.atomicxcore.impl.view.call.pip.CallPipView

class CallCoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    internal val logger: Logger2 = LoggerFactory.getLogger(
        "CallCoreView",
        "file",
        "AtomicXCore-Call",
        "CallCoreView"
    )
    /**
     * Each reference is set when its layout is created and is kept after removeAllViews, so
     * setters still reach an earlier instance.
     */
    internal var callFloatView: FloatCallView? = null
    internal var callGridView: GridCallView? = null
    internal var callPipView: CallPipView? = null
    /**
     * Last values given to the setters, kept so setLayoutTemplate can apply them to a newly built
     * view.
     */
    internal var avatarsPath: Map<String, String> = emptyMap()
    internal var waitingAnimationPath: String = ""
    internal var volumeLevelIconPath: Map<VolumeLevel, String> = emptyMap()
    internal var networkQualityIconPath: Map<NetworkQuality, String> = emptyMap()

    init {
        // Reads the current call from CallStore once; the layout choice below depends on its
        // invitee list.
        val callInfo = CallInfoAccessor.getCallInfo(CallStore)
        logger.info("init callCoreView: inviterId=${callInfo.inviterId}, inviteeIds=${callInfo.inviteeIds}, mediaType=${callInfo.mediaType}")
        // Claims device focus for the call as soon as the view is built.
        DeviceStore.shared().setFocus(DeviceFocusOwner.CALL)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // More than one invitee picks the grid, and one or zero picks the float view; two invitees
        // give GridCallView.
        if (callInfo.inviteeIds.size > 1) {
            callGridView = GridCallView(context)
            addView(callGridView, layoutParams)
        } else {
            callFloatView = FloatCallView(context)
            addView(callFloatView, layoutParams)
        }
    }

    fun setLayoutTemplate(template: CallLayoutTemplate) {
        logger.info("setLayoutTemplate layout=$template")
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        val callInfo = CallInfoAccessor.getCallInfo(CallStore)
        // The check runs before removeAllViews, so a rejected Float request leaves the current
        // view on screen.
        if (template == CallLayoutTemplate.Float && callInfo.inviteeIds.size > 1) {
            logger.error("setLayoutTemplate fail. The Float layout type only supports a single invited participant.")
            return
        }
        // Clears the old child first so only one layout is shown at a time.
        removeAllViews()
        // Float takes only avatars, Grid takes everything stored, and Pip takes everything except
        // the waiting animation.
        when (template) {
            CallLayoutTemplate.Float -> {
                callFloatView = FloatCallView(context)
                callFloatView?.setParticipantsAvatar(avatarsPath)
                addView(callFloatView, layoutParams)
            }

            CallLayoutTemplate.Grid -> {
                callGridView = GridCallView(context)
                callGridView?.setWaitingAnimation(waitingAnimationPath)
                callGridView?.setParticipantsAvatar(avatarsPath)
                callGridView?.setVolumeLevelIcons(volumeLevelIconPath)
                callGridView?.setNetworkQualityIcons(networkQualityIconPath)
                addView(callGridView, layoutParams)
            }

            CallLayoutTemplate.Pip -> {
                callPipView = CallPipView(context)
                callPipView?.setParticipantsAvatar(avatarsPath)
                callPipView?.setVolumeLevelIcons(volumeLevelIconPath)
                callPipView?.setNetworkQualityIcons(networkQualityIconPath)
                addView(callPipView, layoutParams)
            }
        }
    }

    /**
     * Stored for later template switches; the float view is not given these icons.
     */
    fun setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
        networkQualityIconPath = icons
        callPipView?.setNetworkQualityIcons(icons)
        callGridView?.setNetworkQualityIcons(icons)
    }

    /**
     * Avatars go to all three views, since every template shows them.
     */
    fun setParticipantAvatars(avatars: Map<String, String>) {
        avatarsPath = avatars
        callFloatView?.setParticipantsAvatar(avatars)
        callGridView?.setParticipantsAvatar(avatars)
        callPipView?.setParticipantsAvatar(avatars)
    }

    fun setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
        volumeLevelIconPath = icons
        callPipView?.setVolumeLevelIcons(icons)
        callGridView?.setVolumeLevelIcons(icons)
    }

    /**
     * Only the grid view takes the waiting animation.
     */
    fun setWaitingAnimation(path: String) {
        waitingAnimationPath = path
        callGridView?.setWaitingAnimation(path)
    }
}
