package app.api

import app.body.JsonBodyBuilder
import app.cart.ErrorMessages
import app.core.SystemApiException
import app.json.JsonObject
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import util.JsonUtils
import util.RequestParams

/**
 * Every method returns a response only for code 200. Any other code, and any failure while
 * calling, reaches the caller as ApiException.
 */
class RequestType(val kind: Int) {

    companion object {
        @JvmField
        val KIND_THREE = RequestType(3)

        @JvmField
        val KIND_SEVEN = RequestType(7)

        @JvmField
        val AWARD_TYPE = RequestType(8)
    }

    /**
     * 请求分页接口：
     * - code=200 返回 [PageResponse]
     * - 其它 code 抛出 [ApiException]
     */
    suspend fun requestPage2(request: Map<String, Any?>): PageResponse {
        return try {
            val r: PageResponse = ServiceLocator.apiService2.requestPage(request)
            when {
                r.code == 200 -> r
                r.code == 401 -> {
                    // The session is cleared before throwing, so a caller handling the 401 already
                    // sees a signed-out state.
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    // This matches on the server's message text. The prompt is shown, but the call
                    // still fails with the server's code.
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            // This must stay the first catch. Without it, the ApiException thrown for 401 and
            // other codes inside the try would fall through to the Throwable catch. It would then
            // be rethrown as code -1 with the connection message.
            throw e
        } catch (e: SocketTimeoutException) {
            // This is checked before Throwable so timeouts get their own message. Code -1 is
            // shared with the catch-all, so only the message tells the two apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // The system error's own code is kept here instead of -1.
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 领奖接口：成功后广播积分奖励。
     */
    suspend fun claimPrize(prizeId: String): BaseResponse {
        return try {
            val api = ServiceLocator.pointsApi
            // The body carries only prizeId. Success, 401 and error handling follow the same rules
            // as requestPage2.
            val resp: BaseResponse = api.addLotteryRecord(mapOf("prizeId" to prizeId))
            when {
                resp.code == 200 -> {
                    // 读取后端返回的积分奖励信息，广播到 UI
                    val data = resp.data
                    // Missing data, non-object data or a non-object pointAward all skip the
                    // broadcast, and the response is still returned.
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        // Absent or unreadable points count as 0. Only a positive count is
                        // broadcast: points 5 emits, while 0 or -3 emit nothing. A missing remark
                        // becomes an empty string.
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    resp
                }
                resp.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(resp.code, resp.msg))
                }
                else -> {
                    if (resp.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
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
     * Same outcome rules as requestPage2, but no points are broadcast here.
     */
    suspend fun requestVendorPage(vendorToken: String): PageResponse {
        return try {
            val r: PageResponse = ServiceLocator.apiService2.fetchVendorPage(vendorToken)
            when {
                r.code == 200 -> r
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            // Same ordering rule as in requestPage2.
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
     * 提交对象请求体；成功时广播 data.pointAward 中的积分奖励。
     */
    suspend fun submitAward(body: JsonObject): BaseResponse {
        return try {
            val r: BaseResponse = ServiceLocator.apiService2.submit(body)
            when {
                r.code == 200 -> {
                    val data = r.data
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    r
                }
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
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
     * 以 `vendorToken` 字段发起请求。
     * 成功时广播积分变更：从 data.pointAward.points / data.pointAward.remark 读取。
     */
    suspend fun queryVendor(vendorToken: String): BaseResponse {
        return try {
            val api = ServiceLocator.vendorApi.value
            val builder = JsonBodyBuilder(2)
            // The token is the only field put into the body.
            RequestParams.put(builder, "vendorToken", vendorToken)
            val body = builder.build()
            val r: BaseResponse = api.query(body)
            when {
                r.code == 200 -> {
                    val data = r.data
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    r
                }
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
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
