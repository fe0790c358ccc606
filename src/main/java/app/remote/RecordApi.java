package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.json.x_2;

/** Retrofit 接口：记录 domain */
public interface RecordApi {

    @POST("ugc/record/app/add")
    Object addRecord(@Body x_2 body,
                     Continuation<? super BaseResponse<x_2>> cont);

    /**
     * Updates use POST here rather than PUT.
     */
    @POST("ugc/record/app/update")
    Object updateRecord(@Body x_2 body,
                        Continuation<? super BaseResponse<x_2>> cont);

    /**
     * Deletion is a POST with the id in the path, not an HTTP DELETE, and no request body is sent.
     */
    @POST("ugc/record/app/delete/{recordId}")
    Object deleteRecord(@Path("recordId") String recordId,
                        Continuation<? super BaseResponse<x_2>> cont);
}
