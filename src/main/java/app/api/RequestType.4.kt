package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import util.JsonUtils
import util.MapUtils

/**
 * Each request method runs one remote call and maps every failure to ApiException: a non-200
 * response keeps its code, a timeout or any other error uses -1, and a D8.r uses its a value as
 * the code.
 */
class RequestType(val kind: Int) {
    companion object {
        val KIND_THREE = RequestType(3)
        val KIND_SEVEN = RequestType(7)
    }

    suspend fun requestPage(map: Map<String, Any?>): PageResponse = try {
        val response = ServiceLocator.pointsApi().listMyLotteryRecords(map)
        if (response.code != 200) {
            // A 401 clears the session and throws at once, so the bind-phone check below never
            // runs for it.
            if (response.code == 401) {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            val message = response.msg
            // The bind-phone message only triggers the session callback. The call still fails with
            // the server code.
            if (message != null && message.contains("请先绑定手机号")) {
                SessionManager.onBindPhoneRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
        response
    } catch (e: ApiException) {
        throw e
    } catch (e: SocketTimeoutException) {
        throw ApiException(-1, "系统接口请求超时")
    } catch (e: D8.r) {
        throw ApiException(e.a, "系统接口${e.a}异常")
    } catch (e: Throwable) {
        throw ApiException(-1, "后端接口连接异常")
    }

    suspend fun requestWithAward(map: Map<String, Any?>): u8.x_2 {
        val checked = try {
            val response = ServiceLocator.pointsApi().getPointsDetail(map)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // 解析 pointAward 并广播奖励事件
            val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
            if (award != null) {
                // A missing or unreadable points value becomes 0, and only a positive count is
                // emitted. For example, points 5 with no remark emits (5, "").
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.toStr("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, remark)
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data becomes an empty map, so callers never get null here.
        return checked.data as u8.x_2? ?: u8.x_2(emptyMap())
    }

    suspend fun requestPagedList(map: Map<String, Any?>): PageResponse = try {
        val response = ServiceLocator.pointsApi().listMyPoints(map)
        if (response.code != 200) {
            if (response.code == 401) {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            val message = response.msg
            if (message != null && message.contains("请先绑定手机号")) {
                SessionManager.onBindPhoneRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
        response
    } catch (e: ApiException) {
        throw e
    } catch (e: SocketTimeoutException) {
        throw ApiException(-1, "系统接口请求超时")
    } catch (e: D8.r) {
        throw ApiException(e.a, "系统接口${e.a}异常")
    } catch (e: Throwable) {
        throw ApiException(-1, "后端接口连接异常")
    }

    suspend fun queryByWorkId(workId: String, pageNum: Int, pageSize: Int): PageResponse =
        try {
            val response =
                ServiceLocator.apiService2()
                    .fetchPage(
                        MapUtils.toMap(
                            "inputWorkId" to workId,
                            "pageNum" to pageNum.toString(),
                            "pageSize" to pageSize.toString(),
                        )
                    )
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }

    suspend fun requestData(): Any? {
        val checked = try {
            val response = ServiceLocator.apiService2().fetchData()
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }

            // 解析 pointAward 并广播奖励事件
            val award = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.toStr("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, remark)
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // The raw data is returned unchecked and may be null.
        return checked.data
    }
}
