package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import app.system.SystemApiException
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.intOf
import util.string
import util.stringOf
import java.net.SocketTimeoutException

/**
 * Wraps the work and submit endpoints. Every call applies the same result rules: 200 returns the
 * response, 401 ends the session, and any other code or failure becomes an ApiException.
 */
class RequestType(val kind: Int) {

    /**
     * Returns the response only on code 200. Every other outcome throws an ApiException, so
     * callers never see a non-200 BaseResponse.
     */
    suspend fun submitPlain(body: JsonObject): BaseResponse {
        return try {
            val resp = ServiceLocator.submitService().submit(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = intOf(award.string("points"), 0)
                        val rem = stringOf("", award.string("remark"))
                        // No award is announced unless points is above zero, so a missing or zero
                        // points field stays silent.
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    resp
                }

                401 -> {
                    // The session is cleared before throwing, so the logout happens even if the
                    // caller swallows the exception.
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.format(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.format(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            // This must stay the first catch. Without it, the ApiExceptions thrown above for 401
            // and other codes would fall into the Throwable branch and be reported as connection
            // errors.
            throw e
        } catch (e: SocketTimeoutException) {
            // Failures without a server code use -1, so callers cannot tell a timeout from a
            // connection error by code alone, only by message.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // Keeps the system error's own code, so callers can branch on it.
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (t: Throwable) {
            // Catches everything else, including unexpected runtime errors, so this method only
            // ever throws ApiException.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun postAlternate(body: JsonObject): BaseResponse {
        try {
            val resp = ServiceLocator.workService().sendAlternate(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = intOf(award.string("points"), 0)
                        val rem = stringOf("", award.string("remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.format(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.format(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun postSecondary(body: JsonObject): BaseResponse {
        try {
            val resp = ServiceLocator.workService().sendSecondary(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = intOf(award.string("points"), 0)
                        val rem = stringOf("", award.string("remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.format(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.format(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun completeWork(workId: String, userId: String): BaseResponse {
        try {
            val resp = ServiceLocator.workService().completeWork(
                buildJsonObject {
                    put("workId", workId)
                    // A blank userId is left out of the body rather than sent as an empty field.
                    if (userId.isNotBlank()) {
                        put("userId", userId)
                    }
                },
            )
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = intOf(award.string("points"), 0)
                        val rem = stringOf("", award.string("remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.format(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.format(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    companion object {
        @JvmField
        val KIND_ONE = RequestType(1)

        @JvmField
        val CLAIM = RequestType(2)

        @JvmField
        val KIND_THREE = RequestType(3)

        @JvmField
        val KIND_SEVEN = RequestType(7)
    }
}
