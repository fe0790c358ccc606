/*
 * Exposes the group list as a StateFlow, so observers get the current list and later updates.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import kotlinx.coroutines.flow.StateFlow

data class ConversationGroupState(
    val groupList: StateFlow<List<ConversationGroup>>
)
