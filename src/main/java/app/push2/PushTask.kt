/*
 * Dispatches on taskType and runs on the calling thread. For type 0, Xiaomi and OPPO tokens are
 * polled through readTokenWithRetry on a main-looper Handler with 5 retries. VIVO, HONOR and
 * HUAWEI each start VendorPushTask or HonorTokenTask on a new thread, and any other vendor name
 * starts no lookup. The prewarm branch uses the shared HTTP client from SharedRegistry.
 */
package app.push2

import app.common.AppContext
import app.task.HonorTokenTask
import app.comment.SharedRegistry
import com.xiaomi.mipush.sdk.MiPushClient
import app.provider.ServiceProvider
import app.push.VendorPushTask
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.Request
import java.io.ByteArrayOutputStream

/**
 * Task type 0 reads the vendor push token for the vendor named by [input], type 1 reports
 * [input] as the Huawei token, and any other type prewarms the video at the URL [input].
 */
class PushTask(private val input: String, private val taskType: Int) : Runnable {
    override fun run() {
        val text = input
        when (taskType) {
            0 -> {
                Log.w("VendorPush", "===== [开始读取] vendorType=$text")
                val app = AppContext.getApp()
                when (text) {
                    "XIAOMI" -> {
                        // getRegId runs inside readTokenWithRetry, so it is tried again when it
                        // returns nothing or throws.
                        val resultHolder: () -> String? = { MiPushClient.getRegId(app) }
                        PushManager.readTokenWithRetry(text, Handler(Looper.getMainLooper()), resultHolder as () -> String?, 5)
                    }
                    "OPPO" -> {
                        // Passed directly as the lookup block, so readTokenWithRetry calls it on
                        // every attempt.
                        val resultHolder = ServiceProvider<String?>(11)
                        PushManager.readTokenWithRetry(text, Handler(Looper.getMainLooper()), resultHolder, 5)
                    }
                    "VIVO" -> {
                        Thread(VendorPushTask(1)).start()
                    }
                    "HONOR" -> {
                        Log.w("VendorPush", "===== [荣耀] 开始异步获取token（子线程）")
                        val context = AppContext.getApp()
                        // Only logs the manifest app id; a missing entry logs null, and any lookup
                        // exception is swallowed so the token thread still starts.
                        runCatching {
                            val appInfo =
                                context.packageManager.getApplicationInfo(
                                    context.packageName,
                                    PackageManager.GET_META_DATA,
                                )
                            val honorAppId = appInfo.metaData?.getString("com.hihonor.push.app_id")
                            Log.w("VendorPush", "===== [荣耀] manifest中com.hihonor.push.app_id = ${honorAppId ?: "null/未配置"}")
                        }
                        Thread(HonorTokenTask(7, context)).start()
                    }
                    "HUAWEI" -> {
                        Thread(VendorPushTask(2)).start()
                    }
                }
            }
            1 -> {
                Log.i("VendorPush", "华为 " + "token(HUAWEI)" + " = " + text)
                PushManager.reportToken(text)
            }
            else -> {
                // Downloads the first megabyte of the video so that it is cached before playback.
                runCatching {
                    // The inclusive range 0-1048575 asks for 1048576 bytes.
                    val req = Request.Builder()
                        .url(text)
                        .header("Range", "bytes=0-1048575")
                        .header("User-Agent", "VideoPrewarmer/1.0")
                        .build()
                    SharedRegistry.pool.value.newCall(req).execute().use { resp ->
                        resp.body?.byteStream()?.use { stream ->
                            val buf = ByteArrayOutputStream(maxOf(8192, stream.available()))
                            // Reads the body into memory and then drops the array, so only the
                            // download itself has an effect.
                            stream.copyTo(buf, bufferSize = 8192)
                            buf.toByteArray()
                        }
                    }
                    Log.d("VideoPrewarmer", "prewarmed: $text")
                }.onFailure { Log.w("VideoPrewarmer", "prewarm failed: $text", it) }
                // Runs after both success and failure, because runCatching absorbs any exception
                // from the request.
                SharedRegistry.nextId.decrementAndGet()
            }
        }
    }

    /**
     * The one-argument form builds a type 1 task, which reports input as the Huawei token.
     */
    constructor(input: String) : this(input, 1)
}
