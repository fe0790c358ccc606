package app.api

import app.cart.ErrorMessages
import app.error.SystemApiException
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.getField
import util.getInt
import util.getString

// Suspend request methods that check the response code, map failures to ApiException
// and emit any "pointAward" carried in the response data.
class RequestType(@JvmField val kind: Int) {

    suspend fun sendWithAward(bodyJson: JsonObject): BaseResponse {
        try {
            val response = ApiClient.run { ServiceLocator.apiService().postJson(bodyJson) }
            when {
                // Checked before the general non-200 branch, so a 401 never triggers the
                // bind-phone prompt; the session handler runs even if the caller ignores the
                // exception.
                response.code == 401 -> {
                    SessionManager.handleUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                response.code != 200 -> {
                    // The bind-phone case is recognised only by message text, whatever the code;
                    // the exception is still thrown afterwards.
                    if (response.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                else -> {
                    // An award is emitted only on code 200, and only when data is an object
                    // holding a "pointAward" object.
                    val awardObj = (response.data as? JsonObject)
                        ?.get("pointAward") as? JsonObject
                    if (awardObj != null) {
                        // Missing "points" reads as 0 and emits nothing; e.g. {"points":5} emits 5
                        // with an empty remark, {"points":0} emits nothing.
                        val points = awardObj.getField("points").getInt(0)
                        val remark = getString("", awardObj.getField("remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    return response
                }
            }
        } catch (e: ApiException) {
            // Must stay before the Throwable catch, or the 401 and non-200 ApiExceptions thrown
            // above would be replaced by the generic connection error with code -1.
            throw e
        } catch (_: SocketTimeoutException) {
            // Timeouts and all other transport failures share code -1; only the message tells them
            // apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            // The system code is kept and put into the message, e.g. code 502 gives 系统接口502异常.
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun sendMapWithAward(body: Map<String, Any?>): BaseResponse {
        try {
            val response = ApiClient.run {
                ServiceLocator.pointsApi().exchangeLotteryRecord(body)
            }
            when {
                response.code == 401 -> {
                    SessionManager.handleUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                response.code != 200 -> {
                    if (response.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                else -> {
                    val awardObj = (response.data as? JsonObject)
                        ?.get("pointAward") as? JsonObject
                    if (awardObj != null) {
                        val points = awardObj.getField("points").getInt(0)
                        val remark = getString("", awardObj.getField("remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    return response
                }
            }
        } catch (e: ApiException) {
            // Keeps the server-code ApiException intact; the Throwable catch below would otherwise
            // rewrap it as code -1.
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun fetchUserSig(body: Map<String, Any?>): String {
        val response = try {
            ApiClient.run { ServiceLocator.apiService().postMap(body) }
                .also { response ->
                    when {
                        response.code == 401 -> {
                            SessionManager.handleUnauthorized()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        response.code != 200 -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.requestBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }

                        else -> {
                            (response.data as? JsonObject)?.run {
                                // The award fires inside also, before the signature is read, so it
                                // is emitted even when the returned signature is empty.
                                val awardObj = get("pointAward") as? JsonObject
                                if (awardObj != null) {
                                    val points = awardObj.getField("points").getInt(0)
                                    val remark = getString("", awardObj.getField("remark"))
                                    if (points > 0) {
                                        PointNotifier.emitAward(points, remark)
                                    }
                                }
                            }
                        }
                    }
                }
        } catch (e: ApiException) {
            // Rethrown first so the 401 and non-200 exceptions from the also block keep their
            // codes.
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // The signature comes either as a bare primitive or as the "userSig" field of an object.
        return when (val data = response.data as JsonElement?) {
            is JsonPrimitive -> data.contentOrNull.orEmpty()
            is JsonObject -> (data["userSig"] as? JsonPrimitive)?.contentOrNull.orEmpty()
            else -> ""
        }
    }

    suspend fun fetchData(url: String): JsonObject {
        val response = try {
            ApiClient.run { ServiceLocator.apiService().fetch(url) }
                .also { response ->
                    when {
                        response.code == 401 -> {
                            SessionManager.handleUnauthorized()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        response.code != 200 -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.requestBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }

                        else -> {
                            (response.data as? JsonObject)?.run {
                                val awardObj = get("pointAward") as? JsonObject
                                if (awardObj != null) {
                                    val points = awardObj.getField("points").getInt(0)
                                    val remark = getString("", awardObj.getField("remark"))
                                    if (points > 0) {
                                        PointNotifier.emitAward(points, remark)
                                    }
                                }
                            }
                        }
                    }
                }
        } catch (e: ApiException) {
            // Rethrown first so the 401 and non-200 exceptions from the also block keep their
            // codes.
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: SystemApiException) {
            throw ApiException(e.code, "系统接口${e.code}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data gives an empty object instead of an error.
        return response.data as JsonObject? ?: JsonObject(emptyMap())
    }

    /**
     * Shared instances, one per kind value.
     */
    companion object {
        @JvmField
        val KIND_THREE = RequestType(3)

        @JvmField
        val KIND_SEVEN = RequestType(7)

        @JvmField
        val AWARD_TYPE = RequestType(8)
    }
}
