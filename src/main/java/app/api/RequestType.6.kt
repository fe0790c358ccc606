package app.api

import app.adoption.ErrorFormatter
import app.cart.ErrorMessages
import app.remote.ServiceLocator
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import http.SystemApiException
import session.SessionManager
import app.json.x_2
import util.JsonUtils
import java.net.SocketTimeoutException

/**
 * Each method makes one remind call and maps failures the same way: anything but code 200 ends in
 * an ApiException and never returns.
 */
class RequestType(val kind: Int) {
    companion object {
        val KIND_THREE = RequestType(3)
        val KIND_SEVEN = RequestType(7)
    }

    suspend fun postPayload(payload: x_2): BaseResponse {
        try {
            val response = ServiceLocator.remindApi().addRemindRule(payload)
            if (response.code != 200) {
                if (response.code == 401) {
                    // The session is cleared before the throw, so callers handling 401 already see
                    // the cleared session state.
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && m8.l.c0(msg, "\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    // This runs for a non-200 response whose message matches the given text; the
                    // ApiException below is still thrown afterwards.
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? x_2 }?.get("pointAward") as? x_2
            if (pointAward != null) {
                // A missing or non-numeric value becomes 0, which the check below treats as no
                // award.
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                // Only positive totals are announced, so zero and negative values are silently
                // dropped.
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            // Errors built inside the try are rethrown untouched; without this clause the
            // Throwable catch below would rewrap them as code -1.
            throw e
        } catch (e: SocketTimeoutException) {
            // Timeouts and unexpected throwables both use code -1 and differ only in message;
            // SystemApiException keeps its own code.
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: SystemApiException) {
            // The message is built from the fixed prefix, the failing code and the fixed suffix.
            throw ApiException(e.code, ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code, "\u5f02\u5e38"))
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }

    suspend fun postMap(map: Map<String, Any?>): Any? {
        val response: BaseResponse
        try {
            // Same status handling and award handling as postPayload, but the response is
            // converted by e_2.j0 instead of returned directly.
            response = ServiceLocator.remindApi().listRemindRules(map)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && m8.l.c0(msg, "\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? x_2 }?.get("pointAward") as? x_2
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code, "\u5f02\u5e38"))
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
        // Every catch clause throws, so reaching this line means the call returned code 200 and
        // `response` is assigned.
        return e_2.j0(response)
    }

    suspend fun postQuery(query: x_2): BaseResponse {
        try {
            // Same status handling, award handling and exception mapping as postPayload, for the
            // pause call.
            val response = ServiceLocator.remindApi().pauseRemindRule(query)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && m8.l.c0(msg, "\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? x_2 }?.get("pointAward") as? x_2
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code, "\u5f02\u5e38"))
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }

    suspend fun postBody(body: x_2): BaseResponse {
        try {
            // Same status handling, award handling and exception mapping as postPayload, for the
            // resume call.
            val response = ServiceLocator.remindApi().resumeRemindRule(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && m8.l.c0(msg, "\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? x_2 }?.get("pointAward") as? x_2
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code, "\u5f02\u5e38"))
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }
}
