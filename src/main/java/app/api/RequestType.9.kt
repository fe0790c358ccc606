package app.api

import app.cart.ErrorMessages
import app.core.SystemApiException
import app.json.JsonObject
import app.remote.ServiceLocator
import app.session.SessionManager
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import util.JsonUtils

/**
 * Each call maps the response code to an ApiException and rewraps transport failures, so callers
 * only ever see ApiException.
 */
class RequestType(val kind: Int) {

    companion object {
        val KIND_THREE: RequestType = RequestType(kind = 3)

        val KIND_4: RequestType = RequestType(kind = 4)

        val KIND_SEVEN: RequestType = RequestType(kind = 7)
    }

    public suspend fun submitAction(x: JsonObject): BaseResponse {
        val client = ApiClient
        try {
            val response: BaseResponse = ServiceLocator.pointsApi().signIn(x)

            // Only 200 falls through. Every other code throws, so the award step below runs only
            // on success.
            when {
                ((response).code) == (200) -> {
                }
                ((response).code) == (401) -> {
                    // The session is cleared before throwing, so callers catching the 401 already
                    // find the user logged out.
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s)
                }
                else -> {
                    // The phone-binding prompt is a side effect only. The ApiException is still
                    // thrown afterwards.
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    // The message comes from ErrorMessages for this code, with the server's msg
                    // passed along.
                    val s = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s)
                }
            }

            // pointAward is optional. A missing or non-object data or pointAward skips the award
            // silently.
            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                // Only positive points are emitted. For example, points 5 emits an award of 5,
                // while 0, a negative value, or a missing or non-numeric field (read as 0) emits
                // nothing.
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            return response
        } catch (e: ApiException) {
            // Rethrown as is so the 401 and server-code exceptions raised in the when block above
            // keep their code and are not rewrapped as -1 by the Throwable catch.
            throw e
        } catch (e: SocketTimeoutException) {
            // This catch must stay ahead of the Throwable catch, or timeouts would get the generic
            // connection message.
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: SystemApiException) {
            // The system code is kept both in the ApiException code and inside its message.
            throw ApiException(r.code, "系统接口${r.code}异常")

            
        } catch (e: Throwable) {
            // Everything else ends here with code -1, including a failed cast of the response
            // data.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same code handling and award step as submitAction, but it returns the data object instead of
     * the whole response.
     */
    public suspend fun fetchRecord(s: String): JsonObject {
        val client = ApiClient
        try {
            val response: BaseResponse = ServiceLocator.pointsApi().getExchangeMallDetail(s)

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s2 = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s2)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s2 = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s2)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            // Null data yields an empty JsonObject. Non-null data of another type fails the cast
            // and surfaces as the -1 error below.
            return (response).data as JsonObject? ?: JsonObject(emptyMap())
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: SystemApiException) {
            throw ApiException(r.code, "系统接口${r.code}异常")

            
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * The user id is sent as the single "userId" entry of the request map.
     */
    public suspend fun fetchUserInfo(s: String): BaseResponse  {
        val client = ApiClient
        try {
            val response: BaseResponse = ServiceLocator.apiService()
                .getUserInfo(mapOf(Pair("userId", s)))

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s2 = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s2)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s2 = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s2)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: SystemApiException) {
            throw ApiException(r.code, "系统接口${r.code}异常")

            
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    public suspend fun fetchList(): JsonObject {
        val client = ApiClient
        try {
            val response: BaseResponse = ServiceLocator.itemApi().getItemSummary()

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s = ErrorMessages.messageFor(401, response.msg)
                    throw ApiException(401, s)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s = ErrorMessages.messageFor(code2, response.msg)
                    throw ApiException(code, s)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            // Null data falls back to e_2.A0(). Data of another type fails the cast and surfaces
            // as the -1 error below.
            return (response).data as JsonObject? ?: e_2.A0()
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (r: SystemApiException) {
            throw ApiException(r.code, "系统接口${r.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

}
