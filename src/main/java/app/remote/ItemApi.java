/*
 * Declares the item endpoints under ugc/item/app as Retrofit suspend calls, each decoding a
 * BaseResponse<JsonObject>; even listItems gets no paging wrapper here.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：物品管理 domain */
public interface ItemApi {

    /**
     * Each map entry becomes a query parameter, and Retrofit throws on a null key or value rather
     * than dropping it.
     */
    @GET("ugc/item/app/list")
    Object listItems(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<JsonObject>> cont);

    @POST("ugc/item/app/add")
    Object addItem(@Body JsonObject body,
                   Continuation<? super BaseResponse<JsonObject>> cont);

    @PUT("ugc/item/app/update")
    Object updateItem(@Body JsonObject body,
                      Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * The id fills a single path segment; Retrofit percent-encodes a slash inside it, so the value
     * cannot reach a different path.
     */
    @DELETE("ugc/item/app/{itemId}")
    Object deleteItem(@Path("itemId") String itemId,
                      Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Status changes go through a POST with a body, separate from updateItem's PUT.
     */
    @POST("ugc/item/app/updateStatus")
    Object updateItemStatus(@Body JsonObject body,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    @GET("ugc/item/app/summary")
    Object getItemSummary(Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Sits under the same ugc/item/app prefix as deleteItem, with a fixed user segment before the
     * id.
     */
    @GET("ugc/item/app/user/{userId}")
    Object fetchRequest(@Path("userId") String userId,
                        Continuation<? super BaseResponse<JsonObject>> cont);
}
