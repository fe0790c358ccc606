package lists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.json.jsonValue
import app.json.orDefault
import app.ui.compose.SocialListItemContent
import components.SheetOptionItem
import kotlinx.serialization.json.JsonObject

/**
 * app.ui.compose.ScreenContent's lazy lists by kind: 2 a sheet's options (kind 0), 10 the report records (kind 6,
 * each row SocialListItemContent kind 2, as the report history's), 13 the breeds of the breed picker (kind 10).
 */
@Suppress("UNCHECKED_CAST")
class ListContent(private val items: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            10 -> {
                val records = (items as MutableState<List<*>>).value
                scope.items(records.size) { index -> SocialListItemContent(records, second, third, 2)(this, index) }
            }
            else -> {
                val options = items as List<*>
                val onDismiss = third as () -> Unit
                scope.items(options.size) { index ->
                    val option = options[index]
                    val text = if (option is JsonObject) orDefault("", jsonValue(option, if (kind == 13) "name" else "label")) else option.toString()
                    SheetOptionItem(text) {
                        if (kind == 13) (second as (Any?, Any?) -> Unit)(option, index) else (second as (Any?) -> Unit)(option)
                        onDismiss()
                    }
                }
            }
        }
    }
}

/** The report page's add-picture tile (ScreenContent kind 1): a tap raises [showPicker] (the picture sheet's flag). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AddImageTile(showPicker: MutableState<*>, target: MutableState<*>, kind: Int): @Composable () -> Unit = {
    Box(
        Modifier.size(72.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFFF5F5F5))
            .clickable { (showPicker as MutableState<Any?>).value = true },
        contentAlignment = Alignment.Center,
    ) {
        Text("+", color = Color(0xFF999999), fontSize = 24.sp)
    }
}
