/*
 * Reports a non-blank token to PushManager and logs a warning otherwise. Every failure, including
 * a missing SDK class, ends in the catch instead of reaching the caller.
 */
package app.task

import android.content.Context
import android.util.Log
import app.push2.PushCallbackHandler
import app.push2.PushManager
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Reads the Honor push token through the vendor SDK, found by reflection, and reports it. Runs on
 * its own thread: it waits up to 10 seconds for the SDK's callback.
 */
class HonorTokenTask(private val kind: Int, private val context: Context) : Runnable {
    override fun run() {
        try {
            val clientClass = Class.forName("com.hihonor.push.sdk.HonorPushClient")
            val client = clientClass.getMethod("getInstance").invoke(null)
            clientClass.getMethod("init", Context::class.java, Boolean::class.javaPrimitiveType).invoke(client, context, true)
            // first throws when no one-argument getPushToken exists; like a missing class in
            // forName, that lands in the catch below.
            val getToken = clientClass.methods.first { it.name == "getPushToken" && it.parameterTypes.size == 1 }
            val token = Ref.ObjectRef<String?>()
            val latch = CountDownLatch(1)
            val callbackType = getToken.parameterTypes[0]
            // The SDK's callback parameter type is implemented by a dynamic proxy whose handler is
            // given the token ref and the latch.
            val callback = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType), PushCallbackHandler(token, latch, 1))
            getToken.invoke(client, callback)
            // await returns false when the count has not reached zero within 10 seconds, and a
            // token set after that read is never reported.
            val received = latch.await(10, TimeUnit.SECONDS)
            val value = token.element
            if (received && !value.isNullOrBlank()) {
                PushManager.reportToken(value)
            } else {
                Log.w("VendorPush", "===== [荣耀] 未获得token")
            }
        } catch (t: Throwable) {
            Log.w("VendorPush", "===== [荣耀] 获取token失败: ${t.javaClass.simpleName}: ${t.message}")
        }
    }
}
