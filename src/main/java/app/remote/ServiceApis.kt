/*
 * Declares the Retrofit interfaces behind ServiceLocator. Each suspend method names an HTTP verb
 * and a path relative to the client's base URL; Retrofit builds the request from the annotated
 * parameters and decodes the reply into BaseResponse or PageResponse of kotlinx JSON values. A
 * @QueryMap adds its entries to the URL query even on POST and PUT, a @Path value is
 * percent-encoded into its segment, and a @Body object is serialized as the request body. The
 * Params alias suppresses wildcards, so the Java signature Retrofit reads by reflection is a plain
 * Map of String to Object. Several methods share a verb and path and differ only in name or return
 * wrapper.
 */
package app.remote

import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/*
 * Retrofit interfaces of the back-end calls made through ServiceLocator that app/remote had no
 * interface for. Paths follow the app/remote style <module>/<entity>/<action>.
 */

typealias Params = Map<String, @JvmSuppressWildcards Any?>

/** Works, activities, records and searches of the community (ServiceLocator.apiService()). */
interface CommonApi {
    // the public tests by tab, and the featured ones (showType 1): the public-test square's pages (RemoteApi.fetchPage)
    @GET("ugc/testing/list") suspend fun fetchPage(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/topic/list") suspend fun fetchTopics(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/work/myList") suspend fun fetchList(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/article/detail/{id}") suspend fun fetchDetail(@Path("id") id: String): BaseResponse<JsonObject>
    // This is an HTTP DELETE of the application with this id; nothing is fetched.
    @DELETE("ugc/apply/{id}") suspend fun deleteById(@Path("id") id: String): BaseResponse<JsonObject>
    @POST("ugc/work/add") suspend fun postJson(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("ugc/apply/add") suspend fun submitData(@Body body: JsonObject?): BaseResponse<JsonObject>
    @POST("ugc/article/save") suspend fun saveData(@Body body: JsonObject): BaseResponse<JsonObject>
    // A lost pet's clue (ClueUploadJob), the clue resource that SubmitClueTask sends to and WorkLoader lists.
    @POST("pet/record/request") suspend fun submitRequest(@Body body: JsonObject): BaseResponse<JsonObject>
    // The map goes into the URL query of a POST with an empty body, so every entry, long text
    // included, travels in the URL.
    @POST("ugc/apply/confirm") suspend fun submitForm(@QueryMap form: Params): BaseResponse<JsonObject>
    @GET("ugc/work/formList") suspend fun postForm(@QueryMap form: Params): PageResponse<JsonObject>
    @GET("ugc/work/list") suspend fun fetchPagedList(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/workRecord/list/{workId}") suspend fun fetchWorkPage(@Path("workId") workId: String): PageResponse<JsonObject>
    @POST("ugc/workRecord/add") suspend fun submitWorkRecord(@QueryMap form: Params): BaseResponse<JsonObject>
    @POST("ugc/like/add") suspend fun send(@Body body: JsonObject): BaseResponse<JsonObject>
    @GET("ugc/article/list") suspend fun queryRecords(@QueryMap query: Params): PageResponse<JsonObject>
    // Same GET and path as fetchPage; the two differ only in name.
    @GET("ugc/testing/list") suspend fun loadItems(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/search/list") suspend fun searchItems(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/statistics/list") suspend fun fetchStatistics(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("ugc/apply/myList") suspend fun getSummary(@QueryMap query: Params): PageResponse<JsonObject>
    // getDetail sends HTTP DELETE to the comment with this id, so calling it removes the comment
    // rather than reading it.
    @DELETE("ugc/comment/{id}") suspend fun getDetail(@Path("id") id: String): BaseResponse<JsonObject>
    @GET("ugc/activity/check") suspend fun checkActivity(@QueryMap query: Params): BaseResponse<JsonObject>
    @POST("ugc/activity/join") suspend fun joinActivity(@QueryMap query: Params): BaseResponse<JsonObject>
    @GET("ugc/testing/detail/{id}") suspend fun fetchInfo(@Path("id") id: String): BaseResponse<JsonObject>
    @GET("ugc/article/myList") suspend fun listOrders(@QueryMap query: Params): PageResponse<JsonObject>
    // The key fills one path segment and is percent-encoded, so a slash in it is sent as %2F. The
    // data is a bare JsonElement, which may be a primitive or an array rather than an object.
    @GET("system/config/configKey/{key}") suspend fun queryByKey(@Path("key") key: String): BaseResponse<JsonElement>
    @POST("im/user/userSig") suspend fun postMap(@QueryMap body: Params): BaseResponse<JsonElement>
    // Same path as pageComment, but its page entries are typed as nullable JsonElement, so callers
    // get raw values that may be null instead of objects.
    @GET("ugc/comment/list") suspend fun listPage(@QueryMap query: Params): PageResponse<JsonElement?>
    @POST("ugc/like/toggle") suspend fun submitLike(@QueryMap body: Params): BaseResponse<JsonElement?>
    // Both values become query parameters: platform "android" with version 120 asks for
    // system/version/check?platform=android&versionCode=120. The version is a Long in the
    // signature.
    @GET("system/version/check") suspend fun checkVersion(@Query("platform") platform: String, @Query("versionCode") currentVersion: Long): BaseResponse<JsonObject>
    // getUserInfo posts its map as query parameters to ugc/follow/add, the counterpart of unfollow
    // below.
    @POST("ugc/follow/add") suspend fun getUserInfo(@QueryMap query: Params): BaseResponse<JsonObject>
    @POST("ugc/follow/cancel") suspend fun unfollow(@QueryMap query: Params): BaseResponse<JsonObject>
    @POST("ugc/favorite/add") suspend fun collect(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("ugc/favorite/cancel") suspend fun cancelCollect(@QueryMap query: Params): BaseResponse<JsonObject>
    // cancelLike sends a JSON body, while submitLike and cancelCollect send query maps, so callers
    // must build the matching shape for each.
    @POST("ugc/like/cancel") suspend fun cancelLike(@Body body: JsonObject): BaseResponse<JsonObject>
    @GET("ugc/comment/list") suspend fun pageComment(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("system/region/children/{parentId}") suspend fun fetchRegions(@Path("parentId") parentId: String): BaseResponse<JsonElement>
    @GET("ugc/work/detail/{id}") suspend fun fetch(@Path("id") id: String): BaseResponse<JsonObject>
    // Overloads the listPage above: a call with a String and two Ints resolves here. For example,
    // ("42", 1, 10) requests ugc/comment/list/42?pageNum=1&pageSize=10.
    @GET("ugc/comment/list/{parentId}") suspend fun listPage(@Path("parentId") parentId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): PageResponse<JsonObject>
}

/** Pet records, cases and knowledge (ServiceLocator.remoteService()). */
interface RemoteService {
    @GET("pet/record/list") suspend fun fetchPage(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("pet/record/pageList") suspend fun fetchPageList(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("pet/pet/resultList") suspend fun fetchPageResult(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("pet/knowledge/list") suspend fun fetchPageByMap(@QueryMap query: Params): PageResponse<JsonObject>
    /**
     * submitRecord, submitForm and submitDetail all post a JSON body to pet/record/add and differ
     * only in name.
     */
    @POST("pet/record/add") suspend fun submitRecord(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("pet/record/add") suspend fun submitForm(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("pet/record/add") suspend fun submitDetail(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("pet/pet/edit") suspend fun submitBatch(@Body body: JsonObject): BaseResponse<JsonObject>
    /**
     * Same verb, path and types as CommonApi.submitRequest, so either interface sends the
     * identical request.
     */
    @POST("pet/record/request") suspend fun submitRequest(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("pet/pet/update") suspend fun submitPayload(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("pet/record/edit") suspend fun submitJsonBody(@Body body: JsonObject): BaseResponse<JsonObject>
    @GET("pet/record/key/{key}") suspend fun fetchByKey(@Path("key") key: String): BaseResponse<JsonObject>
    @GET("pet/record/code/{code}") suspend fun fetchByCode(@Path("code") code: String): BaseResponse<JsonObject>
    @GET("pet/pet/detail/{id}") suspend fun fetchDataOrEmpty(@Path("id") id: String): BaseResponse<JsonObject>
    @GET("pet/record/info") suspend fun fetchDataOrEmptyByMap(@QueryMap query: Params): BaseResponse<JsonObject>
    @GET("pet/record/query") suspend fun fetchDataOrEmptyByParams(@QueryMap query: Params): BaseResponse<JsonObject>
    @GET("pet/record/rows/{id}") suspend fun fetchRowsOrEmpty(@Path("id") id: String): BaseResponse<JsonObject>
    /**
     * Same path as fetchPage, but the reply is decoded through BaseResponse of one JsonElement
     * instead of PageResponse.
     */
    @GET("pet/record/list") suspend fun fetchCaseRows(@QueryMap query: Params): BaseResponse<JsonElement>
    @GET("pet/petRecord/list") suspend fun fetchPetRows(@QueryMap query: Params): BaseResponse<JsonElement>
    @GET("pet/knowledge/detail") suspend fun fetchKnowledgeDetail(@QueryMap query: Params): BaseResponse<JsonObject>
    /**
     * A PUT whose parameters ride in the URL query; no body is declared.
     */
    @PUT("pet/knowledge/status") suspend fun updateKnowledgeStatus(@QueryMap query: Params): BaseResponse<JsonObject>
}

/** Chat sessions and their files (ServiceLocator.apiService / ServiceLocator.service). */
interface SessionApi {
    @GET("pet/inquiry/session/verify") suspend fun verifySession(@QueryMap query: Params): BaseResponse<JsonObject>
    @POST("pet/inquiry/session/add") suspend fun postJson(@Body body: JsonObject): BaseResponse<JsonElement>
    @GET("pet/inquiry/session/list") suspend fun getList(@QueryMap query: Params): BaseResponse<JsonElement>
    @GET("pet/inquiry/session/info") suspend fun getObject(@QueryMap query: Params): BaseResponse<JsonObject>
    @POST("pet/inquiry/session/points/{sessionId}") suspend fun requestPoints(@Path("sessionId") sessionId: String): BaseResponse<JsonObject>
    @Multipart @POST("common/upload") suspend fun upload(@Part file: MultipartBody.Part): BaseResponse<JsonObject>
}

/** Tracking events (ServiceLocator.remoteApi / ServiceLocator.chatApi). */
interface TrackApi {
    @POST("track/event/batch") suspend fun sendBatch(@Body body: JsonObject): BaseResponse<JsonObject>
    /**
     * Same endpoint and types as sendBatch; the two differ only in name.
     */
    @POST("track/event/batch") suspend fun postEvents(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("track/event/web") suspend fun sendWebEvent(@Body body: JsonObject): BaseResponse<JsonObject>
}

/** Upload token, a topic's works and awards (ServiceLocator.apiService2). */
interface ApiService2 {
    @GET("ugc/work/list") suspend fun fetchPage(@QueryMap query: Params): PageResponse<JsonObject>
    /**
     * Takes no parameters, so every call is the same GET.
     */
    @GET("common/qiniu/token") suspend fun fetchData(): BaseResponse<JsonElement>
    @GET("ugc/work/list/{topicId}") suspend fun fetchVendorPage(@Path("topicId") topicId: String): PageResponse<JsonObject>
    /** The users the caller follows (RequestType.requestPage2: the post editor's @ candidates, app.draft.PageLoader). */
    @GET("ugc/follow/myFollowList") suspend fun requestPage(@QueryMap query: Params): PageResponse<JsonObject>
    @POST("ugc/award/add") suspend fun submit(@Body body: JsonObject): BaseResponse<JsonObject>
}

/** Requests by a free-form key (ServiceLocator.systemApi() / PhoneApi / RApi). */
interface SystemApi {
    /**
     * The free-form requestData fills one path segment, so a value like "a/b" is sent encoded as
     * a%2Fb; post below differs only in verb.
     */
    @GET("system/request/{requestData}") suspend fun request(@Path("requestData") requestData: String): BaseResponse<JsonObject>
    @POST("system/request/{requestData}") suspend fun post(@Path("requestData") requestData: String): BaseResponse<JsonObject>
    /** A dictionary's entries (RequestType.fetchDataMap: the report reasons, the knowledge types). */
    @GET("system/dict/data/type/{requestData}") suspend fun fetchData(@Path("requestData") requestData: String): BaseResponse<JsonElement>
}

/** Plain submissions (ServiceLocator.altApi / ServiceLocator.submitService()). */
interface SubmitApi {
    @POST("ugc/comment/add") suspend fun submit(@Body body: JsonObject): BaseResponse<JsonObject>
}

/** Lookups by key (ServiceLocator.keyService / keyServiceLazy). */
interface KeyApi {
    @GET("system/dict/data/list") suspend fun queryKeys(@QueryMap query: Params): PageResponse<JsonObject>
    @GET("system/dict/data/type/{searchKey}") suspend fun fetchKey(@Path("searchKey") searchKey: String): BaseResponse<JsonElement>
    /**
     * keyId also fills the path, while queryKeys above sends its filters as a query map and gets
     * pages back.
     */
    @GET("system/dict/data/{keyId}") suspend fun recordData(@Path("keyId") keyId: String): BaseResponse<JsonElement>
}

/** Device registration for vendor push (ServiceLocator.vendorApi / vendorServiceLazy). */
interface VendorApi {
    @POST("system/userdevice/register") suspend fun bindVendor(@Body body: JsonObject): BaseResponse<JsonObject>
    /**
     * query posts its JSON body to the unregister path, the reverse of bindVendor.
     */
    @POST("system/userdevice/unregister") suspend fun query(@Body body: JsonObject): BaseResponse<JsonObject>
}

/** Pets and their care items (ServiceLocator.petApi / petCareApi). */
interface PetApi {
    @GET("pet/pet/list") suspend fun list(@QueryMap query: Params): PageResponse<JsonObject>
    /**
     * Unlike list, which is paged, items decodes into a single BaseResponse of a bare JsonElement.
     */
    @GET("pet/careItem/list") suspend fun items(@QueryMap query: Params): BaseResponse<JsonElement>
}

/** Work completion and replies (ServiceLocator.workService()). */
interface WorkService {
    @POST("ugc/work/complete") suspend fun completeWork(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("ugc/work/alternate") suspend fun sendAlternate(@Body body: JsonObject): BaseResponse<JsonObject>
    @POST("ugc/work/secondary") suspend fun sendSecondary(@Body body: JsonObject): BaseResponse<JsonObject>
    /**
     * deleteWork is the only DELETE in WorkService; the other three post JSON bodies.
     */
    @DELETE("ugc/work/{workId}") suspend fun deleteWork(@Path("workId") workId: String): BaseResponse<JsonObject>
}
