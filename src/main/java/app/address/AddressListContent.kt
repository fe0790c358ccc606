package app.address

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The rows of the address sheet (app.article.SheetContent kind 0): each address a row, the chosen one highlighted
 * as the sheet's other kind does; a tap hands it to [onSelect].
 */
class AddressListContent(
    private val addresses: List<String>,
    private val selected: String,
    private val onSelect: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(addresses) { address ->
            Text(address, Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(10.dp))
                .background(Color(if (address == selected) 4293457151L else 4294572537L)).clickable { onSelect(address) }
                .padding(14.dp), fontSize = 14.sp)
        }
    }
}
