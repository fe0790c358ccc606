/*
 * Fills a lazy grid with one cell per entry of the goods state list. Each cell shows the entry's
 * image and its name (at most two lines) and navigates when tapped. The constructor also takes
 * kind and selectedSubCategory.
 */
package app.pet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.JsonUtils

/** The category browser's goods (kind 1): each one's picture and name; a tap opens its page (point/goodsDetail/{skuId}/{prizeId}). */
class GoodsGridContent(
    private val kind: Int,
    private val goods: MutableState<List<*>>,
    private val selectedSubCategory: MutableState<String>,
    private val navigate: (String) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once when the grid content is built, and item indices refer to that
        // snapshot.
        val list = goods.value
        scope.items(list.size) { index ->
            val item = list[index]
            // The route joins skuId and prizeId, each read through stringOr with "" as its
            // fallback. For example, skuId "12" and prizeId "5" give point/goodsDetail/12/5.
            Column(Modifier.padding(4.dp).clickable { navigate("point/goodsDetail/" + JsonUtils.stringOr("", JsonUtils.child(item, "skuId")) + "/" + JsonUtils.stringOr("", JsonUtils.child(item, "prizeId"))) }) {
                app.ui.compose.LoadIcon(JsonUtils.stringOr("", JsonUtils.child(item, "imageUrl")), Modifier.fillMaxWidth().height(80.dp))
                Text(JsonUtils.stringOr("", JsonUtils.child(item, "prizeName")), fontSize = 12.sp, maxLines = 2)
            }
        }
    }
}
