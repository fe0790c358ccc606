package app.api

import app.adoption.ErrorFormatter
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import util.JsonUtils
import java.net.SocketTimeoutException

/**
 * kind only matters in dispatch; send and sendAlt behave the same for every instance.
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

    suspend fun send(body: u8.x_2): BaseResponse {
        return try {
            val response = ServiceLocator.api().register(body)
            val code = response.code
            if (code != 200) {
                // 401 is checked first: the session is told it is unauthorized and the
                // phone-binding check is skipped.
                if (code == 401) {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorFormatter.format(401, response.msg))
                }
                val msg = response.msg
                // The server asks the user to bind a phone number first
                if (msg != null && m8.l.c0(msg, "请先绑定手机号", false)) {
                    SessionManager.requirePhoneBinding()
                }
                // Every non-200 code other than 401 ends here, whether or not phone binding was
                // requested.
                throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
            }
            // Report points awarded along with this request
            val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
            // award is null when data or its pointAward entry is not a u8.x_2, and then nothing is
            // reported.
            if (award != null) {
                // A missing or unreadable points value falls back to 0 and a missing remark to an
                // empty string.
                val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                // Only positive awards reach the notifier; zero or negative ones are dropped
                // without error.
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            // Reached only with code 200, since every other code throws above.
            response
        } catch (e: ApiException) {
            // Rethrown unchanged so the 401 and non-200 ApiExceptions raised above keep their code
            // and message instead of being rewrapped by the catch-all below as a connection error.
            throw e
        } catch (_: SocketTimeoutException) {
            // Timeouts and the catch-all both use -1, so only the message tells them apart.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            // The code carried by the caught D8.r becomes the ApiException code and appears in the
            // message, e.g. 500 gives "系统接口500异常".
            val code = e.a
            throw ApiException(code, "系统接口${code}异常")
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun dispatch(body: u8.x_2): BaseResponse {
        // Only kind 4 goes to itemApi; every other kind, including 3, 7 and 8 from the constants,
        // goes to recordApi.
        return when (kind) {
            4 -> {
                try {
                    val response = ServiceLocator.itemApi().updateItem(body)
                    val code = response.code
                    if (code != 200) {
                        if (code == 401) {
                            SessionManager.onUnauthorized()
                            throw ApiException(401, ErrorFormatter.format(401, response.msg))
                        }
                        val msg = response.msg
                        // The server asks the user to bind a phone number first
                        if (msg != null && m8.l.c0(msg, "请先绑定手机号", false)) {
                            SessionManager.requirePhoneBinding()
                        }
                        throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
                    }
                    // Report points awarded along with this request
                    val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
                    if (award != null) {
                        val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                } catch (e: ApiException) {
                    throw e
                } catch (_: SocketTimeoutException) {
                    throw ApiException(-1, "系统接口请求超时")
                } catch (e: D8.r) {
                    val code = e.a
                    throw ApiException(code, "系统接口${code}异常")
                } catch (_: Throwable) {
                    throw ApiException(-1, "后端接口连接异常")
                }
            }
            else -> {
                try {
                    val response = ServiceLocator.recordApi.updateRecord(body)
                    val code = response.code
                    if (code != 200) {
                        if (code == 401) {
                            SessionManager.onUnauthorized()
                            throw ApiException(401, ErrorFormatter.format(401, response.msg))
                        }
                        val msg = response.msg
                        // The server asks the user to bind a phone number first
                        if (msg != null && m8.l.c0(msg, "请先绑定手机号", false)) {
                            SessionManager.requirePhoneBinding()
                        }
                        throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
                    }
                    // Report points awarded along with this request
                    val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
                    if (award != null) {
                        val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                } catch (e: ApiException) {
                    throw e
                } catch (_: SocketTimeoutException) {
                    throw ApiException(-1, "系统接口请求超时")
                } catch (e: D8.r) {
                    val code = e.a
                    throw ApiException(code, "系统接口${code}异常")
                } catch (_: Throwable) {
                    throw ApiException(-1, "后端接口连接异常")
                }
            }
        }
    }

    suspend fun sendAlt(body: u8.x_2): BaseResponse {
        return try {
            val response = ServiceLocator.altApi.submit(body)
            val code = response.code
            if (code != 200) {
                if (code == 401) {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorFormatter.format(401, response.msg))
                }
                val msg = response.msg
                // The server asks the user to bind a phone number first
                if (msg != null && m8.l.c0(msg, "请先绑定手机号", false)) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
            }
            // Report points awarded along with this request
            val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
            if (award != null) {
                val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            val code = e.a
            throw ApiException(code, "系统接口${code}异常")
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
