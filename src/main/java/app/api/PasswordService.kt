/*
 * Sends a password change through the profile API as one JSON object, and ends each call with
 * either the response or an ApiException. A 200 reply is returned after any positive point award
 * in its data is emitted. A 401 first notifies SessionManager. Other codes may trigger the
 * phone-binding callback before throwing. Transport failures become ApiException with -1 or the
 * HTTP status code. ApiException and CancellationException pass through unchanged.
 */
package app.api

import app.cart.ErrorMessages
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.HttpException
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import app.session.SessionManager
import util.JsonUtils
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 用户信息 / 密码相关接口
 *
 */
object PasswordService {

    /**
     * 修改密码：以 JSON 对象提交 oldPassword / newPassword。
     * 成功时若响应带有积分奖励（pointAward），通过 [PointNotifier] 发出。
     * @return 接口响应
     * @throws ApiException 业务失败或网络异常
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): BaseResponse<*> = try {
        // 触发 ApiClient 的初始化
        val client = ApiClient
        // The body is a single object of two string primitives, shaped as {"oldPassword": …,
        // "newPassword": …}.
        val response = ServiceLocator.profileApi.value.updatePassword(
            JsonObject(
                mapOf(
                    "oldPassword" to JsonPrimitive(oldPassword),
                    "newPassword" to JsonPrimitive(newPassword),
                )
            )
        )
        when (response.code) {
            200 -> {
                // Both casts use as?, so missing data, non-object data or an absent pointAward
                // simply skip the award and the response is still returned.
                val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                if (pointAward != null) {
                    // With 0 as the fallback, an unusable points value is filtered out by the
                    // check below. For example, {"points":5,"remark":"x"} emits 5 with remark x.
                    val points = JsonUtils.intOrDefault(JsonUtils.field(pointAward, "points"), 0)
                    val remark = JsonUtils.stringOrDefault("", JsonUtils.field(pointAward, "remark"))
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
                response
            }

            401 -> {
                // The session is notified before the throw, so unauthorized handling runs even
                // though the caller only sees the exception.
                SessionManager.onUnauthorized()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                // The phone-binding callback fires only when the message contains this exact text
                // (case-sensitive), and the error is still thrown afterwards.
                response.msg?.let {
                    if (it.contains(
                            "请先绑定手机号",
                            ignoreCase = false
                        )
                    ) {
                        SessionManager.onPhoneBindingRequired()
                    }
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
    } catch (e: ApiException) {
        // Without this clause, the ApiExceptions thrown above would fall into the Throwable clause
        // and be replaced by the generic -1 error.
        throw e
    } catch (e: SocketTimeoutException) {
        throw ApiException(-1, "系统接口请求超时")
    } catch (r: HttpException) {
        throw ApiException(r.code(), "系统接口${r.code()}异常")
    } catch (e: CancellationException) {
        // Cancellation is rethrown as is so the coroutine still cancels; the Throwable clause
        // would otherwise turn it into an ApiException.
        throw e
    } catch (e: Throwable) {
        throw ApiException(-1, "后端接口连接异常")
    }
}
