/*
 * Forwards player callbacks to the view's logger; each one writes a single log line and changes no
 * state.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

class CallPlayerListener(private val callView: CallParticipantView) {
    fun onError(userId: String, code: Int, msg: String?) {
        // Logged at level 2, while the two callbacks below use level 0.
        callView.logger.log(2, "onError code=$code message=$msg")
    }


    fun onLoading(userId: String) {
        callView.logger.log(0, "onLoading userId=${userId}")
    }


    fun onPlaying(userId: String) {
        callView.logger.log(0, "onPlaying userId=${userId}")
    }
}
