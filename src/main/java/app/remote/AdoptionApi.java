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

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：领养求助 domain */
public interface AdoptionApi {

    /** 领养信息列表 */
    @GET("ugc/adoption/app/list")
    Object listAdoptions(@QueryMap Map<String, Object> params,
                         Continuation<? super PageResponse<JsonObject>> cont);

    /** 领养信息详情 */
    @GET("ugc/work/petAdoptionDetail/{workId}")
    Object getPetAdoptionDetail(@Path("workId") String workId,
                                Continuation<? super BaseResponse<JsonObject>> cont);

    /** 领养申请列表 */
    @GET("ugc/adoptionApplication/listByAdoptionId/{adoptionId}")
    Object listApplicationsByAdoption(@Path("adoptionId") String adoptionId,
                                       Continuation<? super BaseResponse<JsonObject>> cont);

    /** 申请领养 (AdoptionApplyAction) */
    @POST("ugc/adoptionApplication/add")
    Object applyAdoption(@Body JsonObject body,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /** 发布领养信息 */
    @POST("ugc/work/addPetAdoption")
    Object addPetAdoption(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Help, emergency and adoption posts all send the same JsonObject body type, so only the path tells
     * the server which kind is meant. A null body makes Retrofit throw before sending.
     */
    @POST("ugc/work/addHelp")
    Object addHelp(@Body JsonObject body,
                   Continuation<? super BaseResponse<JsonObject>> cont);

    /** 我的求助列表 */
    @GET("ugc/work/myHelpList")
    Object listMyHelps(@QueryMap Map<String, Object> params,
                          Continuation<? super PageResponse<JsonObject>> cont);

    /** 我的紧急求助列表 */
    @GET("ugc/work/myEmergencyList")
    Object listMyEmergencies(@QueryMap Map<String, Object> params,
                               Continuation<? super PageResponse<JsonObject>> cont);

    /** 添加紧急求助 */
    @POST("ugc/work/addEmergency")
    Object addEmergency(@Body JsonObject body,
                          Continuation<? super BaseResponse<JsonObject>> cont);

    /** 我发布的领养列表 */
    @GET("ugc/work/adoption/myReleaseList")
    Object listMyAdoptionReleases(@QueryMap Map<String, Object> params,
                                    Continuation<? super PageResponse<JsonObject>> cont);

    /** 更新领养信息 */
    @PUT("ugc/adoption/app/update")
    Object updateAdoption(@Body JsonObject body,
                            Continuation<? super BaseResponse<JsonObject>> cont);

    /** 删除已发布的领养信息（路径参数 workId） */
    @DELETE("ugc/adoption/deletePublished/{workId}")
    Object deletePublishedAdoption(@Path("workId") String workId,
                                     Continuation<? super BaseResponse<JsonObject>> cont);

    /** 完成领养 */
    @POST("ugc/adoption/complete")
    Object completeAdoption(@Body JsonObject body,
                              Continuation<? super BaseResponse<JsonObject>> cont);

    /** 求助搜索列表 */
    @GET("ugc/work/helpSearchlist")
    Object searchHelps(@QueryMap Map<String, Object> params,
                         Continuation<? super PageResponse<JsonObject>> cont);

    // Reached by RequestType.execute for its kinds other than 4: the daily record add.
    @POST("ugc/record/app/add")
    Object interact(@Body JsonObject body,
                    Continuation<? super BaseResponse<JsonObject>> cont);
}
