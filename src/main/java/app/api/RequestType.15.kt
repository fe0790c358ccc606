package app.api

import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import core.SystemApiException
import app.cart.ErrorMessages
import app.json.JsonObject
import app.remote.ServiceLocator
import session.SessionManager
import util.JsonUtils
import java.net.SocketTimeoutException

// Suspending calls to the work, record, list and points endpoints. Each one checks the
// response code and turns every failure into an ApiException.
class RequestType(val kind: Int) {
    companion object {
        val KIND_THREE = RequestType(3)
        val KIND_SEVEN = RequestType(7)
        val AWARD_TYPE = RequestType(8)

        private const val RESPONSE_CODE_SUCCESS = 200
        private const val RESPONSE_CODE_UNAUTHORIZED = 401
        private const val RESPONSE_CODE_REQUEST_FAILED = -1
        private const val WORK_SUBMIT_TYPE = "1"
        private const val MESSAGE_BIND_PHONE_FIRST = "请先绑定手机号"
        private const val MESSAGE_UPSTREAM_TIMEOUT = "系统接口请求超时"
        private const val MESSAGE_BACKEND_CONNECTION_ERROR = "后端接口连接异常"
    }

    /**
     * Returns the response only for code 200, and every other code throws ApiException.
     */
    suspend fun fetchWorkPage(workId: String): PageResponse = try {
        val response = ServiceLocator.apiService().fetchWorkPage(workId)
        if (response.code == RESPONSE_CODE_SUCCESS) {
            response
        } else {
            // 401 is checked first and always throws, so a 401 response never reaches the
            // bind-phone check below.
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.format(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            // The phrase is matched as a substring of the server message. After the hook runs, the
            // call still fails with the server's own code.
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.format(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        // Rethrown unchanged. This clause must stay ahead of the Throwable clause, or the 401 and
        // server-code errors thrown above would be replaced by the -1 connection error.
        throw exception
    } catch (cause: SocketTimeoutException) {
        // A timeout gets code -1 and a fixed message in place of any server text. It has to be
        // caught before the Throwable clause.
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: SystemApiException) {
        val code = cause.code
        // The code from SystemApiException is kept and embedded in the message, so code 503 gives
        // "系统接口503异常".
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        // Any other exception ends as code -1 with a fixed message. The original cause is not
        // attached.
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    /**
     * The type field is always WORK_SUBMIT_TYPE. A 200 response may also emit a point award before
     * it is returned.
     */
    suspend fun submitWorkRecord(
        workId: String,
        userId: String,
    ): BaseResponse = try {
        val form = mutableMapOf<String, String>().apply {
            put("workId", workId)
            put("type", WORK_SUBMIT_TYPE)
            // userId is only sent when it is not blank.
            if (!userId.isBlank()) put("userId", userId)
        }
        val response = ServiceLocator.apiService().submitWorkRecord(form)
        if (response.code == RESPONSE_CODE_SUCCESS) {
            // A pointAward object in the data is passed on to PointNotifier when it carries points.
            (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
                ?.let {
                    // Points fall back to 0 when absent, which means no award is emitted. The
                    // remark falls back to an empty string.
                    val points = JsonUtils.toInt(JsonUtils.getElement(it, "points"), 0)
                    val remark = JsonUtils.toStringOr("", JsonUtils.getElement(it, "remark"))
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
            // The award is emitted before returning, so listeners hear of it even if the caller
            // then drops the response.
            response
        } else {
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.format(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.format(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        throw exception
    } catch (cause: SocketTimeoutException) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: SystemApiException) {
        val code = cause.code
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    suspend fun fetchPagedList(
        inputWorkId: String,
        pageNum: Int,
        pageSize: Int,
    ): PageResponse = try {
        val response = ServiceLocator.apiService().fetchPagedList(
            mapOf(
                "inputWorkId" to inputWorkId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            ),
        )
        if (response.code == RESPONSE_CODE_SUCCESS) {
            response
        } else {
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.format(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.format(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        throw exception
    } catch (cause: SocketTimeoutException) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: SystemApiException) {
        val code = cause.code
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    /**
     * Error handling matches the other calls, but this one returns only the data object, not the
     * whole response.
     */
    suspend fun fetchPointsData(key: String): JsonObject {
        val response = try {
            val result = ServiceLocator.apiService().queryByKey(key)
            if (result.code == RESPONSE_CODE_SUCCESS) {
                // A pointAward object in the data is passed on to PointNotifier when it carries points.
                (result.data as? JsonObject)
                    ?.get("pointAward")
                    ?.let { it as? JsonObject }
                    ?.let {
                        val points = JsonUtils.toInt(JsonUtils.getElement(it, "points"), 0)
                        val remark = JsonUtils.toStringOr("", JsonUtils.getElement(it, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                result
            } else {
                if (result.code == RESPONSE_CODE_UNAUTHORIZED) {
                    SessionManager.onUnauthorized()
                    throw ApiException(
                        RESPONSE_CODE_UNAUTHORIZED,
                        ErrorMessages.format(RESPONSE_CODE_UNAUTHORIZED, result.msg),
                    )
                }
                val msg = result.msg
                if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                    SessionManager.onPhoneBindingRequired()
                }
                throw ApiException(result.code, ErrorMessages.format(result.code, result.msg))
            }
        } catch (exception: ApiException) {
            throw exception
        } catch (cause: SocketTimeoutException) {
            throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
        } catch (cause: SystemApiException) {
            val code = cause.code
            throw ApiException(code, "系统接口${code}异常")
        } catch (cause: Throwable) {
            throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
        }
        // Missing data yields an empty object.
        return response.data as JsonObject? ?: JsonObject(emptyMap())
    }
}
