/*
 * Calls three questionnaire endpoints through ServiceLocator and turns each reply or failure into
 * either a usable result or an ApiException. The three methods check results in the same order:
 * 401 first (session marked unauthorized), then any other non-200 code (with an optional
 * phone-binding request), then success. Each transport failure is turned into an ApiException with
 * code -1 or the HTTP status. requestBase and requestData also raise a points-award event from
 * successful data, while requestPage only checks the status.
 */
package app.api

import app.adoption.ErrorFormatter
import app.cart.ErrorMessages
import retrofit2.HttpException
import kotlinx.serialization.json.JsonObject
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import util.JsonUtils
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

object ApiRequester {
    /**
     * Shared empty object that requestData returns when a successful reply has null data, so
     * callers never receive null.
     */
    val EMPTY_DATA: JsonObject = JsonObject(emptyMap())

    /**
     * Submits answers and returns the whole response on code 200, after announcing any points
     * award found in its data.
     */
    suspend fun requestBase(params: Map<String, Any?>): BaseResponse<*> {
        try {
            val response = ServiceLocator.questionnaireApi.value.commitAnswer(params)
            return when {
                // 401 is checked before the general non-200 branch so that only it calls
                // onUnauthorized; its ApiException always carries code 401.
                response.code == 401 -> {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }

                response.code != 200 -> {
                    // The match is case-sensitive and only triggers the binding request; the
                    // ApiException is still thrown either way.
                    if (response.msg?.contains(
                            "请先绑定手机号",
                            false
                        ) == true
                    ) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(
                        response.code,
                        ErrorMessages.messageFor(
                            response.code,
                            response.msg
                        )
                    )
                }

                else -> {
                    // A successful response may carry a points award to announce.
                    (response.data as? JsonObject)?.get("pointAward")?.let { award ->
                        if (award is JsonObject) {
                            // The award must itself be a JSON object; for example
                            // {"points":5,"remark":"first"} leads to emitAward(5, "first").
                            val points: Int = JsonUtils.intOrDefault(JsonUtils.field(award, "points"), 0)
                            val remark: String = JsonUtils.stringOrDefault("", JsonUtils.field(award, "remark"))
                            // A points value of zero or below emits nothing, so an award object
                            // without a positive count is silent.
                            if (points > 0) {
                                PointNotifier.emitAward(points, remark)
                            }
                        }
                    }
                    response
                }
            }
        } catch (exception: ApiException) {
            // The ApiExceptions thrown above land here and are rethrown unchanged; without this
            // catch the final Throwable branch would replace their code and message with -1.
            throw exception
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (exception: HttpException) {
            throw ApiException(exception.code(), ErrorFormatter.concat(StringBuilder().append("系统接口"), exception.code(), "异常"))
        } catch (e: CancellationException) {
            // Cancellation is rethrown as is so that coroutine cancellation still propagates,
            // instead of being reported as a connection error.
            throw e
        } catch (throwable: Throwable) {
            // Any other failure, such as a parse or I/O error, becomes code -1 with a fixed
            // message, and the original cause is not attached.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Lists a questionnaire's questions and applies the same status, award and error handling as
     * requestBase, but returns only the data object.
     */
    suspend fun requestData(questionnaireId: String): JsonObject {
        val response = try {
            val response = ServiceLocator.questionnaireApi.value.listQuestions(questionnaireId)
            when {
                response.code == 401 -> {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }

                response.code != 200 -> {
                    if (response.msg?.contains(
                            "请先绑定手机号",
                            false
                        ) == true
                    ) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(
                        response.code,
                        ErrorMessages.messageFor(
                            response.code,
                            response.msg
                        )
                    )
                }

                else -> {
                    (response.data as? JsonObject)?.get("pointAward")?.let { award ->
                        if (award is JsonObject) {
                            val points: Int = JsonUtils.intOrDefault(JsonUtils.field(award, "points"), 0)
                            val remark: String = JsonUtils.stringOrDefault("", JsonUtils.field(award, "remark"))
                            if (points > 0) {
                                PointNotifier.emitAward(points, remark)
                            }
                        }
                    }
                    response
                }
            }
        } catch (exception: ApiException) {
            throw exception
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (exception: HttpException) {
            throw ApiException(exception.code(), ErrorFormatter.concat(StringBuilder().append("系统接口"), exception.code(), "异常"))
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Runs outside the try, after the status checks have passed; null data gives EMPTY_DATA.
        return (response.data as JsonObject?) ?: EMPTY_DATA
    }

    /**
     * Fetches a page of questionnaires with the same status and error mapping, but without the
     * points-award check.
     */
    suspend fun requestPage(params: Map<String, Any?>): PageResponse<JsonObject> {
        try {
            val response = ServiceLocator.questionnaireApi.value.listQuestionnaires(params)
            return when {
                response.code == 401 -> {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }

                response.code != 200 -> {
                    if (response.msg?.contains(
                            "请先绑定手机号",
                            false
                        ) == true
                    ) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(
                        response.code,
                        ErrorMessages.messageFor(
                            response.code,
                            response.msg
                        )
                    )
                }

                else -> response
            }
        } catch (exception: ApiException) {
            throw exception
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (exception: HttpException) {
            throw ApiException(exception.code(), ErrorFormatter.concat(StringBuilder().append("系统接口"), exception.code(), "异常"))
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            // Because CancellationException is caught just above, cancelling the caller never ends
            // up in this branch.
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
