package io.trtc.tuikit.atomicxcore.api.call

import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only flows of the call store.
 */
data class CallState(
    val activeCall: StateFlow<CallInfo>,
    val recentCalls: StateFlow<Set<CallInfo>>,
    val currentCallId: StateFlow<String>,
    val selfInfo: StateFlow<CallParticipantInfo>,
    val allParticipants: StateFlow<Set<CallParticipantInfo>>,
    val speakerVolumes: StateFlow<Map<String, Int>>,
    val networkQualities: StateFlow<Map<String, NetworkQuality>>
)
