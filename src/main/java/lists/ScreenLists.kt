package lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.json.jsonValue
import app.json.orDefault
import app.chat.asComposableContent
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

/**
 * The report page's add-picture tile (ScreenContent kind 1): the "+" box, app.cart.ScreenContentLambda's
 * last kind, under the name ScreenContent calls it by: [uploading] shows the spinner and stops taps, a tap raises [showPicker].
 */
@Suppress("UNCHECKED_CAST")
fun AddImageTile(uploading: MutableState<*>, showPicker: MutableState<*>, kind: Int): @Composable () -> Unit =
    app.cart.ScreenContentLambda(uploading as MutableState<Any?>, showPicker as MutableState<Any?>, kind).asComposableContent()
