/*
 * Declares the questionnaire endpoints: listing and searching questionnaires, fetching one
 * questionnaire's questions, adding questions and answers, and committing answers. Filters go as
 * query maps and new records as JsonObject bodies, all as Retrofit suspend calls.
 */
package app.remote;

import com.torvevel.babyfriend.core.network.BaseResponse;
import com.torvevel.babyfriend.core.network.PageResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import kotlinx.serialization.json.JsonObject;

/** Retrofit 接口：问卷调查域 */
public interface QuestionnaireApi {

    /** 列表 */
    @GET("ugc/questionnaire/app/list")
    Object listQuestionnaires(@QueryMap Map<String, Object> params,
                              Continuation<? super PageResponse<JsonObject>> cont);

    /**
     * Returns one object rather than a page, unlike listQuestionnaires.
     */
    @GET("ugc/questionnaire/app/getQuestionnaireSearchContent")
    Object getQuestionnaireSearchContent(@QueryMap Map<String, Object> params,
                                         Continuation<? super BaseResponse<JsonObject>> cont);

    /** 提交 */
    @POST("ugc/answer/commit")
    Object commitAnswer(@QueryMap Map<String, Object> params,
                        Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * POST to the bare ugc/question path with a JSON body.
     */
    @POST("ugc/question")
    Object addQuestion(@Body JsonObject body,
                       Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Not paged: the whole question list comes back inside one BaseResponse.
     */
    @GET("ugc/question/getQuestionList/{questionnaireId}")
    Object listQuestions(@Path("questionnaireId") String questionnaireId,
                         Continuation<? super BaseResponse<JsonObject>> cont);

    /**
     * Sends an answer as a JSON body, whereas commitAnswer sends only query parameters, with an
     * empty body, to ugc/answer/commit.
     */
    @POST("ugc/answer")
    Object addAnswer(@Body JsonObject body,
                     Continuation<? super BaseResponse<JsonObject>> cont);
}
