/*
 * Plays a decoded GIF Movie inside an ImageView. A Runnable on the main looper sets the movie time
 * from the time elapsed since start and invalidates the view every 33 ms, and draw paints the
 * current frame scaled to fit and centred in the bounds. start and stop share the started flag; a
 * second start is ignored, and each start resets startTime, so the animation begins again from its
 * first frame after the view is reattached. An attach listener stops ticking on detach, restarts
 * on attach, and removes itself once the view shows another drawable.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

class GifDrawable(
    internal val movie: Movie,
    internal val imageView: ImageView
) : Drawable() {

    internal val handler = Handler(Looper.getMainLooper())
    internal var startTime: Long = 0
    internal var started = false

    internal val frameTicker = object : Runnable {
        override fun run() {
            // stop() removes pending posts, but this check also ends a tick that was already
            // dequeued, and the ticks of a drawable the view no longer shows.
            if (!started || imageView.drawable !== this@GifDrawable) {
                return
            }
            val now = SystemClock.uptimeMillis()
            // Requires duration() > 0, which ImageLoader2 checks before building this drawable;
            // with a 1000 ms movie, 2350 ms after start sets frame time 350.
            val relTime = ((now - startTime) % movie.duration()).toInt()
            movie.setTime(relTime)
            imageView.invalidate()
            handler.postDelayed(this, 33)
        }
    }

    init {
        // Bounds start at the movie's own size; when the ImageView assigns new bounds,
        // onBoundsChange redraws.
        setBounds(0, 0, movie.width(), movie.height())
        start()
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (imageView.drawable !== this@GifDrawable) {
                    imageView.removeOnAttachStateChangeListener(this)
                    return
                }
                start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                stop()
            }
        })
    }

    fun start() {
        if (!started) {
            started = true
            startTime = SystemClock.uptimeMillis()
            handler.post(frameTicker)
        }
    }

    fun stop() {
        started = false
        handler.removeCallbacks(frameTicker)
    }

    override fun setAlpha(alpha: Int) {
        // not supported
    }

    override fun setColorFilter(filter: ColorFilter?) {
        // not supported
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        imageView.invalidate()
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        if (bounds.isEmpty) return

        // 计算缩放比例，保持宽高比
        val scaleX = bounds.width().toFloat() / movie.width()
        val scaleY = bounds.height().toFloat() / movie.height()
        // The smaller factor keeps the aspect ratio: a 200x100 GIF in 300x300 bounds gets scale
        // 1.5, is drawn 300x150 and is shifted 75 pixels down.
        val scale = scaleX.coerceAtMost(scaleY)

        // 计算缩放后的宽高
        val scaledWidth = movie.width() * scale
        val scaledHeight = movie.height() * scale

        // 计算居中偏移
        val offsetX = (bounds.width() - scaledWidth) / 2f
        val offsetY = (bounds.height() - scaledHeight) / 2f

        // 保存画布状态
        canvas.save()
        // 移动到居中位置
        canvas.translate(offsetX, offsetY)
        // 缩放
        canvas.scale(scale, scale)
        // 绘制GIF
        movie.draw(canvas, 0f, 0f)
        // 恢复画布状态
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = movie.width()

    override fun getIntrinsicHeight(): Int = movie.height()

}
