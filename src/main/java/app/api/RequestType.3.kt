package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.net.SocketTimeoutException

// Suspend request methods that call the remote services and turn their responses and errors
// into results or ApiExceptions.
class RequestType(
    val kind: Int) {

    /**
     * Unlike the other methods, this one does not throw. runCatching hands every ApiException back
     * as a failed Result.
     */
    suspend fun submitAndNotify(payload: JsonObject): Result<BaseResponse> = runCatching {
        try {
            val response = ServiceLocator.activityRecordApi.insertPageInteraction(payload)
            when (response.code) {
                401 -> {
                    // The session is cleared before the exception is thrown, so it is already gone
                    // when the caller handles the 401.
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> {
                    // Announce points the server awarded for this request
                    val point = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (point != null) {
                        // The fallbacks are 0 points and an empty remark. For example, {"points":
                        // 5} with no remark announces 5 with "".
                        val delta = JsonUtils.intOr(JsonUtils.element(point, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.element(point, "remark"))
                        // An award of zero or less is never announced, and the response is
                        // returned either way.
                        if (delta > 0) PointNotifier.emitAward(delta, remark)
                    }
                    response
                }
                else -> {
                    // A message containing the phone-binding prompt also triggers onPhoneRequired,
                    // but the ApiException is still thrown.
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // This catch must stay first. Otherwise the ApiExceptions thrown above for 401 and
            // other codes would fall into the Throwable catch and be rewrapped as code -1.
            throw e
        } catch (e: SocketTimeoutException) {
            // Timeouts and generic connection failures share code -1, so only the message tells
            // them apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            // Any other failure inside the try becomes code -1 with a generic connection message.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun fetchCurrent(params: R7.f_2): BaseResponse {
        try {
            val response = ServiceLocator.itemApi().listItems(params)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> {
                    // Announce points the server awarded for this request
                    val point = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (point != null) {
                        val points = JsonUtils.intOr(JsonUtils.element(point, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.element(point, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                }
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
            // This is reached only for code 200, because every other code has already thrown.
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPage(map: Map<String, Any?>): PageResponse {
        try {
            val response = ServiceLocator.pointsApi().listLotteryPrizes(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                // Page responses are returned as they are, with no point award check.
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPageAlt(map: Map<String, Any?>): PageResponse {
        try {
            val response = ServiceLocator.pointsApi().listMallLotteryPrizes(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPageByMap(map: Map<String, Any?>): PageResponse {
        try {
            val response = ServiceLocator.keyService.queryKeys(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    companion object {
        val KIND_THREE = RequestType(3)
        val KIND_SEVEN = RequestType(7)
    }
}
