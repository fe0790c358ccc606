package app.records

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The home page's top banners (PetPageLambda kind 1): a row of pictures over [listState]; a tap hands the banner's link to onRoute. */
object ListHolder {
    @Composable
    fun render(items: List<Any?>, listState: LazyListState, onRoute: (Any?) -> Unit) {
        LazyRow(state = listState) {
            items(items.size) { index ->
                val item = items[index]
                app.ui.compose.LoadIcon(
                    JsonUtils.stringOr("", JsonUtils.child(item, "image")),
                    Modifier.padding(8.dp).width(300.dp).height(140.dp).clip(RoundedCornerShape(12.dp))
                        .clickable { onRoute(JsonUtils.stringOr("", JsonUtils.child(item, "url"))) },
                )
            }
        }
    }
}

/** The home page's 待办提醒 (PetPageLambda kind 2): the reminders due. */
class RecordSelection(val items: List<JsonObject>)

/** The to-do section (c_2.r): each reminder's name and its pet; a tap opens pet/remind/todo and is kept by onChange. */
@Composable
internal fun TodoSection(onRoute: (Any?) -> Unit, selection: RecordSelection, onChange: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("待办提醒", fontSize = 16.sp, color = Color(0xFF212121))
        for (todo in selection.items) {
            Text(
                JsonUtils.stringOr("提醒", JsonUtils.child(todo, "remindName")) + "  " + JsonUtils.stringOr("", JsonUtils.child(todo, "petName")),
                Modifier.fillMaxWidth().clickable { onChange(todo); onRoute("pet/remind/todo") }.padding(12.dp),
            )
        }
    }
}
