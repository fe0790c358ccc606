/*
 * Sets the view model's imageUrl from the avatar saved in TextSizes.sp, then, if a user id is
 * stored, replaces it with the avatar returned by fetchUserData.
 */
package app.chat

import app.api.ApiRepository
import app.session.SessionManager as TextSizes
import util.JsonUtils

// 加载用户头像
internal class LoadAvatarTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        val avatar = TextSizes.sp.getString("user_avatar", "") ?: ""
        if (avatar.isNotBlank()) {
            viewModel.imageUrl.value = avatar
        }

        val uid = TextSizes.sp.getString("user_id", "") ?: ""
        if (uid.isBlank()) return

        // A failed fetch is ignored, which leaves the saved avatar in place.
        runCatching { ApiRepository.fetchUserData(uid) }
            .onSuccess { obj ->
                val avatarUrl = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "avatar"))
                if (avatarUrl.isNotBlank()) {
                    viewModel.imageUrl.value = avatarUrl
                }
            }
    }
}
