/*
 * Declares the profile endpoints: read and edit the profile, change the password, and upload an
 * avatar file, each suspending until a BaseResponse<JsonObject> arrives.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：Profile domain（个人资料 + 密码修改 + 头像上传） */
public interface ProfileApi {

    @GET("system/user/profile")
    Object getProfile(Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Same path as getProfile; only the HTTP verb separates reading from writing.
     */
    @PUT("system/user/profile")
    Object updateProfile(@Body JsonObject body,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * The password change travels in a JSON body under the profile path.
     */
    @PUT("system/user/profile/updatePwd")
    Object updatePassword(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    @Multipart
    @POST("system/user/profile/avatar")
    Object uploadAvatar(@Part MultipartBody.Part file,
                        Continuation<? super BaseResponse<JsonObject>> cont);
}
