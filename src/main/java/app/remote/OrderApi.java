/*
 * Declares the mall order, delivery address, payment and express-tracking endpoints as Retrofit
 * suspend calls. Lists decode into PageResponse and single results into BaseResponse. Ids travel
 * as path segments, filters as query maps, and new or edited records as JsonObject bodies. The
 * paths do not share one prefix: mall/, pay/wx/ and express/ all resolve against the same Retrofit
 * base URL.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;
import com.torvevel.babyfriend.core.network.PageResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：订单 domain */
public interface OrderApi {

    /**
     * Paged even though it lists addresses; each entry of params becomes a query parameter, and a
     * null key or value makes Retrofit throw.
     */
    @GET("mall/userAddress/app/list")
    Object listAddresses(@QueryMap Map<String, Object> params,
                         Continuation<? super PageResponse<JsonObject>> cont);

    // ─── 下单 / 支付 ───

    @PUT("mall/productorder/cancelOrder/{orderId}")
    Object cancelOrder(@Path("orderId") String orderId,
                       Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Sends both parts, with params in the URL query string and body as the JSON payload; Retrofit
     * rejects a null for either.
     */
    @POST("mall/productorder/payOrder")
    Object payOrder(@QueryMap Map<String, Object> params,
                     @Body JsonObject body,
                     Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 订单列表及详情 ───

    @POST("mall/userAddress/app/add")
    Object addAddress(@Body JsonObject body,
                      Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * The whole addressIds string fills one path segment, which Retrofit percent-encodes, so a
     * slash cannot split it into further segments.
     */
    @DELETE("mall/userAddress/{addressIds}")
    Object deleteAddress(@Path("addressIds") String addressIds,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Paged order list filtered only by what callers place in params.
     */
    @GET("mall/productorder/app/orderList")
    Object listOrders(@QueryMap Map<String, Object> params,
                      Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Single order by id, decoded into a BaseResponse rather than a page.
     */
    @GET("mall/productorder/app/orderDetail/{orderId}")
    Object getOrderDetail(@Path("orderId") String orderId,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Edits go to mall/userAddress itself, without the app segment that addAddress uses.
     */
    @PUT("mall/userAddress")
    Object updateAddress(@Body JsonObject body,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * A PUT that carries nothing but the order id in the path, so Retrofit sends an empty body.
     */
    @PUT("mall/productorder/sign/{orderId}")
    Object signOrder(@Path("orderId") String orderId,
                     Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Same URL as getExpressByOrder below; only the decoded type differs (JsonElement here, JsonObject there).
     * Changing the path in one does not change the other.
     */
    @GET("mall/productorder/express/{orderId}")
    Object trackOrderExpress(@Path("orderId") String orderId,
                             Continuation<? super BaseResponse<JsonElement>> cont);

    /**
     * Decoding into JsonObject fails if the payload in that position is not a JSON object, which
     * the JsonElement form above would still accept.
     */
    @GET("mall/productorder/express/{orderId}")
    Object getExpressByOrder(@Path("orderId") String orderId,
                             Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Looks up payment by the trade number in the path, not by the order id that the mall
     * endpoints take.
     */
    @GET("pay/wx/query/{outTradeNo}")
    Object queryWxPayStatus(@Path("outTradeNo") String outTradeNo,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Posts a caller-built JSON body under pay/wx rather than the mall prefix.
     */
    @POST("pay/wx/notify")
    Object wxPayNotify(@Body JsonObject body,
                       Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Free-form query map with no paging wrapper; any null key or value makes Retrofit throw.
     */
    @GET("express/query")
    Object queryExpress(@QueryMap Map<String, Object> params,
                             Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Same query-map shape as queryExpress; only the extra detail segment differs.
     */
    @GET("express/query/detail")
    Object queryExpressDetail(@QueryMap Map<String, Object> params,
                              Continuation<? super BaseResponse<JsonObject>> cont);
}
