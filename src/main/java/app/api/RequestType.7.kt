package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.JsonUtils

/**
 * Each call sends one request and either returns a response whose code is 200 or throws
 * ApiException; every failure path ends in ApiException.
 */
class RequestType(val kind: Int) {
    suspend fun addItem(body: JsonObject): BaseResponse {
        try {
            val value = ServiceLocator.recordApi.addItem(body)

            if (value.code != 200) {
                // A 401 clears the session before throwing, so callers see the error with the
                // session already gone.
                if (value.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                }
                // The bind-phone prompt is only a side effect; the call still throws with the
                // server's code and message.
                if (value.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
            }

            // A successful response may carry a points award to announce
            val award = when (val d = value.data) {
                is JsonObject -> d["pointAward"] as? JsonObject
                else -> null
            }
            if (award != null) {
                // A missing "points" reads as 0 and a missing "remark" as an empty string; only a
                // positive count is announced, so zero or negative awards stay silent.
                val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, reason)
            }
            return value
        } catch (e: ApiException) {
            // Rethrown untouched so the catch-all below does not replace the code and message
            // built above.
            throw e
        } catch (_: SocketTimeoutException) {
            // Timeouts and any other unexpected failure both report code -1; only the message
            // tells them apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            // The status taken from the caught exception becomes the ApiException code and is
            // embedded in the message, e.g. 502 gives code 502.
            val status = e.a
            throw ApiException(status, "系统接口${status}异常")
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * The request body carries only blockedUserId; the handling after the call matches addItem.
     */
    suspend fun blockUser(blockedUserId: String): BaseResponse {
        try {
            val service = ServiceLocator.keyService
            val req = buildJsonObject { put("blockedUserId", blockedUserId) }
            val value = service.blockUser(req)

            if (value.code != 200) {
                if (value.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                }
                if (value.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
            }

            val award = when (val d = value.data) {
                is JsonObject -> d["pointAward"] as? JsonObject
                else -> null
            }
            if (award != null) {
                val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, reason)
            }
            return value
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            val status = e.a
            throw ApiException(status, "系统接口${status}异常")
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Only kind 4 reaches the remind rules endpoint; every other kind, including all shared
     * instances below, goes to the adoption interact call.
     */
    suspend fun execute(body: JsonObject): BaseResponse = when (kind) {
        4 -> {
            try {
                val value = ServiceLocator.remindApi.updateAllRemindRules(body)

                if (value.code != 200) {
                    if (value.code == 401) {
                        SessionManager.clear()
                        throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                    }
                    if (value.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
                }

                val award = when (val d = value.data) {
                    is JsonObject -> d["pointAward"] as? JsonObject
                    else -> null
                }
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, reason)
                }
                value
            } catch (e: ApiException) {
                throw e
            } catch (_: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: D8.r) {
                val status = e.a
                throw ApiException(status, "系统接口${status}异常")
            } catch (_: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
        else -> {
            try {
                val value = ServiceLocator.adoptionApi.interact(body)

                if (value.code != 200) {
                    if (value.code == 401) {
                        SessionManager.clear()
                        throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                    }
                    if (value.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
                }

                val award = when (val d = value.data) {
                    is JsonObject -> d["pointAward"] as? JsonObject
                    else -> null
                }
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, reason)
                }
                value
            } catch (e: ApiException) {
                throw e
            } catch (_: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: D8.r) {
                val status = e.a
                throw ApiException(status, "系统接口${status}异常")
            } catch (_: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }

    /**
     * Kind is never validated; none of these instances is kind 4, so execute on any of them always
     * takes the adoption branch.
     */
    companion object {
        // Shared instances, one per request kind
        @JvmField
        val KIND_0 = RequestType(0)

        @JvmField
        val KIND_3 = RequestType(3)

        @JvmField
        val KIND_7 = RequestType(7)

        @JvmField
        val KIND_8 = RequestType(8)
    }
}
