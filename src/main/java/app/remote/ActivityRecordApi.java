/*
 * Declares the activity-tracking endpoints as Retrofit suspend calls. Each takes a caller-built
 * JsonObject body and decodes a BaseResponse<JsonObject>, so the field names sent depend entirely
 * on what callers put in the body. Every method is a POST except updatePageInteractionDuration,
 * which is a PUT. Because all methods share the same body and response types, only the annotation
 * path tells them apart, and a null body makes Retrofit throw before the request goes out.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：埋点 / 行为记录 domain（全部返回 BaseResponse） */
public interface ActivityRecordApi {

    /** 页面浏览量 */
    @POST("ugc/activeRecord/updatePageViews")
    Object updatePageView(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    /** 记录进入后台时间 */
    @POST("ugc/activeRecord/updateIntoBackTime")
    Object updateIntoBackTime(@Body JsonObject body,
                              Continuation<? super BaseResponse<JsonObject>> cont);

    /** API 调用计数累加 */
    @POST("ugc/activeRecord/updateApiCalls")
    Object updateApiCall(@Body JsonObject body,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /** 上报页面交互操作 */
    @POST("ugc/pageinteraction/insertPageInteraction")
    Object postPageInteraction(@Body JsonObject body,
                               Continuation<? super BaseResponse<JsonObject>> cont);

    /** 更新页面交互时长 */
    @PUT("ugc/pageinteraction/updatePageInteractionDuration")
    Object updatePageInteractionDuration(@Body JsonObject body,
                                         Continuation<? super BaseResponse<JsonObject>> cont);

    /** 记录登录 */
    @POST("ugc/activeRecord/recordLogin")
    Object loginRecord(@Body JsonObject body,
                       Continuation<? super BaseResponse<JsonObject>> cont);

    /** 记录登出 */
    @POST("ugc/activeRecord/recordLogout")
    Object logoutRecord(@Body JsonObject body,
                        Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Same body and response types as loginRecord and logoutRecord; only the final add segment
     * under ugc/activeRecord routes it differently.
     */
    @POST("ugc/activeRecord/add")
    Object submitRecord(@Body JsonObject body,
                        Continuation<? super BaseResponse<JsonObject>> cont);
}
