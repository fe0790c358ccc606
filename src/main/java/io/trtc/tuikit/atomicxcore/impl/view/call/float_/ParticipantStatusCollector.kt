/*
 * Reacts to status updates for a participant in the float window. On acceptance it resizes the
 * self avatar to 80 dp, and for video calls it switches from the avatar to the small video view.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import android.view.View.GONE
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.view.CallInfoAccessor
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantStatusCollector(private val owner: FloatCallView) : FlowCollector<CallParticipantInfo> {
    override suspend fun emit(value: CallParticipantInfo) {
        if (value.status == CallParticipantStatus.Accept) {
            owner.selfView?.setAvatarLayout(true, owner.dpToPx(80f), owner.dpToPx(80f), 12f)
        }
        // Audio calls stop after the avatar resize and skip the video switch below.
        if (CallInfoAccessor.getCallInfo(CallStore).mediaType == CallMediaType.Audio) return
        // The switch runs only while the small container is GONE. It hides the avatar, shows and
        // resizes the small video, swaps the views, then hides the background image.
        if (value.status == CallParticipantStatus.Accept && owner.smallVideoContainer.visibility == GONE) {
            owner.setAvatarVisible(false)
            owner.showSmallVideo()
            owner.resizeSmallContainer()
            owner.swapVideoViews()
            owner.imageBackground.visibility = GONE
        }
    }
}
