/*
 * Sets up one shared Retrofit client and wraps suspending API calls so that failures always reach
 * callers as ApiException. init must run first: it fills the lateinit retrofit, and proxies from
 * create read it on every method call. callApi and callPage return the body only for business code
 * 200. On 401 they log the session out, and they map timeouts, HTTP errors and other throwables to
 * ApiException codes. callApi also emits a point award found in the response data.
 */
package com.torvevel.babyfriend.core.network

import android.content.Context
import android.content.pm.ApplicationInfo
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.cart.ErrorMessages
import app.session.SessionManager
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import util.JsonUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

object ApiClient {

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        // Unknown response fields are skipped instead of failing decoding, and coerceInputValues
        // turns invalid values, such as null for a non-null property, into declared defaults.
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
    }

    /**
     * Written only by init; a later init replaces it for all existing proxies.
     */
    private lateinit var retrofit: Retrofit

    /** The back-end address: the setting api.base.url (a system property). */
    val baseUrl: String get() = System.getProperty("api.base.url") ?: "https://api.example/prod-api/"

    /**
     * 包装 API 调用
     * 用法：callApi { api.someCall() }
     * 自动处理 401 登出、错误信息转换、业务积分提示
     */
    suspend inline fun <T> callApi(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        return try {
            val body = block()
            when (body.code) {
                200 -> {
                    // 检查积分提示（data.pointAward）
                    val dataMap = body.data as? JsonObject
                    // Example: data {"pointAward":{"points":5,"remark":"x"}} emits an award of 5,
                    // while points of 0 or below emits nothing.
                    val pointAward = dataMap?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.toInt(JsonUtils.getValue(pointAward, "points"), 0)
                        val remark = JsonUtils.toStr("", JsonUtils.getValue(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    body
                }
                401 -> {
                    // Logout runs before the throw, so the session is cleared even if the caller
                    // catches and ignores the exception.
                    SessionManager.logout()
                    val message = ErrorMessages.messageFor(401, body.msg)
                    throw ApiException(401, message)
                }
                else -> {
                    // When the message contains that text, the bind-phone prompt is shown, and the
                    // error is still thrown.
                    body.msg?.let { msg ->
                        if (msg.contains("请先绑定手机号")) SessionManager.showBindPhone()
                    }
                    throw ApiException(body.code, ErrorMessages.messageFor(body.code, body.msg))
                }
            }
        } catch (e: ApiException) {
            // The ApiException thrown for non-200 codes is raised inside this try, so it must pass
            // through here; otherwise the Throwable branch would rewrite it as code -1.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not reported as a connection
            // error.
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // The HTTP status becomes the code, so a 500 response gives ApiException(500, ...).
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 分页 API 调用包装
     */
    suspend inline fun <T> callPage(block: suspend () -> PageResponse<T>): PageResponse<T> {
        // Applies the same code and exception mapping as callApi, without the point-award check.
        return try {
            val body = block()
            when (body.code) {
                200 -> body
                401 -> {
                    SessionManager.logout()
                    val message = ErrorMessages.messageFor(401, body.msg)
                    throw ApiException(401, message)
                }
                else -> {
                    body.msg?.let { msg ->
                        if (msg.contains("请先绑定手机号")) SessionManager.showBindPhone()
                    }
                    throw ApiException(body.code, ErrorMessages.messageFor(body.code, body.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    inline fun <reified T : Any> create(): T = create(T::class.java)

    /**
     * Each call goes to the service of the Retrofit that the latest init built, so a service kept by
     * its caller follows a later init. A call throws UninitializedPropertyAccessException if init
     * has not run yet.
     */
    fun <T> create(clazz: Class<T>): T {
        val handler = InvocationHandler { _, method, args ->
            try {
                // A new service instance is built from the current retrofit on each call; args is
                // null for methods with no parameters.
                method.invoke(retrofit.create(clazz), *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // Unwrapping lets callers see the real exception, such as HttpException or
                // SocketTimeoutException, which the catch branches in callApi depend on.
                throw e.targetException
            }
        }
        return clazz.cast(Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), handler))
    }

    fun init(ctx: Context) {
        val logger = HttpLoggingInterceptor().apply {
            // Debuggable builds log full request and response bodies; other builds log only
            // request and response lines.
            level = if (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.BASIC
            }
            redactHeader("Authorization")
        }
        // AuthInterceptor is added before the logger, so logged requests already carry the added
        // headers, with Authorization redacted.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .addInterceptor(logger)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }
}
