package app.api

import app.cart.ErrorMessages
import app.http.SystemApiException
import app.prefs.Prefs
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.net.SocketTimeoutException

/**
 * 后端请求入口，kind 决定部分请求走哪个后端接口。
 */
class RequestType(@JvmField val kind: Int) {

    companion object {
        @JvmField
        val CUSTOM = RequestType(0)

        @JvmField
        val GOLD = RequestType(1)

        @JvmField
        val Medal = RequestType(2)

        @JvmField
        val Gift = RequestType(3)

        @JvmField
        val SystemApi = RequestType(4)

        @JvmField
        val FRequest = RequestType(5)

        @JvmField
        val RRequest = RequestType(6)

        @JvmField
        val PRequest = RequestType(7)

        @JvmField
        val RecordRequest = RequestType(8)

        @JvmField
        val AttemptRequest = RequestType(9)

        // 以下均以当前保存的 user_id（缺省为空串）调用
        @JvmStatic
        suspend fun requestForCurrentUser(requestData: String) =
            Medal.requestWithUser(requestData, Prefs.sp.getString("user_id", "") ?: "")

        @JvmStatic
        suspend fun fetchForCurrentUser(requestData: String) =
            Medal.fetchWithUser(requestData, Prefs.sp.getString("user_id", "") ?: "")

        @JvmStatic
        suspend fun submitForCurrentUser(requestData: String) =
            Medal.submitWithUser(requestData, Prefs.sp.getString("user_id", "") ?: "")

        @JvmStatic
        suspend fun loadForCurrentUser(requestData: String) =
            Medal.loadWithUser(requestData, Prefs.sp.getString("user_id", "") ?: "")
    }

    /**
     * 请求接口，响应中 data.pointAward 有积分时发出积分通知
     */
    suspend fun requestAndNotifyAward(sessionId: String): BaseResponse<JsonObject> {
        return try {
            val response = ServiceLocator.service.requestPoints(sessionId)
            when {
                response.code == 200 -> {
                    // If data or pointAward is not a JSON object, the award step is skipped and
                    // the response is still returned.
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        // Missing or non-integer points default to 0. Zero or negative awards send
                        // no notification.
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    response
                }
                response.code == 401 -> {
                    // The session is cleared before throwing, so a caller handling the 401 already
                    // sees a logged-out state.
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                else -> {
                    // Phone binding is requested in addition to throwing, not instead of it.
                    if (response.msg != null && response.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Rethrows the ApiException from the 401 and error branches unchanged. This catch must
            // stay ahead of the Throwable catch, which would otherwise turn it into a generic
            // connection error.
            throw e
        } catch (e: SocketTimeoutException) {
            // Timeouts use code -1, the same as other connection failures, so only the message
            // tells them apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // The system error code is kept, e.g. code 500 becomes ApiException(500, "系统接口500异常").
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * kind 为 4 时请求 systemApi，否则请求 RApi；响应中 data.pointAward 有积分时发出积分通知
     */
    suspend fun dispatchByKind(requestData: String): BaseResponse<JsonObject> {
        return try {
            // Only kind 4, the kind of SystemApi, uses systemApi. Every other kind, including
            // CUSTOM and GOLD, posts to RApi.
            val response = if (kind == 4) {
                ServiceLocator.systemApi().request(requestData)
            } else {
                ServiceLocator.RApi.value.post(requestData)
            }
            when {
                response.code == 200 -> {
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    response
                }
                response.code == 401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                else -> {
                    if (response.msg != null && response.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Must stay ahead of the Throwable catch for the same reason as in
            // requestAndNotifyAward.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 请求 PhoneApi，把响应 data 包成 {"data": data} 返回，data 为空时返回空对象。
     */
    suspend fun fetchDataMap(requestData: String): JsonObject {
        // Every non-200 result and every failure throws, so the wrapping below only runs for code
        // 200.
        val response = try {
            val result = ServiceLocator.PhoneApi.value.fetchData(requestData)
            when {
                result.code == 200 -> {
                    val pointAward = (result.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    result
                }
                result.code == 401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, result.msg))
                }
                else -> {
                    if (result.msg != null && result.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
                }
            }
        } catch (e: ApiException) {
            // Must stay ahead of the Throwable catch, or the 401 and error-code exceptions become
            // connection errors.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Example: data {"a":1} gives {"data":{"a":1}}. A null data gives {} rather than
        // {"data":null}.
        return (response.data as JsonElement?)?.let { data ->
            JsonObject(
                mapOf(
                    "data" to data
                )
            )
        } ?: JsonObject(emptyMap())
    }
}
