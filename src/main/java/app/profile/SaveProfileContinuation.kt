/*
 * Saves edited profile fields for the current user. It launches in the view model's scope, so the
 * caller does not suspend. The steps are: check the nickname, raise the loading flag, post a JSON
 * body, then report the result through emitString and emitObject.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.session.SessionManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun ProfileViewModel.saveProfile(
    nickName: String,
    introduction: String,
    gender: String,
    birthday: String,
    province: String,
    city: String,
    district: String,
    avatar: String?,
    backgroundImage: String?
) {
    viewModelScope.launch {
        // A blank nickname returns before the loading flag is set, so the flag is never raised in
        // this case.
        if (nickName.isBlank()) {
            emitString("用户昵称不能为空")
            return@launch
        }
        mutableLoading.value = true
        runCatching {
            val userId = SessionManager.sp.getString("user_id", "") ?: ""
            val body = buildJsonObject {
                put("userId", userId)
                put("nickName", nickName)
                put("introduction", introduction)
                // A non-numeric gender is sent as 0. For example, "2" sends 2 and "" sends 0.
                put("gender", gender.toIntOrNull() ?: 0)
                put("birthday", birthday)
                put("province", province)
                put("city", city)
                put("district", district)
                // A null avatar or background image leaves that key out of the body rather than
                // sending null.
                if (avatar != null) put("avatar", avatar)
                if (backgroundImage != null) put("backgroundImage", backgroundImage)
            }
            ApiRepository.postAndAward(body)
        }.onSuccess {
            emitString("修改成功")
            // On success, the success message is emitted first, then the session is refreshed,
            // then an empty JsonObject is emitted.
            SessionManager.refresh()
            emitObject(JsonObject(emptyMap()))
        }.onFailure {
            emitString(it.message ?: "保存失败")
        }
        // The flag is cleared after both success and failure, because runCatching catches errors
        // from the post.
        mutableLoading.value = false
    }
}
