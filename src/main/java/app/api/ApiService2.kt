/*
 * Turns calls on the object returned by ServiceLocator.remoteService() into suspend methods that
 * either return a successful envelope, or a piece of it, or throw. Apart from
 * fetchKnowledgeDetail, which delegates to ApiClient.callApi, every method repeats the same inline
 * path. It fetches the envelope and treats a non-200 code as failure after side effects on
 * SessionManager, with the message built by ErrorMessages.messageFor. A catch chain then
 * translates transport errors. Every method except the four PageResponse ones also passes a
 * positive pointAward found in a JsonObject data to PointNotifier.emitAward. Several methods then
 * narrow the envelope to a JsonObject, a JsonArray or a list of rows, substituting empty values
 * for absent ones.
 */
package app.api

import app.cart.ErrorMessages
import app.session.SessionManager
import retrofit2.HttpException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import util.JsonUtils

/**
 * Every call in this object follows one envelope contract. Code 200 is success, and any other code
 * becomes an ApiException. Timeouts, HTTP status errors and any other Throwable are also turned
 * into ApiException, so apart from coroutine cancellation that is the only exception type leaving these methods.
 */
object ApiService2 {
    /**
     * Returns the object itself, so reaching it through instance and through the object name gives
     * the same singleton.
     */
    val instance: ApiService2 get() = this

    /** The data of a knowledge item (with the user's userActionStatus). */
    suspend fun fetchKnowledgeDetail(params: Map<String, Any?>): JsonObject =
        ApiClient.callApi { ServiceLocator.remoteService().fetchKnowledgeDetail(params) }.data ?: JsonObject(emptyMap())

    // Returned when a response carries no data object
    val emptyMap = JsonObject(emptyMap())

