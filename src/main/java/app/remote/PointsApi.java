/*
 * Declares the points-mall endpoints as Retrofit suspend calls: redeemable SKUs, lottery prizes
 * and records, the user's points, sign-in, and a config read. Paged lists decode into
 * PageResponse, and single results into BaseResponse<JsonObject>. Most inputs arrive as query
 * maps, whose entries Retrofit turns into URL parameters and rejects when a key or value is null.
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

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：积分系统域 */
public interface PointsApi {

    // ─── 兑换商城分页与兑换动作 ───

    @GET("mall/sku/exchange/list")
    Object listExchangeItems(@QueryMap Map<String, Object> params,
                             Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Retrofit matches the annotation value, not the Java parameter name id, to the {skuId}
     * placeholder; if those two strings differed, Retrofit would reject the method when it first
     * parses it.
     */
    @GET("mall/sku/exchangeMall/detail/{skuId}")
    Object getExchangeMallDetail(@Path("skuId") String id,
                                 Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * As in OrderApi.payOrder, params go into the query string and body is sent as the JSON
     * payload.
     */
    @POST("mall/sku/app/exchangeBuyAndCreateOrder")
    Object exchangeBuyAndCreateOrder(@QueryMap Map<String, Object> params,
                                     @Body JsonObject body,
                                     Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 抽奖分页与抽奖记录 ───

    @GET("ugc/lotteryPrize/app/list")
    Object listLotteryPrizes(@QueryMap Map<String, Object> params,
                             Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Same query-map shape as listLotteryPrizes; only the mall segment in place of app differs.
     */
    @GET("ugc/lotteryPrize/mall/list")
    Object listMallLotteryPrizes(@QueryMap Map<String, Object> params,
                                 Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * A POST that carries only query parameters, so Retrofit sends an empty body.
     */
    @POST("ugc/lotteryRecord/app/add")
    Object addLotteryRecord(@QueryMap Map<String, Object> params,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Also query-only, but sent as a PUT.
     */
    @PUT("ugc/lotteryRecord/app/exchange")
    Object exchangeLotteryRecord(@QueryMap Map<String, Object> params,
                                 Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Paged list of the caller's lottery records.
     */
    @GET("ugc/lotteryRecord/myList")
    Object listMyLotteryRecords(@QueryMap Map<String, Object> params,
                                Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Returns one object rather than a page, though it takes the same kind of query map as
     * listMyLotteryRecords.
     */
    @GET("ugc/lotteryRecord/statistics")
    Object getLotteryStatistics(@QueryMap Map<String, Object> params,
                                Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 积分资产与签到领取输入项 ───

    @GET("ugc/pointsRecord/app/myPointsDetail")
    Object getPointsDetail(@QueryMap Map<String, Object> params,
                           Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Paged, whereas getPointsDetail above returns a single object.
     */
    @GET("ugc/pointsRecord/myPointsList")
    Object listMyPoints(@QueryMap Map<String, Object> params,
                        Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Sign-in and addMyPoints both post caller-built JSON bodies under the pointsRecord prefix.
     */
    @POST("ugc/pointsRecord/signIn")
    Object signIn(@Body JsonObject body,
                  Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * A null body makes Retrofit throw before the request is built.
     */
    @POST("ugc/pointsRecord/addMyPoints")
    Object addMyPoints(@Body JsonObject body,
                       Continuation<? super BaseResponse<JsonObject>> cont);

    // ─── 业务配置读取 ───

    @GET("system/config/configKey/{configKey}")
    Object getConfigByKey(@Path("configKey") String configKey,
                          Continuation<? super BaseResponse<JsonObject>> cont);
}
