/*
 * Implements vendor callback interfaces through a Java dynamic proxy and dispatches each call by
 * method name. A String first argument becomes the token in the shared holder, and the latch is
 * counted down so a thread blocked on it can read the result. Success and failure callbacks both
 * release the latch. Unknown method names only log and leave the latch untouched.
 */
package app.push2

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Receives vivo callbacks when [kind] is 0 and Honor callbacks otherwise. */
class PushCallbackHandler(
    private val tokenHolder: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch,
    private val kind: Int,
) : InvocationHandler {
    /**
     * Returns null for every method, so it only fits callback methods returning void or an object
     * type, because a proxy cannot unbox null into a primitive.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        when (kind) {
            0 -> {
                Log.w("VendorPush", "===== [vivo] 回调: ${method.name}(${args?.joinToString()})")
                when {
                    method.name == "onSuccess" || method.name == "onQuerySuccess" -> {
                        // Takes the first argument only when it is a String; a missing argument or
                        // any other type leaves null.
                        tokenHolder.element = args?.getOrNull(0) as? String
                        if (!tokenHolder.element.isNullOrBlank()) {
                            Log.w("VendorPush", "===== [vivo] 回调获得token: ${tokenHolder.element}")
                        }
                        latch.countDown()
                    }
                    method.name == "onFail" || method.name == "onQueryFail" -> {
                        Log.w("VendorPush", "===== [vivo] 回调失败: ${args?.joinToString()}")
                        latch.countDown()
                    }
                    else -> {
                        Log.w("VendorPush", "===== [vivo] 未知回调方法: ${method.name}(${args?.joinToString()})")
                    }
                }
            }
            else -> {
                Log.w("VendorPush", "===== [荣耀] 回调: ${method.name}(${args?.joinToString()})")
                when (method.name) {
                    "onSuccess" -> {
                        // For Honor, the latch is released even when the token is null, so the
                        // waiting thread then sees an empty holder.
                        tokenHolder.element = args?.getOrNull(0) as? String
                        Log.w("VendorPush", "===== [荣耀] onSuccess: token=${tokenHolder.element ?: "null"}")
                        latch.countDown()
                    }
                    "onFailure" -> {
                        Log.w("VendorPush", "===== [荣耀] onFailure: ${args?.joinToString()}")
                        latch.countDown()
                    }
                }
            }
        }
        return null
    }
}
