package io.trtc.tuikit.atomicxcore.api.live

/**
 * This is an abstract class whose callbacks all default to empty bodies, so a host-side subclass
 * overrides only the events it needs. Invitation outcomes and guest applications both arrive here,
 * and anything not overridden is dropped without effect.
 */
abstract class HostListener {
    /**
     * Callback listener for inviting the guest to become a co-guest
     * @description Callback for host invitation being no response
     * @param guestUser Invited user's information
     * @param reason Reason for no response
     */
    open fun onHostInvitationNoResponse(guestUser: LiveUserInfo, reason: NoResponseReason) {
    }

    /**
     * Callback listener for inviting the guest to become a co-guest
     * @description Callback for host receiving invitation response
     * @param isAccept Whether accepted
     * @param guestUser Invitee's room information
     */
    open fun onHostInvitationResponded(isAccept: Boolean, guestUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application
     * @description Callback for receiving co-guest application
     * @param guestUser Applicant
     */
    open fun onGuestApplicationReceived(guestUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application
     * @description Callback for application cancellation
     * @param guestUser Applicant
     */
    open fun onGuestApplicationCancelled(guestUser: LiveUserInfo) {
    }

    /**
     * Callback listener for co-guest application
     * @description Callback for application being processed by other host
     * @param guestUser Applicant
     * @param hostUser Handler
     */
    open fun onGuestApplicationProcessedByOtherHost(guestUser: LiveUserInfo, hostUser: LiveUserInfo) {
    }
}
