/*
 * Audience event callbacks with empty default bodies, so subclasses override only the events they
 * need.
 */
package io.trtc.tuikit.atomicxcore.api.live

abstract class LiveAudienceListener {
    open fun onAudienceJoined(audience: LiveUserInfo) {}

    open fun onAudienceLeft(audience: LiveUserInfo) {}

    open fun onAudienceMessageDisabled(audience: LiveUserInfo, isDisable: Boolean) {}
}
