package app.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The lost-pet detail's header item (app.cart.ActionLambda kind 12, kind 7 here): the pet's title, place,
 * description and contact from [info]; [state] is the page's fourth state, held as the list hands it on.
 */
@Suppress("UNUSED_PARAMETER")
class HeaderContent(private val kind: Int, private val info: JsonObject, private val state: MutableState<*>) :
    Function3<Any?, Composer, Int, Unit> {
    private fun field(key: String) = JsonUtils.stringOrDefault("", JsonUtils.getElement(info, key))

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        Text(field("title"), fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Text(field("locationName"), color = Color.Gray, fontSize = 12.sp)
        Text(field("description"), Modifier.padding(vertical = 8.dp))
        Text("联系方式：" + field("contactInfo"))
    }
}
