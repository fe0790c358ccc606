/*
 * Keeps push registration state. reportToken records a vendor token and calls registerDevice,
 * which posts it to the server only when a token and a vendor type exist and the user is logged
 * in. pendingToken, lastRegisteredToken and inFlightToken together stop duplicate requests, and
 * inFlightToken only changes under this object's lock. readTokenWithRetry feeds reportToken from
 * vendor SDK lookups.
 */
package app.push2

import android.os.Handler
import android.util.Log
import app.api.RequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.session.LoginState
import app.session.SessionManager

object PushManager {
    /**
     * Volatile because the handler, worker and IO coroutine threads all read and write it; it
     * holds the latest reported token, whether or not it was registered.
     */
    @Volatile
    var pendingToken: String? = null
    @Volatile
    var lastRegisteredToken: String? = null
    /** Token whose register request is still running; guarded by this object's lock. */
    private var inFlightToken: String? = null
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, and Dispatchers.IO runs
     * the blocking network calls.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Stores the token first, so a later login can still register it even if registerDevice skips
     * it now.
     */
    fun reportToken(s: String) {
        pendingToken = s
        var st = DeviceInfo.vendorType.value
        if (st == null) {
            st = "unknown"
        }
        Log.w("VendorPush", "========================================")
        Log.w("VendorPush", "===== [厂商Token] vendorType=$st")
        Log.w("VendorPush", "===== [厂商Token] token=$s")
        Log.w("VendorPush", "===== [设备信息] deviceBrand=${DeviceInfo.deviceBrand}")
        Log.w("VendorPush", "===== [设备信息] deviceName=${DeviceInfo.deviceName}")
        Log.w("VendorPush", "===== [设备信息] appVersion=${DeviceInfo.appVersion.value}")
        Log.w("VendorPush", "===== [设备信息] platform=android")
        Log.w("VendorPush", "========================================")
        registerDevice()
    }

    /** Reads a vendor token with [block] and retries every 3 seconds while [retriesLeft] is positive. */
    @JvmStatic
    fun readTokenWithRetry(
        tag: String,
        handler: Handler,
        block: () -> String?,
        retriesLeft: Int,
    ) {
        // runCatching turns a throwing SDK call into a failure result, so an exception and an
        // empty token take separate branches, but both can be scheduled again.
        val result = runCatching { block() }
        val token = result.getOrNull()
        val exception = result.exceptionOrNull()
        if (!token.isNullOrBlank()) {
            Log.w("VendorPush", "===== [token读取] $tag 成功: $token")
            reportToken(token)
        } else if (exception != null) {
            Log.w("VendorPush", "===== [token读取] $tag 反射异常: ${exception.javaClass.simpleName}: ${exception.message}", exception)
            if (retriesLeft > 0) {
                Log.w("VendorPush", "===== [token读取] $tag 剩余重试 ${retriesLeft} 次（3秒后）")
                // Schedules another attempt 3000 ms later on the given handler's thread, passing
                // retriesLeft and the same block.
                handler.postDelayed(DelayedHandlerTask(retriesLeft, tag, handler, block, 0), 3000L)
            } else {
                Log.w("VendorPush", "===== [token读取] $tag 最终失败（反射异常）")
            }
        } else if (retriesLeft > 0) {
            Log.w("VendorPush", "===== [token读取] $tag 返回空/blank，剩余重试 ${retriesLeft} 次（3秒后）")
            handler.postDelayed(DelayedHandlerTask(retriesLeft, tag, handler, block, 0), 3000L)
        } else {
            Log.w("VendorPush", "===== [token读取] $tag 最终失败（多次返回空）")
        }
    }

    /**
     * Checks the token, then the vendor type, then login, and any failed check returns before
     * inFlightToken is touched. Example: token "abc" reported while logged out is skipped here and
     * sent once LoggedIn is emitted.
     */
    fun registerDevice() {
        val token = pendingToken
        if (token.isNullOrBlank()) {
            Log.w("VendorPush", "===== [上报跳过] token为空")
            return
        }
        val vendorType = DeviceInfo.vendorType.value
        if (vendorType == null) {
            Log.w("VendorPush", "===== [上报跳过] vendorType为null")
            return
        }
        val loginState = SessionManager.loginState.value
        if (loginState != LoginState.LoggedIn) {
            Log.w("VendorPush", "===== [上报跳过] 未登录，当前loginState=$loginState")
            return
        }
        // Skips a token already registered successfully since the last logout, or one whose
        // register request is still running.
        synchronized(this) {
            // Example: "abc" reported twice in quick succession; the first call sets
            // inFlightToken, the second matches it and returns, so only one POST is sent.
            if (token == lastRegisteredToken || token == inFlightToken) {
                Log.w("VendorPush", "===== [上报跳过] token未变化，已上报过")
                return
            }
            inFlightToken = token
        }
        Log.w("VendorPush", "===== [注册请求] POST /system/userdevice/register")
        Log.w("VendorPush", "===== [注册请求] vendorType=$vendorType")
        Log.w("VendorPush", "===== [注册请求] vendorToken=$token")
        Log.w("VendorPush", "===== [注册请求] platform=android")
        Log.w("VendorPush", "===== [注册请求] deviceName=${DeviceInfo.deviceName}")
        Log.w("VendorPush", "===== [注册请求] appVersion=${DeviceInfo.appVersion.value}")
        Log.w("VendorPush", "===== [注册请求] deviceBrand=${DeviceInfo.deviceBrand}")
        scope.launch {
            runCatching {
                RequestType.AttemptRequest.bindVendorAccount(
                    vendorToken = token,
                    vendorType = vendorType,
                    platform = "android",
                    deviceName = DeviceInfo.deviceName,
                    appVersion = DeviceInfo.appVersion.value,
                    deviceBrand = DeviceInfo.deviceBrand,
                )
            }.onSuccess {
                // Recorded only if still logged in, so a logout that cleared lastRegisteredToken
                // during the request is not undone.
                synchronized(this@PushManager) {
                    if (SessionManager.loginState.value == LoginState.LoggedIn) {
                        lastRegisteredToken = token
                    }
                }
                Log.w("VendorPush", "===== [注册结果] 成功")
            }.onFailure {
                Log.w("VendorPush", "===== [注册结果] 失败: ${it.message}", it)
            }
            // Cleared after both success and failure, so a failed token can be tried again. The
            // equality check stops this from erasing the mark of a newer token that started
            // meanwhile.
            synchronized(this@PushManager) {
                if (inFlightToken == token) {
                    inFlightToken = null
                }
            }
        }
    }
}
