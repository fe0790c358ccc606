/*
 * Resolves the target size of an ImageView from its layout params, or else from its measured size,
 * optionally subtracting its padding. If the view cannot be sized yet, size suspends and a
 * pre-draw listener retries before each draw. Once calculateSize succeeds, the listener resumes
 * the caller and removes itself. Cancelling the caller also removes the listener, so the view tree
 * does not keep holding it.
 */
package app.size

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.checks.PixelChecks
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RealViewSizeResolver(
    private val view: ImageView,
    private val subtractPadding: Boolean,
) : SizeResolver {

    override suspend fun size(): Size {
        // The fast path returns without registering anything when the view is already laid out.
        return calculateSize() ?: suspendCancellableCoroutine { cont ->
            val observer = view.viewTreeObserver
            val preDrawListener = PreDrawListener(observer, cont)
                .apply { observer.addOnPreDrawListener(this) }
            cont.invokeOnCancellation {
                // A ViewTreeObserver that is no longer alive throws on removal, hence the check.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    /** Calculate the size of [view] if it has been laid out. */
    private fun calculateSize(): Size? {
        val paddingX = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val paddingY = if (subtractPadding) view.paddingTop + view.paddingBottom else 0

        // Without layout params a dimension is treated as MATCH_PARENT, which is never positive,
        // so the measured size is used instead.
        val width = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val widthPx = width.toDimension(view.width, paddingX) ?: return null

        val height = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val heightPx = height.toDimension(view.height, paddingY) ?: return null

        return Size(widthPx, heightPx)
    }

    private inner class PreDrawListener(
        private val observer: ViewTreeObserver,
        private val continuation: CancellableContinuation<Size>,
    ) : ViewTreeObserver.OnPreDrawListener {

        /**
         * Stays true after a successful resume, so any call that arrives before the removal takes
         * effect returns at once instead of resuming the continuation twice.
         */
        private var isResumed = false

        override fun onPreDraw(): Boolean {
            if (isResumed) return true
            isResumed = true

            // Only measure once the view is attached to a window.
            if (view.isAttachedToWindow) {
                val size = calculateSize()
                if (size != null) {
                    if (observer.isAlive) {
                        observer.removeOnPreDrawListener(this)
                    }
                    continuation.resume(size)
                    return true
                }
            }

            // Reset to false so this will be called again.
            isResumed = false
            return true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealViewSizeResolver) return false

        if (view != other.view) return false
        if (subtractPadding != other.subtractPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so equal resolvers hash alike.
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"
    }

    companion object {

        /**
         * Example with padding 20: a param of 200 gives 180. MATCH_PARENT (-1) or a param of 15
         * falls back to the measured size, so a measured 300 gives 280, while a measured 0 before
         * layout gives null.
         */
        private fun Int.toDimension(maxSize: Int, paddingSize: Int): Dimension? {
            // A `wrap_content` layout param has no fixed size, so the original dimension is used.
            if (this == ViewGroup.LayoutParams.WRAP_CONTENT) return OriginalDimension

            val paramUnpadded = this - paddingSize
            if (paramUnpadded > 0) {
                PixelChecks.checkPositive(paramUnpadded)
                return PixelDimension(paramUnpadded)
            }

            // Fall back to the measured size of the view.
            val unpadded = maxSize - paddingSize
            if (unpadded > 0) {
                PixelChecks.checkPositive(unpadded)
                return PixelDimension(unpadded)
            }
            return null
        }
    }
}
