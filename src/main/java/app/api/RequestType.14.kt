package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import http.SystemApiException
import kotlinx.serialization.json.JsonObject
import session.SessionManager
import util.JsonUtils
import java.net.SocketTimeoutException

/**
 * Request helpers that check the response code, map failures to [ApiException]
 * and emit any point award carried in the response data.
 */
class RequestType(@JvmField val kind: Int) {
    companion object {
        @JvmField
        val FETCH: RequestType = RequestType(1)
        @JvmField
        val KIND_THREE: RequestType = RequestType(3)
        @JvmField
        val KIND_SEVEN: RequestType = RequestType(7)
        @JvmField
        val AWARD_TYPE: RequestType = RequestType(8)
    }
    /**
     * Sends the payload and returns the whole response; any point award in its data is emitted as
     * a side effect.
     */
    suspend fun requestWithAward(payload: JsonObject): BaseResponse {
        return try {
            val response = ServiceLocator.apiService().submitRequest(payload)
            if (response.code != 200) {
                // On 401 the session is cleared before throwing, so a later request does not reuse
                // the rejected login.
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                // A non-200 reply whose message carries the phone-binding text also flags the
                // session, but the error is still thrown afterwards.
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                // A missing or unreadable points field reads as 0, which the check below treats as
                // no award.
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                // An award is emitted only for a 200 reply with positive points; zero or negative
                // points are ignored.
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            // ApiException is rethrown untouched so the Throwable catch-all below does not replace
            // the 401 or server-code errors raised in the try block with a generic one.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // The SystemApiException code is carried over, so callers can tell these failures
            // apart from the -1 cases.
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            // Every other failure becomes code -1 with a connection message, so callers only ever
            // see ApiException from this method.
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    /**
     * Same code handling and award emission as requestWithAward, against the item API.
     */
    suspend fun fetchRequest(payload: String): BaseResponse {
        return try {
            val response = ServiceLocator.itemApi().updateItemStatus(payload)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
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
     * Applies the same checks as requestWithAward but returns only the data object.
     */
    suspend fun fetchData(userId: String): JsonObject {
        val response = try {
            val response = ServiceLocator.userApi().getUserExtend(userId)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data yields an empty object rather than null, so callers can read fields without a
        // null check.
        return (response.data as JsonObject?) ?: JsonObject(emptyMap())
    }
    /**
     * Same code handling and award emission as requestWithAward, and failures still throw.
     */
    suspend fun fetchBooleanSilent(userId: String): BaseResponse {
        return try {
            val response = ServiceLocator.itemApi().fetchRequest(userId)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
