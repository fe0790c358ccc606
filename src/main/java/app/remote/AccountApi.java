/*
 * Declares the account and login endpoints as Retrofit suspend calls. The trailing Continuation on
 * each method makes it a Kotlin suspend function seen from Java, and the Object return carries
 * either the decoded result or the coroutine's suspension marker. Paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance builds the interface. sendSmsCode,
 * wechatLogin and phoneLogin add a noToken header; the other four methods do not.
 */
package app.remote;

import kotlin.Unit;

import com.torvevel.babyfriend.core.network.BaseResponse;
import com.torvevel.babyfriend.data.model.GetInfoResponse;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonObject;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Retrofit 接口：账号登录域 */
public interface AccountApi {

    /**
     * Unlike every other method here, the response decodes straight into GetInfoResponse rather
     * than into a BaseResponse wrapper.
     */
    @GET("getInfo")
    Object getInfo(Continuation<? super GetInfoResponse> cont);

    /**
     * A POST with no parameters at all, so Retrofit sends an empty request body.
     */
    @POST("logout")
    Object logout(Continuation<? super BaseResponse<Unit>> cont);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null phoneNumber sends the
     * request without it rather than failing.
     */
    @Headers("noToken: true")
    @GET("sendSmsCode")
    Object sendSmsCode(@Query("phoneNumber") String phoneNumber,
                       Continuation<? super BaseResponse<Unit>> cont);

    /**
     * All four values go in the URL query string, not in a body, and any that is null, such as an
     * absent inviteCode, is dropped from the URL.
     */
    @Headers("noToken: true")
    @POST("wechat/login")
    Object wechatLogin(@Query("code") String code,
                       @Query("type") String type,
                       @Query("channel") String channel,
                       @Query("inviteCode") String inviteCode,
                       Continuation<? super BaseResponse<Unit>> cont);

    /**
     * Same query-string shape as wechatLogin, with phone in place of the type value; the response
     * data type is Unit, as with the other login calls.
     */
    @Headers("noToken: true")
    @POST("phone/login")
    Object phoneLogin(@Query("phone") String phone,
                      @Query("code") String code,
                      @Query("channel") String channel,
                      @Query("inviteCode") String inviteCode,
                      Continuation<? super BaseResponse<Unit>> cont);

    /**
     * Takes the same four query parameters as phoneLogin but lacks the noToken header that
     * phoneLogin sends.
     */
    @POST("phone/bind")
    Object bindPhone(@Query("phone") String phone,
                     @Query("code") String code,
                     @Query("channel") String channel,
                     @Query("inviteCode") String inviteCode,
                     Continuation<? super BaseResponse<Unit>> cont);

    /**
     * The only method here with a JSON body; Retrofit throws before sending if body is null, and
     * the response data decodes as a JsonObject.
     */
    @POST("register")
    Object register(@Body JsonObject body,
                    Continuation<? super BaseResponse<JsonObject>> cont);
}
