/*
 * Turns guest-application outcomes received through GuestListener into connection-observer
 * callbacks, and on acceptance may first start the local camera and microphone. The host supplies
 * a logger, the deprecatedRef reference whose auto-open flags decide the device steps, and the
 * loop over observers. Accepted and rejected outcomes carry the guest, converted by
 * UserInfoConverter, while a timeout carries an empty LiveUserInfo.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.NoResponseReason
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine

internal class GuestEventListener(private val host: LiveCoreViewObserverHub) : GuestListener() {
    override fun onGuestApplicationResponded(isAccept: Boolean, guestUser: LiveUserInfo) {
        if (isAccept) {
            // If deprecatedRef holds nothing, the logged flag reads as null.
            host.logger.log(0, "onUserConnectionAccepted:${host.deprecatedRef.get()?.coGuestAutoOpenCamera}")
            // The current facing is read from the shared DeviceStore, so the camera restarts with
            // whatever facing the device state holds now.
            val isFrontCamera: Boolean = DeviceStore.shared().deviceState.isFrontCamera.value
            // Each step reads deprecatedRef again. A null result makes the comparison with true
            // fail, so neither device is started.
            if (host.deprecatedRef.get()?.coGuestAutoOpenCamera == true) {
                host.deprecatedRef.get()?.startCamera(isFrontCamera, null)
            }
            if (host.deprecatedRef.get()?.coGuestAutoOpenMicrophone == true) {
                host.deprecatedRef.get()?.startMicrophone(null)
            }
            // The device start calls pass a null callback, so observers are told of the acceptance
            // without waiting for the devices to open.
            host.forEachConnectionObserver { observer ->
                notifyConnectionAccepted(
                    guestUser,
                    observer
                )
            }
        } else {
            host.logger.log(0, "onGuestApplicationResponded => onUserConnectionRejected")
            host.forEachConnectionObserver { observer ->
                notifyConnectionRejected(
                    guestUser,
                    observer
                )
            }
        }
    }

    override fun onGuestApplicationNoResponse(reason: NoResponseReason) {
        // Only the TIMEOUT reason produces a callback. Any other reason ends here with no log and
        // no notice.
        if (reason == NoResponseReason.TIMEOUT) {
            host.logger.log(0, "onGuestApplicationNoResponse => onUserConnectionTimeout")
            host.forEachConnectionObserver { observer ->
                notifyEmpty(
                    observer
                )
            }
        }
    }

    companion object {
        private fun notifyConnectionAccepted(
            guestUser: LiveUserInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onUserConnectionAccepted(UserInfoConverter.toUserInfo(guestUser))
        }

        private fun notifyConnectionRejected(
            guestUser: LiveUserInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onUserConnectionRejected(UserInfoConverter.toUserInfo(guestUser))
        }

        private fun notifyEmpty(
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            // No guest is known at this point, so a default LiveUserInfo is converted and sent.
            observer.onUserConnectionTimeout(UserInfoConverter.toUserInfo(LiveUserInfo()))
        }
    }
}
