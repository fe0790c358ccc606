/*
 * Provides a zero-width leading-margin span whose drawing hook shifts the canvas sideways on a
 * layout's last line when that line is ellipsized. The shift is the sum of the left and right
 * padding amounts that AppIcons computes for that line.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.icons.AppIcons

/**
 * 最后一行有省略时沿行向右平移。
 */
class EllipsisMarginSpan : LeadingMarginSpan {

    /**
     * Reserves no width, so line breaking is unaffected and the span only changes drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        // Lines before the last one, and a last line with no ellipsis, leave the canvas untouched.
        if (line != layout.lineCount - 1) return
        if (layout.getEllipsisCount(line) <= 0) return
        val ell = AppIcons.ellipsizedLeftPadding(layout, line, p)
        val dx = ell + AppIcons.ellipsizedRightPadding(layout, line, p)
        if (dx == 0f) return
        // The translation is not undone here, so it carries over to whatever is drawn next on this
        // canvas until the caller restores it.
        c!!.translate(dx, 0f)
    }
}
