package app.api

import app.cart.ErrorMessages
import app.core.SessionManager
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import util.intOr
import util.member
import util.stringOr

/**
 * Each call returns only on code 200; every other outcome, including transport errors, reaches the
 * caller as an ApiException.
 */
class RequestType(val kind: Int) {
    suspend fun postForm(map: LinkedHashMap<*, *>): PageResponse {
        return try {
            val response = ServiceLocator.apiService().postForm(map)
            when {
                response.code == 200 -> response
                // also runs logout before the throw. 401 is tested before the message text, so a
                // 401 carrying the phone-binding text logs out and does not request binding.
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    // Matched on message text, not code, so any non-200, non-401 code carrying
                    // this text triggers binding.
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            // Rethrown as-is so the catch-all below keeps the code and message built in the when
            // instead of replacing them with -1.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            // HTTP-level failure: report with its status code
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            // Shares code -1 with a timeout; only the message tells them apart.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    companion object {
        val KIND_SEVEN = RequestType(7)

        val KIND_THREE = RequestType(3)
    }

    suspend fun reportDevice(deviceId: String) {
        // A blank id skips the network call entirely.
        if (deviceId.isBlank()) return
        // Every failure is swallowed and the result discarded, so this never throws to the caller.
        runCatching { ServiceLocator.apiService().queryByKey(deviceId) }
    }

    suspend fun bindVendorAccount(
        vendorToken: String,
        vendorType: String,
        platform: String,
        deviceName: String,
        appVersion: String,
        deviceBrand: String
    ): BaseResponse {
        return try {
            val builder = R3.s_2(2)
            s3.L_2.f(builder, "vendorToken", vendorToken)
            s3.L_2.f(builder, "vendorType", vendorType)
            s3.L_2.f(builder, "platform", platform)
            s3.L_2.f(builder, "deviceName", deviceName)
            s3.L_2.f(builder, "appVersion", appVersion)
            s3.L_2.f(builder, "deviceBrand", deviceBrand)
            val body = builder.a()
            val response = ServiceLocator.vendorServiceLazy.value.bindVendor(body)
            when {
                response.code == 200 -> {
                    // The award is optional: other data shapes or a missing key skip notification
                    // and still return the response.
                    val pointAward = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
                    if (pointAward != null) {
                        // A missing or non-integer points value reads as 0, which the check below
                        // drops.
                        val points = pointAward.member("points").intOr(0)
                        val remark = stringOr("", pointAward.member("remark"))
                        // Only positive awards are emitted; 0 or negative points stay silent.
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun getRecordData(keyId: String): Any? {
        return try {
            val response = ServiceLocator.keyServiceLazy.value.recordData(keyId)
            when {
                response.code == 200 -> {
                    val pointAward = (response.data as? u8.x_2)?.get("pointAward") as? u8.x_2
                    if (pointAward != null) {
                        val points = pointAward.member("points").intOr(0)
                        val remark = stringOr("", pointAward.member("remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    // Returns the payload rather than the whole response, unlike the other calls.
                    response.data
                }
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun listPage(url: String, pageNum: Int, pageSize: Int): PageResponse {
        return try {
            // The page is not validated here; pageNum and pageSize go to the server unchanged.
            val response = ServiceLocator.apiService().listPage(url, pageNum, pageSize)
            when {
                response.code == 200 -> response
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: D8.r) {
            throw ApiException(e.a, "系统接口${e.a}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
