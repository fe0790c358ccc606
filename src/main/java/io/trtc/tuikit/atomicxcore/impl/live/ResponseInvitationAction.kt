/*
 * Success step for answering an invitation: clears the stored invitation so it cannot be answered
 * twice.
 */
package io.trtc.tuikit.atomicxcore.impl.live

internal class ResponseInvitationAction(
    private val store: CoGuestStoreImpl,
    private val isAccept: Boolean,
) : () -> Unit {
    override fun invoke() {
        store.logger.log(0, "Response: responseInvitation onSuccess with isAccept=$isAccept")
        store.invitationRequest = null
    }
}
