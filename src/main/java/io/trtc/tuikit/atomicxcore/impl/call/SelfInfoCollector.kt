/*
 * Copies the logged-in user's profile into selfInfoFlow, which supplies the self id that calls()
 * checks before dialling.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SelfInfoCollector(private val store: CallStoreImpl) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        val profile = value
        // A null profile changes nothing, so the last self info is kept; otherwise the flow is
        // updated only when id, name or avatar differs.
        if (profile != null &&
            (store.selfInfoFlow.value.id != profile.userID ||
                    store.selfInfoFlow.value.name != profile.nickname ||
                    store.selfInfoFlow.value.avatarUrl != profile.avatarURL)) {

            val message = "self info changed, id:${profile.userID} name:${profile.nickname} avatar:${profile.avatarURL}"
            CallLogger.log(0, message)

            store.selfInfoFlow.update {
                it.copy(
                    id = profile.userID,
                    name = profile.nickname ?: profile.userID,
                    avatarUrl = profile.avatarURL ?: ""
                )
            }
        }
    }
}
