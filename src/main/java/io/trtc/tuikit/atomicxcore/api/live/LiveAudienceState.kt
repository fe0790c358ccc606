/*
 * Read-only StateFlows for a room's audience list, its count, and message-banned users.
 */
package io.trtc.tuikit.atomicxcore.api.live

import kotlinx.coroutines.flow.StateFlow

data class LiveAudienceState(
    val audienceList: StateFlow<List<LiveUserInfo>>,
    val audienceCount: StateFlow<Int>,
    val messageBannedUserList: StateFlow<List<LiveUserInfo>>,
)
