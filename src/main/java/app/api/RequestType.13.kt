package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException
import util.asIntOrDefault
import util.asStringOrDefault
import util.member
import java.net.SocketTimeoutException
import java.util.LinkedHashMap

data class RequestType(val kind: Int) {
    /**
     * Never throws for request failures; they come back as a failed Result holding an
     * ApiException.
     */
    suspend fun sendAndAwardPoints(body: JsonObject): Result<BaseResponse<*>> {
        return runCatching {
            // Transport failures are turned into ApiException with a user-facing message
            try {
                val response = ServiceLocator.activityRecordApi.updateIntoBackTime(body)
                // Any code other than 200 throws, so point awards below are only ever emitted for
                // successful responses.
                if (response.code != 200) {
                    when (response.code) {
                        401 -> {
                            // The session is cleared before throwing, so callers that catch the
                            // 401 already see a logged-out state.
                            SessionManager.clearSession()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        else -> {
                            // The bind-phone prompt fires only when the server message contains
                            // this phrase; the exception is thrown either way.
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.promptBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }
                    }
                }
                ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                    val points = pointAward.member("points").asIntOrDefault(0)
                    val remark = asStringOrDefault("", pointAward.member("remark"))
                    // A missing, non-numeric or zero points value falls back to 0 and emits
                    // nothing, as does a response with no pointAward object.
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
                response
            } catch (e: ApiException) {
                // This catch must stay first: without it the Throwable branch below would rewrap a
                // 401 or server error as a generic -1 connection error and lose its code and
                // message.
                throw e
            } catch (e: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: HttpException) {
                val code = e.code()
                // For example, HTTP 502 becomes ApiException(502, "系统接口502异常").
                throw ApiException(code, "系统接口" + code + "异常")
            } catch (e: Throwable) {
                // Any other failure, including parse errors from the call, ends up here with code
                // -1, the same code as a timeout.
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }
    /**
     * Unlike the Result-returning methods, this throws ApiException to the caller on any failure.
     */
    suspend fun postForm(body: LinkedHashMap<String, Any?>): Any? {
        val response = try {
            val response = ServiceLocator.remindApi().getRemindCalendar(
                remindCalendarInfo = body,
            )
            if (response.code != 200) {
                when (response.code) {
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
            }
            ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                val points = pointAward.member("points").asIntOrDefault(0)
                val remark = asStringOrDefault("", pointAward.member("remark"))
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
            val code = e.code()
            throw ApiException(code, "系统接口" + code + "异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Runs only when the call succeeded with code 200, since every other path throws above.
        return com.bumptech.glide.e_2.j0(response)
    }
    /**
     * Same contract as sendAndAwardPoints: failures come back wrapped in the Result, not thrown.
     */
    suspend fun submitRecord(body: JsonObject): Result<BaseResponse<*>> {
        return runCatching {
            try {
                val response = ServiceLocator.activityRecordApi.submitRecord(body)
                if (response.code != 200) {
                    when (response.code) {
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
                }
                ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                    val points = pointAward.member("points").asIntOrDefault(0)
                    val remark = asStringOrDefault("", pointAward.member("remark"))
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
                val code = e.code()
                throw ApiException(code, "系统接口" + code + "异常")
            } catch (e: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }
    /**
     * Throws ApiException on failure; a successful response is returned as is, after any point
     * award has been emitted.
     */
    suspend fun queryByKey(key: String): BaseResponse<*> {
        return try {
            val response = ServiceLocator.keyService.value.fetchKey(
                searchKey = key,
            )
            if (response.code != 200) {
                when (response.code) {
                    401 -> {
                        SessionManager.clearSession()
                        throw ApiException(
                            401,
                            ErrorMessages.messageFor(401, response.msg)
                        )
                    }
                    else -> {
                        if (response.msg?.contains("请先绑定手机号") == true) {
                            SessionManager.promptBindPhone()
                        }
                        throw ApiException(
                            response.code,
                            ErrorMessages.messageFor(response.code, response.msg)
                        )
                    }
                }
            }
            ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                val points = pointAward.member("points").asIntOrDefault(0)
                val remark = asStringOrDefault("", pointAward.member("remark"))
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
            val code = e.code()
            throw ApiException(code, "系统接口" + code + "异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    /**
     * RequestType is a data class, so instances with the same kind compare equal to these
     * constants.
     */
    companion object{
        val KIND_SEVEN = RequestType(7)

        val KIND_THREE = RequestType(3)
    }
}
