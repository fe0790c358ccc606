/*
 * Runs the call view's observeSelfInfo from a suspending context.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

suspend fun CallRefreshCoroutine(callView: CallParticipantView) {
    callView.observeSelfInfo()
}
