package app.clue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The lost-pet detail's clue rows (app.cart.ActionLambda kind 12, kind 4 here): the clue at the index of [records], its time, place and description. */
@Suppress("UNUSED_PARAMETER")
class ClueRowContent(private val records: MutableState<*>, private val kind: Int) : Function4<Any?, Int, Composer, Int, Unit> {
    private fun field(item: JsonObject, key: String) = JsonUtils.stringOrDefault("", JsonUtils.getElement(item, key))

    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        val clue = (records.value as List<*>)[index] as JsonObject
        Text(field(clue, "clueTime") + " " + field(clue, "locationName") + " " + field(clue, "description"))
    }
}
