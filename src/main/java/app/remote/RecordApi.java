/*
 * Declares the add, update and delete calls for records; all three are POSTs returning
 * BaseResponse<JsonObject>.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：记录 domain */
public interface RecordApi {

    /**
     * Same URL and body type as AdoptionApi.interact, so both methods reach one endpoint.
     */
    @POST("ugc/record/app/add")
    Object addRecord(@Body JsonObject body,
                     Continuation<? super BaseResponse<JsonObject>> cont);

    @POST("ugc/record/app/update")
    Object updateRecord(@Body JsonObject body,
                        Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Deletion is a POST with the id as a path segment, not an HTTP DELETE.
     */
    @POST("ugc/record/app/delete/{recordId}")
    Object deleteRecord(@Path("recordId") String recordId,
                        Continuation<? super BaseResponse<JsonObject>> cont);
}
