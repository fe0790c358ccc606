/*
 * Wraps each remote service call in one shared response check, so callers get either a successful
 * result or an ApiException. Every public function gets the service from ServiceLocator and checks
 * the code in the response body. On 200 it returns the response; write-style and detail calls
 * first pass its data to handlePointAward. A 401 clears the session, and other codes may open the
 * phone-binding prompt before throwing. Any throwable that escapes the call goes through
 * asApiException, and the SessionManager and PointNotifier side effects always happen before the
 * caller sees the result or exception.
 */
package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException
import util.JsonUtils

object RemoteApi{
    /**
     * Shared empty object that fetchDetail and fetchInfo return when a 200 response carries no
     * data, so neither function ever returns null.
     */
    private val EMPTY_MAP = JsonObject(emptyMap())

    /**
     * runCatching catches both the ApiExceptions thrown below and any transport failure, and
     * getOrElse rethrows them through asApiException. That function passes an ApiException through
     * unchanged, so the 401 and error-code exceptions keep their codes and messages. Paged calls
     * return the whole response and skip point-award handling.
     */
    suspend fun fetchPage(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        // The service is looked up on every call rather than kept in a field, so each request uses
        // whatever ServiceLocator provides at that moment.
        val response = ServiceLocator.apiService().fetchPage(query)
        // The branch is on the code inside the response body. An HTTP status outside 2xx reaches
        // this code from Retrofit as an HttpException instead and never enters this when.
        when (response.code) {
            200 -> response
            401 -> {
                // The session is cleared before the throw, so by the time the caller catches the
                // 401 ApiException the session is already gone.
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                // Any code other than 200 or 401 whose message contains this phone-binding text
                // also opens the bind prompt. A null message skips the prompt, because the safe
                // call yields null, which is not true. The exception is thrown in both cases.
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                // ErrorMessages builds the message text from the code and the server message,
                // while the exception keeps the server's numeric code.
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * The payload may be null and is passed to the service as it is.
     */
    suspend fun submitData(payload: JsonObject?): BaseResponse<*> = runCatching {
        val response = ServiceLocator.apiService().submitData(payload)
        when (response.code) {
            200 -> {
                // Award handling runs only on success and before the response is returned, so the
                // award is emitted even if the caller later ignores the result.
                handlePointAward(response.data)
                response
            }
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Returns only the data object, not the response envelope, and substitutes EMPTY_MAP when data
     * is null.
     */
    suspend fun fetchDetail(id: String): JsonObject = runCatching {
        val response = ServiceLocator.apiService().fetchDetail(id)
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response.data ?: EMPTY_MAP
            }
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Same contract as fetchPage: the whole paged response on 200 and no award handling.
     */
    suspend fun fetchList(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().fetchList(query)
        when (response.code) {
            200 -> response
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * The form map goes to the service as given. On success any award in the returned data is
     * emitted before the response comes back.
     */
    suspend fun submitForm(form: Map<String, Any?>): BaseResponse<*> = runCatching {
        val response = ServiceLocator.apiService().submitForm(form)
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response
            }
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Paged call with the same error handling. A 401 here also clears the session for every other
     * caller.
     */
    suspend fun loadItems(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().loadItems(query)
        when (response.code) {
            200 -> response
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Deletion also runs point-award handling on success, like the other write calls.
     */
    suspend fun deleteById(id: String): BaseResponse<*> = runCatching {
        val response = ServiceLocator.apiService().deleteById(id)
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response
            }
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Paged query with the same error path.
     */
    suspend fun queryRecords(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().queryRecords(query)
        when (response.code) {
            200 -> response
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    /**
     * Paged search with the same error path.
     */
    suspend fun searchItems(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().searchItems(query)
        when (response.code) {
            200 -> response
            401 -> {
                SessionManager.clearSession()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throwable -> throw throwable.asApiException() }

    suspend fun joinActivity(activityId: String): BaseResponse<*> = runCatching {
        // The id is sent as the only entry, under the activityId key, of the map the service
        // receives.
        val response = ServiceLocator.apiService().joinActivity(mapOf("activityId" to activityId))
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response
            }
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    /**
     * The parameter type requires a LinkedHashMap, whose entries iterate in insertion order.
     */
    suspend fun getSummary(query: LinkedHashMap<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().getSummary(query)
        when (response.code) {
            200 -> response
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    /**
     * Also takes a LinkedHashMap. It returns the paged response on 200 and throws otherwise.
     */
    suspend fun listOrders(query: LinkedHashMap<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().listOrders(query)
        when (response.code) {
            200 -> response
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    /**
     * Paged call, so no award handling is done on success.
     */
    suspend fun fetchStatistics(query: Map<String, Any?>): PageResponse<JsonObject> = runCatching {
        val response = ServiceLocator.apiService().fetchStatistics(query)
        when (response.code) {
            200 -> response
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    /**
     * Same shape as fetchDetail: the data object or EMPTY_MAP, with award handling on success.
     */
    suspend fun fetchInfo(id: String): JsonObject = runCatching {
        val response = ServiceLocator.apiService().fetchInfo(id)
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                // For example, a 200 with null data gives the caller EMPTY_MAP, while a data
                // object carrying a pointAward is returned in full after the award is emitted.
                response.data ?: EMPTY_MAP
            }
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    suspend fun checkActivity(activityId: String): BaseResponse<*> = runCatching {
        // Sends the same single-entry activityId map as joinActivity.
        val response = ServiceLocator.apiService().checkActivity(mapOf("activityId" to activityId))
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response
            }
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    /**
     * Unlike submitData, this payload cannot be null.
     */
    suspend fun saveData(payload: JsonObject): BaseResponse<*> = runCatching {
        val response = ServiceLocator.apiService().saveData(payload)
        when (response.code) {
            200 -> {
                handlePointAward(response.data)
                response
            }
            401 -> { SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(401, response.msg)) }
            else -> {
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.promptBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    }.getOrElse { throw it.asApiException() }

    // Emits the points award carried in data["pointAward"], if any
    private fun handlePointAward(data: Any?) {
        // Returns early unless data is a JsonObject whose pointAward entry is itself a JsonObject.
        // A missing key, a JSON null or a primitive value emits nothing.
        val award = (data as? JsonObject)?.get("pointAward") as? JsonObject ?: return
        // Points are read through JsonUtils with 0 passed as the default.
        val points = JsonUtils.intOrDefault(JsonUtils.element(award, "points"), 0)
        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(award, "remark"))
        // Only a positive count is emitted. For example, {"pointAward":{"points":5,"remark":"r"}}
        // emits 5 with "r", while points 0 or a negative value emits nothing.
        if (points > 0) {
            PointNotifier.emitAward(points, remark)
        }
    }

    // ApiExceptions pass through, cancellation is rethrown; everything else is mapped to an ApiException
    private fun Throwable.asApiException(): ApiException = when (this) {
        is ApiException -> this
        is CancellationException -> throw this
        is SocketTimeoutException -> ApiException(-1, "系统接口请求超时")
        is HttpException -> {
            // The HTTP status becomes the exception code, so a 500 yields ApiException(500,
            // "系统接口500异常"). A timeout or any other throwable gets code -1.
            val code = code()
            ApiException(code, "系统接口" + code + "异常")
        }
        else -> ApiException(-1, "后端接口连接异常")
    }
}
