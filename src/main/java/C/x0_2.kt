/* foundation-layout's PaddingValues under its minified names: C.x0_2 the type (a Scaffold's content padding), C.y0_2(start, top, end, bottom) its implementation's constructor. */
package C

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

typealias x0_2 = PaddingValues

/** PaddingValues(start.dp, top.dp, end.dp, bottom.dp). */
fun y0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
