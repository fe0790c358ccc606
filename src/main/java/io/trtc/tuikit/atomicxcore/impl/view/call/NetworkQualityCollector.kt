/*
 * Receives maps from user id to network quality and updates one participant's quality icon: a map
 * without this participant leaves the icon unchanged, a quality with no icon path or an empty one
 * hides the image, and otherwise the path is loaded through the view's imageLoader and the image
 * is made visible.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.view.View
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import kotlinx.coroutines.flow.FlowCollector

// 为网络质量使用者实现的接口
    class NetworkQualityCollector(
        private val callView: CallParticipantView,
    ) : FlowCollector<Map<String, NetworkQuality>> {
        override suspend fun emit(value: Map<String, NetworkQuality>) {
            val qualityObj = value[callView.participantInfo.id]
            if (qualityObj == null) {
                return
            }
            val icon = callView.networkQualityIcons[qualityObj]
            if (icon == null || icon.isEmpty()) {
                callView.networkQualityImage.visibility = View.GONE
            } else {
                callView.imageLoader.showImage(callView.networkQualityImage, icon)
                callView.networkQualityImage.visibility = View.VISIBLE
            }
        }
    }
