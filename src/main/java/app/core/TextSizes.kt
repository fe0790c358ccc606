package app.core

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes in sp, also for Java callers (which get the TextUnit as its packed long). */
object TextSizes {
    @JvmStatic @JvmName("sp") fun sp(value: Int): TextUnit = value.sp
    @JvmStatic @JvmName("fontSize") fun fontSize(value: Int): TextUnit = value.sp
}
