package app.profile

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** 「我的」页的 ViewModel：用户信息、实名状态与各项计数，登录后加载，登出后清空 */
class HomeViewModel : ActionViewModel() {
    val userInfo = MutableStateFlow<JsonObject?>(null)
    val status = MutableStateFlow(0)
    val fansCount = MutableStateFlow(0)
    val followCount = MutableStateFlow(0)
    val likeCount = MutableStateFlow(0)
    val noticeCount = MutableStateFlow(0)
    val unreadCount = MutableStateFlow(0)
    val primaryCount = MutableStateFlow(0)
    val secondaryCount = MutableStateFlow(0)
    val totalCount = MutableStateFlow(0)

    /** True once the user's data has been loaded for the current login. */
    var loaded = false

    suspend fun loadUserInfo() = HomeDataLoader(this).load()

    /** Reloads the user info and real-name status after the user's data changed. */
    suspend fun loadList() = ChildInfoLoader(this).load()

    /** Reloads the works total after the user's data changed. */
    suspend fun enterRoom() = PageTotalLoader(this).load()

    /** Merges [fields] into the loaded user info. */
    fun updateUserInfo(fields: Map<String, JsonElement>) {
        userInfo.value = JsonObject((userInfo.value ?: emptyMap()) + fields)
    }
}
