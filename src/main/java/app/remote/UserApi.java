/*
 * Declares the user endpoints used by the personal centre and messaging: user extension data and
 * search, profile tweaks, content lists (works, footprints, favourites, reports, follows, likes,
 * blocks), system and follow messages, feedback and reports. Each is a Retrofit suspend call.
 * Paged lists decode into PageResponse<JsonObject> and single results into BaseResponse. Ids and
 * search text go in path segments, filters in query maps whose null keys or values make Retrofit
 * throw, and new records in JsonObject bodies.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;
import com.torvevel.babyfriend.core.network.PageResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：用户相关（资料 + 关注 + 消息 + 我的内容 fan-in） */
public interface UserApi {

    /**
     * The user id fills one path segment; Retrofit percent-encodes it, so a slash inside stays
     * part of the id.
     */
    @GET("system/extend/getUserExtend/{userId}")
    Object getUserExtend(@Path("userId") String userId,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * The search text goes in the path, not the query string, so spaces and reserved characters
     * are percent-encoded into the segment, and a null value makes Retrofit throw.
     */
    @GET("system/extend/searchUser/{searchContent}")
    Object searchUser(@Path("searchContent") String searchContent,
                      Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Same path-segment form as getUserExtend, returning a single object.
     */
    @GET("system/extend/getUserRealNameStatus/{userId}")
    Object getRealNameStatus(@Path("userId") String userId,
                             Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Edits go as a JSON body in a PUT; unlike the getters, no id appears in the URL.
     */
    @PUT("system/extend/editUserExtend")
    Object updateUserExtend(@Body JsonObject body,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 个人中心 fan-in：资料接口组 ───
    @GET("system/extend/getMyQrcode")
    Object getMyQrcode(Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Sets the avatar by URL in a JSON body, separate from ProfileApi.uploadAvatar's multipart
     * file upload.
     */
    @PUT("system/user/profile/avatarUrl")
    Object updateAvatarUrl(@Body JsonObject body,
                           Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Posts under system/auth rather than system/extend, with a JSON body.
     */
    @POST("system/auth/app/auth")
    Object authApp(@Body JsonObject body,
                   Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * A PUT whose data all goes in the query string, so Retrofit sends an empty body.
     */
    @PUT("system/extend/updateBackground")
    Object updateBackground(@QueryMap Map<String, Object> params,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Returns a single object, not a page.
     */
    @GET("system/usermessage/myLetter/unread")
    Object getUnreadLetterCount(@QueryMap Map<String, Object> params,
                                Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 个人中心 fan-in：分页列表接口组 ───
    @GET("ugc/work/myWorkList")
    Object listMyWorks(@QueryMap Map<String, Object> params,
                       Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Paged like listMyWorks; each map entry becomes a query parameter.
     */
    @GET("ugc/footprint/myList")
    Object listMyFootprints(@QueryMap Map<String, Object> params,
                            Continuation<? super PageResponse<JsonObject>> cont);

    /** 记录足迹 */
    @POST("ugc/footprint/record")
    Object recordFootprint(@QueryMap Map<String, Object> params,
                           Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Paged list under ugc/favorite.
     */
    @GET("ugc/favorite/myList")
    Object listMyFavorites(@QueryMap Map<String, Object> params,
                           Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Lists the caller's reports; addReport below creates them with a JSON body.
     */
    @GET("ugc/report/myList")
    Object listMyReports(@QueryMap Map<String, Object> params,
                         Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * This list and the two follow lists after it share the ugc/follow prefix and the paged shape.
     */
    @GET("ugc/follow/myFollowList")
    Object listMyFollows(@QueryMap Map<String, Object> params,
                         Continuation<? super PageResponse<JsonObject>> cont);

    /** 我的粉丝 (the users who follow the caller) */
    @GET("ugc/follow/myFansList")
    Object listMyFans(@QueryMap Map<String, Object> params,
                      Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Mutual follows come from their own endpoint rather than being worked out from the follow and
     * fan lists.
     */
    @GET("ugc/follow/myMutualFollowList")
    Object listMyMutualFollows(@QueryMap Map<String, Object> params,
                               Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Paged list under ugc/like.
     */
    @GET("ugc/like/myLikeList")
    Object listMyLikes(@QueryMap Map<String, Object> params,
                       Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * A null body makes Retrofit throw before sending.
     */
    @POST("ugc/report/app/add")
    Object addReport(@Body JsonObject body,
                     Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * System messages come paged from app/sys/list, separate from the app/list endpoint used by
     * listAppMessages.
     */
    @GET("system/usermessage/app/sys/list")
    Object listSystemMessages(@QueryMap Map<String, Object> params,
                              Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Feedback posts a caller-built JSON body to system/feedback.
     */
    @POST("system/feedback")
    Object submitFeedback(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 聊天与消息 fan-in：应用消息 + 关注消息 ───

    /** 应用消息列表 */
    @GET("system/usermessage/app/list")
    Object listAppMessages(@QueryMap Map<String, Object> params,
                           Continuation<? super PageResponse<JsonObject>> cont);

    /** 重要消息 */
    @GET("system/usermessage/important/message")
    Object getImportantMessage(@QueryMap Map<String, Object> params,
                               Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * This list and the three after it all return pages of JsonObject items, so only the path
     * tells them apart.
     */
    @GET("system/usermessage/follownew/message/list")
    Object listFollowNewMessages(@QueryMap Map<String, Object> params,
                                 Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Paged messages about followed works.
     */
    @GET("system/usermessage/followedWorkMessageList")
    Object listFollowedWorkMessages(@QueryMap Map<String, Object> params,
                                    Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Paged interaction messages.
     */
    @GET("system/usermessage/interact/message/list")
    Object listInteractMessages(@QueryMap Map<String, Object> params,
                                Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Paged posts from followed users.
     */
    @GET("system/usermessage/followPostList")
    Object listFollowPosts(@QueryMap Map<String, Object> params,
                           Continuation<? super PageResponse<JsonObject>> cont);

    /** 用户名（按 userId 取显示名） */
    @GET("system/extend/getUserName/{userId}")
    Object getUserName(@Path("userId") String userId,
                      Continuation<? super BaseResponse<JsonElement>> cont);

    /** 消费用户消息 */
    @POST("system/usermessage/consume")
    Object consumeUserMessage(@QueryMap Map<String, Object> params,
                              Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Blocking and unblocking both POST a JSON body; unblocking goes to a separate cancel path
     * rather than using an HTTP DELETE.
     */
    @POST("ugc/userBlock/add")
    Object blockUser(@Body JsonObject body,
                     Continuation<? super BaseResponse<JsonObject>> cont);

    /** 屏蔽管理: the users the caller has blocked */
    @GET("ugc/userBlock/myList")
    Object listMyBlocks(@QueryMap Map<String, Object> params,
                        Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Counterpart of blockUser under ugc/userBlock/cancel.
     */
    @POST("ugc/userBlock/cancel")
    Object unblockUser(@Body JsonObject body,
                       Continuation<? super BaseResponse<JsonObject>> cont);
}
