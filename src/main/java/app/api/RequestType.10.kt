package app.api

import builder.ParamWriter
import app.cart.ErrorMessages
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import error.SystemApiException
import app.json.JsonObject
import app.remote.ServiceLocator
import request.RequestParams
import session.SessionManager
import util.JsonUtils
import java.net.SocketTimeoutException

class RequestType(val kind: Int) {

    /**
     * Work 维度点赞。
     * @param workId 作品 ID。
     * @param userId 用户 ID，为空白时不传。
     * @return 点赞结果。
     */
    suspend fun likeWork(workId: String, userId: String): BaseResponse {
        return try {
            val params = RequestParams(2)
            ParamWriter.putString(params, "workId", workId)
            // A blank userId is left out of the request entirely rather than sent empty.
            if (!userId.isBlank()) {
                ParamWriter.putString(params, "userId", userId)
            }
            // likeType 1 marks a like on a work; likeTarget sends 2 for the same endpoint.
            ParamWriter.putNumber(params, "likeType", 1)
            val response = ServiceLocator.apiService().send(params.build())
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        // A missing or non-numeric points field reads as 0, so no award notice is
                        // sent for it, nor for negative values. A missing remark becomes an empty
                        // string.
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    // The session is cleared before throwing, so callers handling this 401 already
                    // see a logged-out state.
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    // Matched on the message text, not on a code; the ApiException is still thrown
                    // after the binding prompt.
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Keep this rethrow ahead of the Throwable catch; otherwise the 401 and business-code
            // ApiExceptions thrown above would be rewrapped as a -1 connection error, losing their
            // code and message.
            throw e
        } catch (e: SocketTimeoutException) {
            // Must come before the Throwable catch, or timeouts would be reported as connection
            // errors instead of timeouts.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            // Any other failure, including a null or malformed response, is reported as code -1.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Target 维度点赞。
     * @param targetId 目标 ID。
     * @param userId 用户 ID，为空白时不传。
     * @return 点赞结果。
     */
    suspend fun likeTarget(targetId: String, userId: String): BaseResponse {
        return try {
            val params = RequestParams(2)
            ParamWriter.putString(params, "targetId", targetId)
            if (!userId.isBlank()) {
                ParamWriter.putString(params, "userId", userId)
            }
            ParamWriter.putNumber(params, "likeType", 2)
            val response = ServiceLocator.apiService().send(params.build())
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Same order rule as in likeWork: ApiException must be caught first so it passes
            // through unchanged.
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
     * 完成提醒。
     * @param body 请求体。
     * @return 服务端统一响应。
     */
    suspend fun postForm(body: JsonObject): BaseResponse {
        return try {
            val response = ServiceLocator.remind().completeRemind(body)
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Same order rule as in likeWork: ApiException must be caught first so it passes
            // through unchanged.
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
     * 提醒列表查询。
     * @param body 请求参数。
     * @return 转换后的响应。
     */
    suspend fun postMap2(body: Map<String, Any?>): Any? {
        val checked: BaseResponse = try {
            val response = ServiceLocator.remind().listTodoReminds(body)
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            // Same order rule as in likeWork: ApiException must be caught first so it passes
            // through unchanged.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Reached only for a 200 response; every other outcome has already thrown an ApiException.
        return e_2.j0(checked)
    }

    companion object {
        val KIND_THREE = RequestType(3)
        val KIND_5 = RequestType(5)
        val KIND_SEVEN = RequestType(7)
    }
}
