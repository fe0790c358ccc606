/* Compose graphics' SolidColor of a packed colour, under the minified name app.util4.AppUtils uses (s0.S). */
package s0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun S(color: Long) = SolidColor(Color(color.toULong()))

/** LinearGradient(colors, stops, start, end, tileMode): start and end are packed Offsets, tileMode TileMode's index. */
fun D_2(colors: List<Color>, stops: List<Float>?, start: Long, end: Long, tileMode: Int): androidx.compose.ui.graphics.Brush {
    fun offset(packed: Long) = androidx.compose.ui.geometry.Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    val mode = listOf(androidx.compose.ui.graphics.TileMode.Clamp, androidx.compose.ui.graphics.TileMode.Repeated,
        androidx.compose.ui.graphics.TileMode.Mirror, androidx.compose.ui.graphics.TileMode.Decal)[tileMode]
    return if (stops == null) androidx.compose.ui.graphics.Brush.linearGradient(colors, offset(start), offset(end), mode)
    else androidx.compose.ui.graphics.Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = offset(start), end = offset(end), tileMode = mode)
}
