/*
 * Declares the reminder-rule and reminder endpoints as Retrofit suspend calls. Rule changes (add,
 * update, pause, resume, resumeAll) and completing a reminder each send a JsonObject body. The
 * three reads take query maps and decode their result as JsonElement, so the payload may be an
 * object or an array.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：提醒 domain */
public interface RemindApi {

    @POST("ugc/remindRule/app/add")
    Object addRemindRule(@Body JsonObject body,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Update is a PUT, while every other change here is a POST.
     */
    @PUT("ugc/remindRule/app/update")
    Object updateRemindRule(@Body JsonObject body,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Pause and resume carry their target in the body, not the path.
     */
    @POST("ugc/remindRule/app/pause")
    Object pauseRemindRule(@Body JsonObject body,
                           Continuation<? super BaseResponse<JsonObject>> cont);

    @POST("ugc/remindRule/app/resume")
    Object resumeRemindRule(@Body JsonObject body,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Still takes a body, even though no single rule is named.
     */
    @POST("ugc/remindRule/app/resumeAll")
    Object resumeAllRemindRules(@Body JsonObject body,
                                Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Works on ugc/remind, the reminder entries, rather than on ugc/remindRule.
     */
    @POST("ugc/remind/app/complete")
    Object completeRemind(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 提醒规则、待办列表与日历 ───

    @GET("ugc/remindRule/app/list")
    Object listRemindRules(@QueryMap Map<String, Object> params,
                            Continuation<? super BaseResponse<JsonElement>> cont);

    /**
     * JsonElement lets the payload be an array or an object, so callers must check which before
     * reading it.
     */
    @GET("ugc/remind/app/todoList")
    Object listTodoReminds(@QueryMap Map<String, Object> params,
                            Continuation<? super BaseResponse<JsonElement>> cont);

    /**
     * Same query-map shape as the to-do list; a null key or value in params makes Retrofit throw.
     */
    @GET("ugc/remind/app/calendar")
    Object getRemindCalendar(@QueryMap Map<String, Object> params,
                              Continuation<? super BaseResponse<JsonElement>> cont);
}
