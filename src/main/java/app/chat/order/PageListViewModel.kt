package app.chat.order

import androidx.lifecycle.viewModelScope
import app.remote.ServiceLocator
import app.ui.compose.ActionViewModel
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * The received interactions (im/interaction): tab 0 lists likes, mentions and comments, filtered by
 * currentType (null for all); tab 1 lists the users newly following me.
 */
class PageListViewModel : ActionViewModel() {
    val currentTab = MutableStateFlow(0)
    val currentType = MutableStateFlow<Int?>(null)

    private val _items = MutableStateFlow<List<JsonObject>>(emptyList())
    val items: StateFlow<List<JsonObject>> = _items.asStateFlow()

    private val _follows = MutableStateFlow<List<JsonObject>>(emptyList())
    val follows: StateFlow<List<JsonObject>> = _follows.asStateFlow()

    /** Reloads the first page of the shown tab. */
    fun loadPages() {
        val tab = currentTab.value
        val type = currentType.value
        val params = buildMap<String, Any> {
            put("pageNum", "1")
            put("pageSize", "20")
            currentType.value?.let { if (tab == 0) put("type", it.toString()) }
        }
        viewModelScope.launch {
            runCatching {
                if (tab == 0) {
                    val rows = ApiClient.callPage { ServiceLocator.userApi().listInteractMessages(params) }.rows
                    if (currentType.value == type) _items.value = rows
                } else {
                    _follows.value = ApiClient.callPage { ServiceLocator.userApi().listFollowNewMessages(params) }.rows
                }
            }.onFailure { emitString(it.message ?: "加载失败") }
        }
    }

    /** A new follower's 关注 button (SocialListItemContent kind 1): follows back unless already following. */
    fun onFollowClick(isFollowing: Boolean, userId: String, followStatus: String) =
        ConditionalLaunchAction(isFollowing, this, userId, followStatus).invoke()
}
