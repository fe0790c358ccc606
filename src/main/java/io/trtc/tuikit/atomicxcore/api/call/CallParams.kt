package io.trtc.tuikit.atomicxcore.api.call

/**
 * Options of a call: the room to use, how long to ring (seconds), whether it leaves no record, the
 * chat group it belongs to and custom data for the callees.
 */
class CallParams {
    var roomId: String? = null
    var timeout: Int = 30
    var isEphemeralCall: Boolean = false
    var chatGroupId: String? = null
    var userData: String? = null

    override fun toString(): String =
        "CallParams(roomId=$roomId, timeout=$timeout, isEphemeralCall=$isEphemeralCall, chatGroupId=$chatGroupId, userData=$userData)"
}
