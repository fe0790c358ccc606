/*
 * Starts and stops a GifDrawable's frame ticker as its image view attaches and detaches. Attaching
 * records the start time and posts the ticker once, and detaching also unregisters this listener.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.os.SystemClock
import android.view.View

class AttachStateListener(private val drawable: GifDrawable) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        drawable.started = false
        drawable.handler.removeCallbacks(drawable.frameTicker)
        drawable.imageView.removeOnAttachStateChangeListener(this)
    }
    override fun onViewAttachedToWindow(v: View) {
        if (!drawable.started) {
            drawable.started = true
            drawable.startTime = SystemClock.uptimeMillis()
            drawable.handler.post(drawable.frameTicker)
        }
    }
}
