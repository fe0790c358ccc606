package io.trtc.tuikit.atomicx.chatsetting.ui

import kotlinx.coroutines.delay

// Waits one second before asking for the member list to be reloaded
internal suspend fun refreshGroupMemberList(onMemberListRefresh: () -> Unit) {
    // If the calling scope is cancelled during the delay, the refresh callback never runs.
    delay(1000)
    onMemberListRefresh.invoke()
}
