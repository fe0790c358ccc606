package app.api

import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.core.SystemApiException
import app.core.SessionManager
import app.json.JsonElement
import app.json.JsonObject
import app.json.JsonPrimitive
import json.contentOrNull
import util.JsonUtils
import java.net.SocketTimeoutException
import java.util.Locale

class RequestType(@JvmField val kind: Int) {
    /**
     * 处理请求错误
     */
    private suspend inline fun <reified T> handleRequestError(block: () -> T): T {
        return try {
            block()
        } catch (e: ApiException) {
            // Rethrown unchanged so errors raised inside the block keep their code and message.
            // This catch must stay ahead of the Throwable catch, which would otherwise rewrap them
            // as -1.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // Keeps the system error's code and puts it in the message, e.g. code 503 gives
            // "系统接口503异常".
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    /**
     * 点赞评论
     */
    suspend fun likeComment(commentId: String, userId: String): BaseResponse<JsonElement?> {
        return handleRequestError {
            // Copied to a mutable map so userId can be added afterwards.
            val body = mapOf(
                "commentId" to commentId,
                "type" to "2"
            ).toMutableMap()
            // Blank user ids are left out of the body instead of being sent as empty.
            if (userId.isNotBlank()) {
                body["userId"] = userId
            }
            val response = ServiceLocator
                .apiService()
                .submitLike(body)
            if (response.code != 200) {
                // The session is cleared before throwing, so callers catching 401 see the user
                // already logged out.
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                // The bind-phone prompt is only a side effect; the request still fails with the
                // exception below.
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                // Missing or non-integer points fall back to 0, so no award is emitted then. Only
                // positive amounts are emitted.
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        }
    }
    /**
     * 检查App是否有更新
     */
    suspend fun checkUpdate(platform: String, currentVersion: Long): JsonObject? {
        return handleRequestError {
            val response = ServiceLocator
                .apiService()
                .checkVersion(platform, currentVersion)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            // Null covers two cases: data is not a JSON object, or there is no update.
            val data = response.data as? JsonObject ?: return@handleRequestError null
            val hasUpdate = (data["hasUpdate"] as? JsonPrimitive)
                ?.contentOrNull
                ?.lowercase(Locale.ROOT)
            // Accepts "true" or "1" in any letter case, e.g. "TRUE" counts as an update. Any other
            // value, or a missing field, returns null.
            val hasUpdateTrue = hasUpdate == "true" || hasUpdate == "1"
            if (hasUpdateTrue) data else null
        }
    }
    /**
     * 分页加载数据
     */
    suspend fun fetchPage(params: MutableMap<String, Any?>): PageResponse<JsonElement?> {
        return handleRequestError {
            val response = ServiceLocator
                .apiService()
                .listPage(params)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            response
        }
    }
    /**
     * 发送请求并且获取响应
     */
    suspend fun sendAndGetMessage(key: String): String? {
        return handleRequestError {
            val response = ServiceLocator
                .pointsApi()
                .getConfigByKey(key)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            // Returns the response message, not its data. A null message becomes an empty string.
            response.msg.orEmpty() // 直接返回字符串消息
        }
    }

    companion object {
        @JvmField
        val KIND_THREE = RequestType(3)

        @JvmField
        val KIND_SEVEN = RequestType(7)
    }
}
