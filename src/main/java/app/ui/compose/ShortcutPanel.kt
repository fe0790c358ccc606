/*
 * Gives one callable object two behaviours, chosen by the public constructor that built it. The
 * list constructor makes it produce a click modifier, which runs a remembered ListActionHandler
 * for one index. The state constructor makes it draw a header row showing that index and the size
 * of the list held in the state. The stored source is cast back to the type that matches the
 * variant, so each variant depends on the constructor that set it.
 */
package app.ui.compose

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.c_2
import app.theme.AppColors

class ShortcutPanel private constructor(
    private val variant: Int,
    private val index: Int,
    private val source: Any,
) {
    /**
     * Variant 1: the source is the state read by invokeItem, and its value must be a List or the
     * cast there throws.
     */
    constructor(shortcuts: MutableState<*>, index: Int) : this(1, index, shortcuts)

    /**
     * Variant 0: the source is the list that is handed to ListActionHandler.
     */
    constructor(shortcutActionIds: List<*>, index: Int) : this(0, index, shortcutActionIds)

    // Variant 0 builds the click modifier of a shortcut entry; any other variant draws the header item.
    @Composable
    operator fun invoke(receiver: Any?): Any? = when (variant) {
        // The receiver must be a Modifier here; the item branch ignores the receiver and returns
        // Unit.
        0 -> invokeComposed(receiver as Modifier)
        else -> invokeItem()
    }

    @Composable
    private fun invokeComposed(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        val shortcutActionIds = source as List<*>
        // Keyed on the list and the index, so a new handler is built only when either changes, and
        // the click lambda stays stable across recompositions.
        val onClick = remember(shortcutActionIds, index) { ListActionHandler(shortcutActionIds, index, 0) }
        // Passing null as the indication draws no ripple, while the remembered interaction source
        // is still supplied.
        val shortcutActionClickModifier = modifier.clickable(interactionSource, null) { onClick() }
        return shortcutActionClickModifier
    }

    @Composable
    private fun invokeItem() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val iconVector = c_2.i0("fas fa-star")
            Icon(iconVector, null, Modifier.size(15.dp), AppColors.Accent)
            Spacer(Modifier.width(6.dp))
            Text(
                "\u5f53\u524d\u5feb\u6377\u65b9\u5f0f",
                color = AppColors.TextTitle,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(4.dp))
            // Reading value during composition makes the row recompose when the state changes; for
            // example, a three-item list with index 2 renders 2/4 and 3/5.
            val total = ((source as MutableState<*>).value as List<*>).size
            val countText = "\uff08\u81ea\u5b9a\u4e49 $index/4\uff0c\u5171 $total/5\uff09"
            Text(countText, color = AppColors.TextHint, fontSize = 10.5.sp)
        }
        Spacer(Modifier.height(10.dp))
    }
}
