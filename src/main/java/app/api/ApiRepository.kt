/*
 * Wraps the user service and the general API service behind suspend calls, one for each endpoint.
 * Calls that return one object unwrap data and fall back to the shared EMPTY object when it is
 * null. Count calls read a single field and fall back to 0. The other calls hand back the
 * BaseResponse or PageResponse unchanged. fetchPageList chooses among three list endpoints by its
 * "type" parameter, so callers of mine/follow, mine/fans and im/sysMessage share one entry point.
 */
package app.api

import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.JsonUtils

/**
 * The signed-in user's data: profile, counts, real-name check, "my" lists and reports. Each call
 * goes through ApiClient.callApi / callPage (401 logs out, other codes throw ApiException, points
 * awards are announced).
 */
object ApiRepository {
    /**
     * Returns the object itself, so ApiRepository.instance and ApiRepository are the same
     * singleton.
     */
    val instance: ApiRepository get() = this

    /**
     * JsonObject is immutable in kotlinx.serialization, so this one empty instance is returned to
     * every caller whose data is null.
     */
    private val EMPTY = JsonObject(emptyMap())

    /**
     * A null data yields EMPTY, so the result is never null.
     */
    suspend fun fetchUserData(userId: String): JsonObject =
        ApiClient.callApi { ServiceLocator.userApi().getUserExtend(userId) }.data ?: EMPTY

    /**
     * The name is taken from data through JsonUtils.getString, with "" passed as the default.
     */
    suspend fun fetchUserName(userId: String): String =
        JsonUtils.getString("", ApiClient.callApi { ServiceLocator.userApi().getUserName(userId) }.data)

    /**
     * Searches users by the text. As in fetchUserData, a null data becomes EMPTY.
     */
    suspend fun fetchDataByString(text: String): JsonObject =
        ApiClient.callApi { ServiceLocator.userApi().searchUser(text) }.data ?: EMPTY

    /** The real-name status of the user (the response's status field, 0 when absent). */
    suspend fun fetchStatus(userId: String): Int =
        ApiClient.callApi { ServiceLocator.userApi().getRealNameStatus(userId) }.status ?: 0

    /**
     * Reads the response's unread field, and a null field gives 0.
     */
    suspend fun fetchUnreadCount(params: Map<String, Any?>): Int =
        ApiClient.callApi { ServiceLocator.userApi().getUnreadLetterCount(params) }.unread ?: 0

    /** The system-message and interaction counts. */
    suspend fun fetchCounts(params: Map<String, Any?>): Pair<Int, Int> {
        // One request supplies both counts.
        val response = ApiClient.callApi { ServiceLocator.userApi().getImportantMessage(params) }
        // Each count falls back to 0 on its own. For example, sysCount 3 with countInteract null
        // gives (3, 0).
        return (response.sysCount ?: 0) to (response.countInteract ?: 0)
    }

    /**
     * The body has messageType as its only entry, and the whole response is returned.
     */
    suspend fun fetchByMessageType(messageType: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().consumeUserMessage(mapOf("messageType" to messageType)) }

    /**
     * Sends body as given to update the user's extended profile.
     */
    suspend fun postAndAward(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().updateUserExtend(body) }

    /**
     * The body is {"avatar": avatarUrl}.
     */
    suspend fun updateAvatar(avatarUrl: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().updateAvatarUrl(buildJsonObject { put("avatar", avatarUrl) }) }

    /**
     * The URL is sent under backgroundImage, next to userId.
     */
    suspend fun updateUserImage(userId: String, imageUrl: String): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().updateBackground(mapOf("userId" to userId, "backgroundImage" to imageUrl)) }

    /** The real-name check with the two ID card images. */
    suspend fun submitAwardData(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().authApp(body) }

    /**
     * Submits feedback and passes body through unchanged.
     */
    suspend fun postWithAward(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().submitFeedback(body) }

    /**
     * Files a report with body as given.
     */
    suspend fun requestAward(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.userApi().addReport(body) }

    /**
     * Goes through apiService, not userApi.
     */
    suspend fun submitRequest(body: JsonObject): BaseResponse<JsonObject> =
        ApiClient.callApi { ServiceLocator.apiService().submitRequest(body) }

    /**
     * This and each page call below pass params through untouched, so the paging keys come from
     * the caller. This one lists the user's works.
     */
    suspend fun fetchPageRaw(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyWorks(params) }

    /**
     * Lists the user's footprints.
     */
    suspend fun fetchPageFromMap(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyFootprints(params) }

    /**
     * Lists the user's favorites.
     */
    suspend fun fetchPageByQuery(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyFavorites(params) }

    /**
     * Lists the user's likes.
     */
    suspend fun fetchPageItems(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyLikes(params) }

    /**
     * Lists follows directly, without the type routing that fetchPageList applies.
     */
    suspend fun fetchPageByMap(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyFollows(params) }

    /**
     * Lists the user's reports.
     */
    suspend fun fetchPage(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyReports(params) }

    /**
     * The page its caller asks for: the follow ("type" 0) or fans ("type" 1) list of mine/follow and mine/fans
     * (loadPage), the system notifications without a "type" (im/sysMessage).
     */
    suspend fun fetchPageList(params: Map<String, Any?>): PageResponse<JsonObject> = when (params["type"]) {
        // Only an absent "type" key, or one mapped to null, takes this branch. "1" goes to fans,
        // and any other value goes to follows, including "0" or the number 1, which does not equal
        // the string "1".
        null -> fetchSystemMessages(params)
        "1" -> ApiClient.callPage { ServiceLocator.userApi().listMyFans(params) }
        else -> ApiClient.callPage { ServiceLocator.userApi().listMyFollows(params) }
    }

    /** The system messages of mine/notice. */
    suspend fun fetchSystemMessages(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listSystemMessages(params) }

    /** The users the caller has blocked (mine/blockList). */
    suspend fun fetchBlockList(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.userApi().listMyBlocks(params) }

    /**
     * The body is {"blockedUserId": blockedUserId}.
     */
    suspend fun unblockUser(blockedUserId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.userApi().unblockUser(buildJsonObject { put("blockedUserId", blockedUserId) }) }

    /** The topics a post may be made with (the post editor's, EditorViewModel.emojis). */
    suspend fun fetchSomePage(request: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.apiService().fetchTopics(request) }

    /**
     * Pages comments through apiService with the caller's params.
     */
    suspend fun pageComment(params: Map<String, Any?>): PageResponse<JsonObject> =
        ApiClient.callPage { ServiceLocator.apiService().pageComment(params) }
}
