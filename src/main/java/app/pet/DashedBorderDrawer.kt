/*
 * Draws a dashed rounded-rectangle outline over the whole area of the given DrawScope. Being a
 * (DrawScope) -> Unit, an instance can be passed wherever a draw lambda is accepted. The dp fields
 * are turned into pixels with the density of the scope each time it is invoked, so the border
 * keeps its size across screen densities. The dash pattern is fixed, and state only selects which
 * branch of the when runs.
 */
package app.pet

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DashedBorderDrawer(
  private val radius: Float,
  private val gap: Float,
  private val state: Int,
  private val color: Long,
) : (DrawScope) -> Unit {
  // radius is the stroke width in dp, gap the corner radius in dp; color is the packed Compose color value
  override fun invoke(drawScope: DrawScope) {
    // The width is converted inside the scope's run block so toPx uses that scope's density; for
    // example, 1 dp at density 2.0 gives a 2 px stroke.
    val radiusPx = drawScope.run { Dp(radius).toPx() }
    when (state) {
      0 -> {
        // DashPathEffect intervals are in pixels: 8 px drawn, then 6 px skipped, starting at phase
        // 0, so the pattern does not scale with the stroke width or the density.
        val effect = Stroke(
          width = radiusPx,
          pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f).toComposePathEffect(),
        )
        val gapPx = drawScope.run { Dp(gap).toPx() }
        // The same pixel value is used for the x and y radii, so every corner is a circular arc.
        val cornerRadius = CornerRadius(gapPx, gapPx)
        // With no topLeft or size given, the rectangle spans the full scope; the stroke is centred
        // on that edge, so half its width falls outside the bounds.
        drawScope.drawRoundRect(color = Color(color.toULong()), cornerRadius = cornerRadius, style = effect)
      }
      1 -> {
        val effect = Stroke(
          width = radiusPx,
          pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f).toComposePathEffect(),
        )
        val gapPx = drawScope.run { Dp(gap).toPx() }
        val cornerRadius = CornerRadius(gapPx, gapPx)
        drawScope.drawRoundRect(color = Color(color.toULong()), cornerRadius = cornerRadius, style = effect)
      }
      2 -> {
        val effect = Stroke(
          width = radiusPx,
          pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f).toComposePathEffect(),
        )
        val gapPx = drawScope.run { Dp(gap).toPx() }
        val cornerRadius = CornerRadius(gapPx, gapPx)
        drawScope.drawRoundRect(color = Color(color.toULong()), cornerRadius = cornerRadius, style = effect)
      }
      else -> {
        val effect = Stroke(
          width = radiusPx,
          pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f).toComposePathEffect(),
        )
        val gapPx = drawScope.run { Dp(gap).toPx() }
        val cornerRadius = CornerRadius(gapPx, gapPx)
        drawScope.drawRoundRect(color = Color(color.toULong()), cornerRadius = cornerRadius, style = effect)
      }
    }
  }
}
