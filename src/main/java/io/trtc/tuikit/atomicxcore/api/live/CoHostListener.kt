package io.trtc.tuikit.atomicxcore.api.live

/**
 * This is an abstract class rather than an interface so every callback has an empty default, and
 * subclasses override only the events they handle. Only onCoHostRequestCancelled declares a
 * nullable invitee, so overrides of it must handle null.
 */
abstract class CoHostListener {
    /**
     * Connection request received notification
     * @param inviter The user who initiated the connection request
     * @param extensionInfo Extended information for the connection request
     */
    open fun onCoHostRequestReceived(inviter: SeatUserInfo, extensionInfo: String) {
        // Default empty implementation
    }

    /**
     * Connection request accepted notification
     * @param invitee The user who accepted the connection request
     */
    open fun onCoHostRequestAccepted(invitee: SeatUserInfo) {
        // Default empty implementation
    }

    /**
     * Connection request rejected notification
     * @param invitee The user who rejected the connection request
     */
    open fun onCoHostRequestRejected(invitee: SeatUserInfo) {
        // Default empty implementation
    }

    /**
     * Connection request timeout notification
     * @param inviter The initiator of the timeout request
     * @param invitee The invitee of the timeout request
     */
    open fun onCoHostRequestTimeout(inviter: SeatUserInfo, invitee: SeatUserInfo) {
        // Default empty implementation
    }

    /**
     * Connection request cancelled notification
     * @param inviter The initiator of the cancelled request
     * @param invitee The invitee of the cancelled request
     */
    open fun onCoHostRequestCancelled(inviter: SeatUserInfo, invitee: SeatUserInfo?) {
        // Default empty implementation
    }

    /**
     * User joined the connection notification
     * @param userInfo Information of the user who joined
     */
    open fun onCoHostUserJoined(userInfo: SeatUserInfo) {
        // Default empty implementation
    }

    /**
     * User left the connection notification
     * @param userInfo Information of the user who left
     */
    open fun onCoHostUserLeft(userInfo: SeatUserInfo) {
        // Default empty implementation
    }
}
