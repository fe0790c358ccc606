package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.care.PetListRepository
import app.home.DetailViewModel
import app.home.StatsViewModel
import app.navigation.runComposable
import util.JsonUtils

/**
 * The home body's sections over their view models, as a list item's content (the item scope, the composer, its
 * flags): kind 2 the bills (StatsViewModel: this year's total and its categories, a tap opens the current pet's
 * accounts), kind 3 the items (DetailViewModel's summary, a tap opens pet/items). [onRoute] takes the route.
 */
class PetScreenContent(private val kind: Int, private val onRoute: (Any?) -> Unit, private val section: Any) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = runComposable(composer as Composer) { Content() }

    @Composable
    private fun Content() {
        val card = Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(RoundedCornerShape(12.dp)).background(Color.White)
        if (kind == 2) {
            val stats = section as StatsViewModel
            val total by stats.total.collectAsState()
            val slices by stats.records.collectAsState()
            Column(card.clickable { PetListRepository.currentPetId()?.let { onRoute("pet/accounts/$it") } }.padding(12.dp)) {
                Row { Text("账单", fontSize = 16.sp); Spacer(Modifier.weight(1f)); Text("¥" + total, fontSize = 16.sp) }
                for (slice in slices) Text(slice.name + "  ¥" + slice.amount, fontSize = 13.sp, color = slice.color)
            }
        } else {
            val detail by (section as DetailViewModel).detail.collectAsState()
            val total = JsonUtils.stringOrDefault("0", detail?.let { JsonUtils.element(it, "total") })
            Row(card.clickable { onRoute("pet/items") }.padding(12.dp)) {
                Text("物品", fontSize = 16.sp); Spacer(Modifier.weight(1f)); Text("共 $total 件", fontSize = 14.sp, color = Color(0xFF999999))
            }
        }
    }
}
