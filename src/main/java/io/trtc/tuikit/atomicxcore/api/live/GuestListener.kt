package io.trtc.tuikit.atomicxcore.api.live

/**
 * This is an abstract class with empty default bodies, so a subclass overrides only the guest-side
 * events it needs. Events it does not override are silently ignored. In onKickedOffSeat, hostUser
 * is the host who removed the guest.
 */
abstract class GuestListener {
    /**
     * Callback listener for co-guest application status changes
     * @description Callback for guest application no response
     * @param reason Reason for no response
     */
    open fun onGuestApplicationNoResponse(reason: NoResponseReason) {
    }

    /**
     * Callback listener for co-guest application status changes
     * @description Callback for guest receiving host invitation
     * @param hostUser Inviter's room information
     */
    open fun onHostInvitationReceived(hostUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application status changes
     * @description Callback for guest application response
     * @param isAccept Whether accepted
     * @param hostUser Host's room information
     */
    open fun onGuestApplicationResponded(isAccept: Boolean, hostUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application status changes
     * @description Callback for guest invitation being cancelled
     * @param hostUser Inviter's room information
     */
    open fun onHostInvitationCancelled(hostUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application status changes
     * @description Callback for audience being kicked off seat
     * @param hostUser Host
     */
    open fun onKickedOffSeat(seatIndex: Int, hostUser: LiveUserInfo) {
    }
}
