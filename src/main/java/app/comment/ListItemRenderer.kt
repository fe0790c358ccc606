/*
 * Draws one row of a lazy list from the JSON objects held in orders, in one of two styles chosen
 * by kind. The first is a small accented chip with a remove mark; the second is a user row with an
 * avatar, a name, an optional date line and a button. Each row reads its object by index, so the
 * index must lie inside the list and the entry must be a JsonObject. The chip's remove mark
 * rewrites the list state through FetchPagedListContinuation, while the other style's button
 * writes the row's object into session.
 */
@file:Suppress("UNCHECKED_CAST")

package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.AppColors
import app.ui.compose.LoadIcon
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

class ListItemRenderer(
    val orders: MutableState<*>,
    val session: MutableState<*>,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /** Run by the lazy list as an item lambda: the row is a composable body, called with the Composer. */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { Item(index) }

    @Composable
    private fun Item(index: Int) {
        when (kind) {
            0 -> {
                val items = orders
                val item = (items.value as List<*>)[index] as JsonObject
                val accent = AppColors.accent
                // Box holding a row with the nickname and a remove mark
                Box(Modifier.clip(RoundedCornerShape(12.dp)).background(accent.copy(alpha = 0.1f)).padding(8.dp, 3.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("@" + JsonUtils.getString("", JsonUtils.getElement(item, "nickName")), color = accent, fontSize = 12.sp)
                        Spacer(Modifier.width(4.dp))
                        // Keyed on item and index, so a new action is built when this position
                        // holds a different object or the row is drawn at another index.
                        val onRemove = remember(item, index) { FetchPagedListContinuation(item, session, items, index, 0) }
                        Text("×", Modifier.clickable(onClick = onRemove), color = accent, fontSize = 12.sp)
                    }
                }
            }
            else -> {
                // Indexes orders.value directly, so an index past the end throws rather than
                // drawing an empty row.
                val item = (orders.value as List<*>)[index] as JsonObject
                // nickName is tried first, then userName, then a fixed label.
                var name = JsonUtils.stringOr("", JsonUtils.get(item, "nickName"))
                if (name.isBlank()) {
                    name = JsonUtils.stringOr("", JsonUtils.get(item, "userName"))
                }
                if (name.isBlank()) {
                    name = "用户"
                }
                val avatarUrl = JsonUtils.stringOr("", JsonUtils.get(item, "avatar"))
                // Keeps only the first 10 characters of createTime. A 19-character value is cut to
                // 10, a shorter one stays whole, and an empty one hides the date line below.
                val blockedAt = JsonUtils.stringOr("", JsonUtils.get(item, "createTime")).take(10)
                // Used for both the corner radius and the horizontal padding, so the two change
                // together.
                val radius = 14f
                // Row: avatar, name column, action button
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(radius.dp)).background(Color.White).padding(radius.dp, 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LoadIcon(key = avatarUrl, modifier = Modifier.size(42.dp).clip(CircleShape))
                    Spacer(Modifier.width(10.dp))
                    // Weight 1 gives the name column all the width left after the 42 dp avatar,
                    // the 10 dp gap and the button.
                    Column(Modifier.weight(1f)) {
                        Text(name, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                        // The spacer and block-time line are drawn only when blockedAt is not blank.
                        if (blockedAt.isNotBlank()) {
                            Spacer(Modifier.height(2.dp))
                            Text("屏蔽于 " + blockedAt, color = AppColors.textSecondary, fontSize = 12.sp)
                        }
                    }
                    // Remembered per item. A click writes this row's JsonObject into session
                    // through an unchecked cast.
                    val onClick = remember(item) { { (session as MutableState<Any?>).value = item } }
                    Button(
                        onClick = onClick,
                        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFF3EC), contentColor = AppColors.accent),
                    ) { Text("解除屏蔽", fontSize = 13.sp) }
                }
            }
        }
    }
}

/** The chip's remove mark: [item] at [index] leaves the list in [items]. */
class FetchPagedListContinuation(
    private val item: JsonObject,
    private val session: MutableState<*>,
    private val items: MutableState<*>,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    /**
     * Keeps every element except the one at index that still equals item. For [a, b, c] with index
     * 1 and item b, the result is [a, c]. If the list has already become [a, c], position 1 holds
     * c, which is not b, so nothing is removed. Equal copies of item at other positions always
     * stay.
     */
    override fun invoke() {
        (items as MutableState<Any?>).value = (items.value as List<*>).filterIndexed { i, it -> i != index || it != item }
    }
}
