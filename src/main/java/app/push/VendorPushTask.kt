/*
 * Runs one of several push-registration jobs chosen by taskId. Task 1 starts the vivo PushClient
 * through reflection, requests a registration id with a dynamically proxied listener, and blocks
 * the calling thread for up to 10 seconds waiting for the callback. A non-blank id is then
 * reported to PushManager. Task 2 reads an app id from PackageScopedCache, asks HMS for a token
 * and posts any non-blank token to the main thread. Task 0 does nothing; any other id calls
 * TUIRoomEngineJni.K. Every failure is caught and logged, so run never throws.
 */
package app.push

import android.content.Context
import appcontext.AppInstance
import com.huawei.hms.aaid.HmsInstanceId
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import app.push2.PushManager
import config.PackageScopedCache

class VendorPushTask(val taskId: Int) : Runnable {

    /**
     * The extra argument is ignored; only taskId selects the job.
     */
    constructor(taskId: Int, extra: Any?) : this(taskId)

    override fun run() {
        when (taskId) {
            0 -> {
            }
            1 -> {
                try {
                    // All SDK calls go through reflection, so a missing class or method surfaces
                    // as an exception caught by the outer handler rather than at compile time.
                    val sdkInstance = PushClient::class.java.getMethod("getInstance", Context::class.java)
                        .invoke(null, AppInstance.current())
                    try {
                        // Each setter has its own try so one failing setter does not stop the
                        // build. An init failure is logged, and the task still goes on to request
                        // the id.
                        val configBuilder = PushConfig.Builder::class.java.getConstructor().newInstance()
                        try {
                            val stTypes = arrayOf<Class<*>>(String::class.java)
                            val stArgs = arrayOf<Any?>("")
                            PushConfig.Builder::class.java.getMethod("setAppKey", *stTypes).invoke(configBuilder, *stArgs)
                        } catch (ex: Throwable) {
                            // Ignored
                        }
                        try {
                            val stTypes = arrayOf<Class<*>>(String::class.java)
                            val stArgs = arrayOf<Any?>("")
                            PushConfig.Builder::class.java.getMethod("setAppId", *stTypes).invoke(configBuilder, *stArgs)
                        } catch (ex: Throwable) {
                            // Ignored
                        }
                        val builtConfig = PushConfig.Builder::class.java.getMethod("build").invoke(configBuilder)
                        val stTypes = arrayOf<Class<*>>(PushConfig::class.java)
                        PushClient::class.java.getMethod("initialize", *stTypes).invoke(sdkInstance, *arrayOf<Any?>(builtConfig))
                        android.util.Log.w("VendorPush", "===== [vivo] initialize(PushConfig) 调用完成")
                    } catch (ex: Throwable) {
                        android.util.Log.w("VendorPush", "===== [vivo] initialize(PushConfig) 失败: ${ex.message}")
                    }
                    // The listener type is only known at runtime, so it is implemented through a dynamic proxy.
                    val listenerMethod = PushClient::class.java.methods
                        .firstOrNull { it.name == "getRegId" && it.parameterTypes.size == 1 && it.parameterTypes[0].isInterface }
                    // If no getRegId takes a single interface argument, the task logs and ends
                    // without reporting.
                    if (listenerMethod == null) {
                        android.util.Log.w("VendorPush", "===== [vivo] 未找到 getRegId(Listener) 方法")
                    } else {
                        val listenerClass = listenerMethod.parameterTypes[0]
                        android.util.Log.w("VendorPush", "===== [vivo] getRegId 回调接口: ${listenerClass.name}")
                        var capturedToken: String? = null
                        val latch = CountDownLatch(1)
                        // The proxy answers only onReturnRegId; every other method invoked on it
                        // returns null.
                        val proxyInstance = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass)
                        ) { _, proxyMethod, proxyArgs ->
                            when (proxyMethod.name) {
                                "onReturnRegId" -> {
                                    capturedToken = when {
                                        // A two-argument callback supplies the token second, and a
                                        // one-argument callback supplies it alone. A non-String
                                        // value becomes null.
                                        proxyArgs != null && proxyArgs.size == 2 -> proxyArgs[1] as? String
                                        proxyArgs != null && proxyArgs.size == 1 -> proxyArgs[0] as? String
                                        else -> null
                                    }
                                    // Releases the await below. The latch also makes the token
                                    // written on the callback thread visible to this thread.
                                    latch.countDown()
                                    null
                                }
                                else -> null
                            }
                        }
                        val args = arrayOfNulls<Any?>(1).also { it[0] = proxyInstance }
                        listenerMethod.invoke(sdkInstance, *args)
                        android.util.Log.w("VendorPush", "===== [vivo] getRegId() 已调用，等待回调（最多10秒）")
                        // Returns false if 10 seconds pass without a callback, in which case
                        // nothing is reported.
                        val received = latch.await(10, java.util.concurrent.TimeUnit.SECONDS)
                        if (received) {
                            val token = capturedToken
                            // A null or blank id is logged instead of reported.
                            if (!token.isNullOrBlank()) {
                                PushManager.reportToken(token)
                            } else {
                                android.util.Log.w("VendorPush", "===== [vivo] 回调返回 token 为空")
                            }
                        } else {
                            android.util.Log.w("VendorPush", "===== [vivo] 等超时（10秒无回调）")
                        }
                    }
                } catch (t: Throwable) {
                    android.util.Log.w(
                        "VendorPush",
                        "===== [vivo] 异常: ${t.javaClass.simpleName}: ${t.message}",
                        t
                    )
                }
            }
            2 -> {
                try {
                    val app = AppInstance.current()
                    // The app id is read through reflection under the key client/app_id.
                    val config = PackageScopedCache::class.java.getMethod("getInstance", Context::class.java)
                        .invoke(null, app)
                    val appIdResult = PackageScopedCache::class.java.getMethod("getString", String::class.java)
                        .invoke(config, "client/app_id")
                    // A non-String result becomes null and is still passed to getToken.
                    val appId = appIdResult as? String
                    val instanceId = HmsInstanceId::class.java.getMethod("getInstance", Context::class.java)
                        .invoke(null, app)
                    val stTypes = arrayOf<Class<*>>(String::class.java, String::class.java)
                    // Requests the token synchronously on the calling thread with the scope HCM.
                    val tokenResult = HmsInstanceId::class.java.getMethod("getToken", *stTypes).invoke(instanceId, *arrayOf<Any?>(appId, "HCM"))
                    val token = tokenResult as? String
                    if (!token.isNullOrBlank()) {
                        // Unlike task 1, which reports on the worker thread, this report is posted
                        // to the main looper.
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            PushManager.reportToken(token)
                        }
                    } else {
                        android.util.Log.w("VendorPush", "华为 token 为空：可能通过 HmsMessageService.onNewToken 异步返回")
                    }
                } catch (t: Throwable) {
                    // Any failure along the reflective chain ends here and is only logged.
                    android.util.Log.w("VendorPush", "华为 token 获取失败：${t.message}（需 agconnect-services.json + 华为通道启用）")
                }
            }
            else -> TUIRoomEngineJni.K()
        }
    }

    private fun reset() {}
}
