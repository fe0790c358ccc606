package app.records

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

/**
 * The home page's pets row (PetPageLambda kind 1): app.home.PetList, called with the same list,
 * list state and callback (GroupListLambda); a tap hands the pet to onRoute.
 */
object ListHolder {
    @Composable
    fun render(items: List<Any?>, listState: LazyListState, onRoute: (Any?) -> Unit) = app.home.PetList(items, listState, onRoute)
}

/** The home page's 待办提醒 (PetPageLambda kind 2): the reminders due. */
class RecordSelection(val items: List<JsonObject>)

/** The to-do section (c_2.r): each reminder's name and its pet; a tap opens pet/remind/todo and is kept by onChange. */
@Composable
internal fun TodoSection(onRoute: (Any?) -> Unit, selection: RecordSelection, onChange: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text("待办提醒", fontSize = 16.sp, color = Color(0xFF212121))
            androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
            // 查看全部 → opens the current pet's reminders (ScreenContentLambda2 kind 3: ShowDialogAction, checkPets).
            app.ui.compose.ScreenContentLambda2(3, onRoute, androidx.compose.ui.platform.LocalContext.current,
                androidx.compose.runtime.rememberCoroutineScope(), false).invoke(androidx.compose.runtime.currentComposer, 0)
        }
        for (todo in selection.items) {
            Text(
                JsonUtils.stringOr("提醒", JsonUtils.child(todo, "remindTitle")) + "  " + JsonUtils.stringOr("", JsonUtils.child(todo, "petName")),
                Modifier.fillMaxWidth().clickable { onChange(todo); onRoute("pet/remind/todo") }.padding(12.dp),
            )
        }
    }
}
