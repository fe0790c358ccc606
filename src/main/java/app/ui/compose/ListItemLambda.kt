/*
 * Renders items in lazy lists, with a generic helper that hands each element to caller content and
 * a place list whose rows report the picked name, address and distance back through a callback.
 * ListItemLambda is a four-argument function object that, given an index, looks up the element and
 * calls a three-argument item content with it and the composer.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import geo.Poi

// 逐项渲染列表中的条目
internal fun <T> LazyListScope.listItems(list: List<T>, itemContent: @Composable (T) -> Unit) {
    items(list) { item ->
        itemContent(item)
    }
}

// 地点列表：标题为空时显示地址；两者都有时第二行显示地址和距离
internal fun LazyListScope.poiItems(pois: List<Poi>, onPoiSelected: (String, String, Int) -> Unit) {
    items(pois) { poi ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onPoiSelected(poi.name, poi.address, poi.distance) }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The first line falls back to the address when the name is blank, so a place with
            // only an address still shows one line.
            Text(
                text = if (poi.name.isBlank()) poi.address else poi.name,
                color = ColorPalette.Slate900,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The second line appears only when both fields are non-blank, because otherwise the
            // first line already holds whichever one exists.
            if (!poi.address.isBlank() && !poi.name.isBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                val distance = poi.distance
                // A negative distance adds nothing, 850 gives "  850m", and 1234 gives 1234 /
                // 1000.0 = 1.234, shown as "  1.2km" under the default locale's formatting.
                Text(
                    text = poi.address + if (distance >= 0) {
                        "  " + if (distance < 1000) "${distance}m" else String.format("%.1fkm", distance / 1000.0)
                    } else {
                        ""
                    },
                    color = ColorPalette.Slate500,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The divider sits after the Column inside the same item, so every place row, the last
        // included, ends with a line.
        HorizontalDivider(thickness = 0.5.dp, color = ColorPalette.Slate200)
    }
}

/** The row of [listItems] as R8 built it (app.cart.LambdaDispatcher kind 1): [itemContent] of the item at the index. */
class ListItemLambda(private val items: List<Any?>, private val itemContent: Function3<Any?, Any?, Any?, Any?>, private val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        // The index must be an Int within the range of items, or else the cast or the list lookup
        // throws. The item, the composer and a constant 0 are passed on, while scope and changed
        // are not.
        itemContent.invoke(items[index as Int], composer, 0)
    }
}