    /**
     * Returns the whole envelope after success handling. Trace code 200 with data
     * {"pointAward":{"points":5,"remark":"r"}}: the award branch reads 5 and "r", calls
     * PointNotifier.emitAward(5, "r"), and the envelope is returned unchanged. With code 500
     * nothing is emitted, and ApiException(500, ...) is thrown instead.
     */
    suspend fun submitRecord(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitRecord(body)
            // Only the envelope's own code is compared, and any value other than 200 is a failure,
            // including other 2xx values such as 201.
            if (response.code != 200) {
                // The 401 branch clears the session and throws before the phone check below. An
                // expired session therefore never also triggers showBindPhone, even when its msg
                // carries the marker text.
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                // A failure whose msg contains the fixed marker text opens the phone-binding step
                // through SessionManager. Execution still falls through to the throw below, so the
                // caller gets an ApiException as well. A null msg makes contains yield null, and
                // null == true is false, so nothing is shown.
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                // The exception message is whatever ErrorMessages.messageFor builds from the code
                // and msg, while the numeric code is carried over unchanged for callers to branch
                // on.
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // Both casts use as?, so a missing data value, a JsonArray or primitive data, or a
            // pointAward that is not an object all yield null and skip the award step without
            // throwing.
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                // Points are read through JsonUtils.toInt with 0 passed as the fallback argument,
                // and remark through JsonUtils.getString. Only the points value decides whether
                // anything is emitted.
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                // Zero or negative points emit nothing, so an award of {"points":0} is parsed but
                // then dropped here.
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            // On success the caller gets the untouched envelope, and the award notification
            // remains a side effect only.
            response
        } catch (e: ApiException) {
            // ApiExceptions thrown from the non-200 branch above land here first and are rethrown
            // as they are. Without this clause, the final Throwable catch would replace them with
            // code -1 and the connection message, losing the server's code.
            throw e
        } catch (e: SocketTimeoutException) {
            // A timeout becomes code -1, the same code the catch-all uses, so only the message
            // tells the two cases apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // The HTTP status becomes the exception code and is embedded in the message; for
            // example, status 502 gives ApiException(502, ...) with 502 in its text. An HTTP 401
            // caught here does not reach SessionManager.clearSession(); only an envelope code of
            // 401 does.
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            // This clause must come before the Throwable catch. If the catch-all ran first, a
            // cancelled coroutine would surface as ApiException(-1), and the cancellation itself
            // would not propagate to the caller's scope.
            throw e
        } catch (e: Throwable) {
            // Any other failure raised in the try, such as a connection or parsing error, ends as
            // code -1 with a fixed connection message. The original throwable is not passed to the
            // ApiException.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same request, failure and award handling as submitRecord, applied to the remote submitForm
     * call. The body JsonObject is handed straight to that call.
     */
    suspend fun submitForm(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitForm(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Mirrors submitRecord for remote submitDetail. A caller catching ApiException sees code -1
     * for timeouts and connection faults, the HTTP status for HttpException, and the envelope code
     * otherwise.
     */
    suspend fun submitDetail(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitDetail(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Mirrors submitRecord for remote submitBatch. The award step runs once per call, so a batch
     * response yields at most one emitAward, driven by the single pointAward in its data.
     */
    suspend fun submitBatch(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitBatch(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                // A failure code rejects the whole batch call: no part of the envelope reaches the
                // caller, only the ApiException.
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Paged variant with the same failure handling. PageResponse<JsonObject> results are never checked for a
     * pointAward.
     */
    suspend fun fetchPage(body: Map<String, Any?>): PageResponse<JsonObject> {
        // The non-200 handling matches the BaseResponse methods, so a 401 here also clears the
        // session, and the marker text also opens the phone-binding step.
        return try {
            val response = ServiceLocator.remoteService().fetchPage(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // The page envelope is returned after the code check alone; its contents are not
            // inspected.
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Mirrors submitRecord for remote submitRequest. The award notification fires before the
     * envelope returns, so it has already run by the time the caller receives the result.
     */
    suspend fun submitRequest(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitRequest(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * The String body goes to the remote fetchByKey call without any blank check, unlike
     * fetchCaseRows and fetchPetRows, so a blank key still makes a request.
     */
    suspend fun fetchByKey(body: String): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().fetchByKey(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same shape as fetchByKey, for remote fetchByCode: the raw String goes out unchanged and the
     * full envelope comes back.
     */
    suspend fun fetchByCode(body: String): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().fetchByCode(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Unwraps data from the envelope after the shared handling. A null data field gives the shared
     * emptyMap object, so callers never receive null from a normal return.
     */
    suspend fun fetchDataOrEmptyByMap(body: Map<String, Any?>): JsonObject {
        // The try is an expression whose value is the successful envelope. Every catch branch
        // throws, so envelope is only assigned when the code was 200.
        val envelope = try {
            val response = ServiceLocator.remoteService().fetchDataOrEmptyByMap(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // The nullable cast lets null through to the elvis, which substitutes emptyMap. For
        // example, data null returns emptyMap, and data {"a":1} returns that object itself.
        return envelope.data as JsonObject? ?: emptyMap
    }

    /**
     * Collects row objects for a case. The lookup below accepts several envelope shapes, and each
     * one is reduced to a plain list of JsonObject.
     */
    suspend fun fetchCaseRows(caseId: String): List<JsonObject> {
        // A blank caseId, including one of only whitespace, returns an empty list before any
        // request, so neither the session side effects nor the award notification can happen.
        if (caseId.isBlank()) return emptyList()
        val envelope = try {
            // The request body is a one-entry map keyed caseId. The caller's id is passed as
            // given, not trimmed.
            val response = ServiceLocator.remoteService().fetchCaseRows(mapOf("caseId" to caseId))
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Rows are searched in a fixed order: data itself as an array, then the envelope's rows,
        // then data.rows, then data.list, else an empty list. Trace data {"list":[{"id":1},"x"]}
        // with rows not an array: only list matches, and mapNotNull keeps {"id":1} alone. An
        // earlier match wins even when empty, so data [] returns an empty list without looking
        // further.
        return when (val raw = envelope.data) {
            is JsonArray -> raw.mapNotNull { it as? JsonObject }
            else -> when (val rows = envelope.rows) {
                is JsonArray -> rows.mapNotNull { it as? JsonObject }
                else -> when (val data = envelope.data) {
                    is JsonObject -> when (val rowsArray = data["rows"]) {
                        is JsonArray -> rowsArray.mapNotNull { it as? JsonObject }
                        else -> when (val listArray = data["list"]) {
                            is JsonArray -> listArray.mapNotNull { it as? JsonObject }
                            else -> emptyList()
                        }
                    }
                    else -> emptyList()
                }
            }
        }
    }

    /**
     * Same lookup order as fetchCaseRows, but for a petId, and it returns the matching JsonArray
     * itself rather than a filtered list.
     */
    suspend fun fetchPetRows(petId: String): JsonArray {
        // A blank petId short-circuits to a new empty JsonArray without making any request.
        if (petId.isBlank()) return JsonArray(emptyList())
        val envelope = try {
            val response = ServiceLocator.remoteService().fetchPetRows(mapOf("petId" to petId))
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Unlike fetchCaseRows, elements are not filtered. Data [{"id":1},"x"] returns both
        // entries, so non-object elements reach the caller.
        return when (val raw = envelope.data) {
            is JsonArray -> raw
            else -> when (val rows = envelope.rows) {
                is JsonArray -> rows
                else -> when (val data = envelope.data) {
                    is JsonObject -> when (val rowsArray = data["rows"]) {
                        is JsonArray -> rowsArray
                        else -> when (val listArray = data["list"]) {
                            is JsonArray -> listArray
                            else -> JsonArray(emptyList())
                        }
                    }
                    else -> JsonArray(emptyList())
                }
            }
        }
    }

    /**
     * Page results skip the pointAward check; apart from that, the handling is the same as
     * fetchPage, here for remote fetchPageResult.
     */
    suspend fun fetchPageResult(body: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            val response = ServiceLocator.remoteService().fetchPageResult(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Returns the whole envelope, and a pointAward in its data is reported just as in
     * submitRecord.
     */
    suspend fun updateKnowledgeStatus(knowledgeId: String, status: String): BaseResponse<*> {
        return try {
            // Builds the body as a two-entry map of knowledgeId and status. Neither value is
            // checked here before the request goes out.
            val response = ServiceLocator.remoteService().updateKnowledgeStatus(mapOf("knowledgeId" to knowledgeId, "status" to status))
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Identical to fetchDataOrEmptyByMap except that it calls remote fetchDataOrEmptyByParams.
     */
    suspend fun fetchDataOrEmptyByParams(body: Map<String, Any?>): JsonObject {
        val envelope = try {
            val response = ServiceLocator.remoteService().fetchDataOrEmptyByParams(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data collapses to the shared emptyMap. A server that sends data {} instead returns
        // a distinct empty object, which is == but not === to emptyMap.
        return envelope.data as JsonObject? ?: emptyMap
    }

    /**
     * Returns only the envelope's top-level rows array. Data is read solely by the award step and
     * is never searched for rows.
     */
    suspend fun fetchRowsOrEmpty(body: String): JsonArray {
        val envelope = try {
            val response = ServiceLocator.remoteService().fetchRowsOrEmpty(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // A rows value that is absent or not a JsonArray yields a new empty JsonArray, so the
        // result is never null.
        return envelope.rows as? JsonArray ?: JsonArray(emptyList())
    }

    /**
     * String-bodied counterpart of fetchDataOrEmptyByMap, for remote fetchDataOrEmpty: it returns
     * the data object or emptyMap.
     */
    suspend fun fetchDataOrEmpty(body: String): JsonObject {
        val envelope = try {
            val response = ServiceLocator.remoteService().fetchDataOrEmpty(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        return envelope.data as JsonObject? ?: emptyMap
    }

    /**
     * Takes a LinkedHashMap, whose type preserves the caller's insertion order in the object
     * handed to remote fetchPageByMap. The page envelope is returned with no award check.
     */
    suspend fun fetchPageByMap(body: LinkedHashMap<String, Any?>): PageResponse<JsonObject> {
        return try {
            val response = ServiceLocator.remoteService().fetchPageByMap(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Mirrors submitRecord for remote submitPayload, including the 401 session clear, the
     * phone-binding step and the award notification.
     */
    suspend fun submitPayload(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitPayload(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Mirrors submitRecord for remote submitJsonBody: the JsonObject body goes out unchanged and
     * the full envelope comes back.
     */
    suspend fun submitJsonBody(body: JsonObject): BaseResponse<*> {
        return try {
            val response = ServiceLocator.remoteService().submitJsonBody(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Last of the four PageResponse methods. Like the others, it checks the code and throws
     * failures as ApiException, but it never reads data for a pointAward.
     */
    suspend fun fetchPageList(body: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            val response = ServiceLocator.remoteService().fetchPageList(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.showBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
