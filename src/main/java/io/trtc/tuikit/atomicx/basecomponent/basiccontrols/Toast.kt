package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Kinds of toast; each has its icon (R.drawable.base_component_toast_*_icon). */
enum class ToastType { INFO, HELP, SUCCESS, WARNING, ERROR }

/** Short messages shown over the IM screens, posted on the main thread. */
object Toast {
    fun info(context: Context, message: String) = show(context, message, ToastType.INFO)

    fun success(context: Context, message: String) = show(context, message, ToastType.SUCCESS)

    fun warning(context: Context, message: String) = show(context, message, ToastType.WARNING)

    fun error(context: Context, message: String) = show(context, message, ToastType.ERROR)

    fun show(context: Context, message: String, type: ToastType) {
        Handler(Looper.getMainLooper()).post {
            android.widget.Toast.makeText(context.applicationContext, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
