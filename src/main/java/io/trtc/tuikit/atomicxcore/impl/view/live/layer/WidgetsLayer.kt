package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.content.Context
import android.widget.FrameLayout
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.live.SeatLayout

/**
 * A layer of a LiveCoreView. A child tagged with its SeatInfo is laid out over that seat's region of
 * the template's canvas, scaled to the layer's width; any other child keeps its own layout params.
 */
open class WidgetsLayer(context: Context, val liveId: String) : FrameLayout(context) {
    val logger = LoggerFactory.getLogger("AtomicXCore-Live", javaClass.simpleName)
    val oid = hashCode()
    var seatLayout: SeatLayout? = null
    val layoutWidth: Int get() = width

    fun setTemplate(seatLayout: SeatLayout) {
        this.seatLayout = seatLayout
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val canvas = seatLayout?.canvas ?: return
        if (canvas.w <= 0) return
        val scale = (right - left).toFloat() / canvas.w
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val region = (child.tag as? SeatInfo)?.region ?: continue
            if (region.w <= 0 || region.h <= 0) continue
            val l = (region.x * scale).toInt()
            val t = (region.y * scale).toInt()
            val w = (region.w * scale).toInt()
            val h = (region.h * scale).toInt()
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            child.layout(l, t, l + w, t + h)
        }
    }
}
