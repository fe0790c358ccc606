package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/*
 * The pieces SettingsScreenContent calls with the composer passed by hand: the settings card its pages hold their
 * switches in, a switch row with its description, the field setters of its item card and the lost-pet detail's list.
 */

/** A settings card (SettingsCard) whose content is the composable lambda the page remembers. */
fun settingGroupCard(content: ComposableLambda, composer: Composer, changed: Int) = runComposable(composer) {
    SettingsCard { content.invoke(this, currentComposer, 6) }
}

/** A switch with its title and description (SwitchRowWithDescription); [onChange] takes the new Boolean. */
@Suppress("UNUSED_PARAMETER")
fun SettingsSectionTab(title: String, description: String, checked: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int) =
    runComposable(composer) { SwitchRowWithDescription(title, description, checked) { onChange(it) } }

/** A text field's setter: the new text goes into [state] (kinds 27 and 28, the item card's brand and spec). */
class FieldUpdateLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        (state as MutableState<Any?>).value = p1 as String
        return Unit
    }
}

/**
 * The lost-pet detail's list (SettingsScreenContent kind 3): the pet's title, place, description and contact,
 * then its clues from [clues] (JSON objects), each its time, place and description.
 */
class LostPetListContent(private val info: JsonObject, private val clues: MutableState<*>) : (Any?) -> Any? {
    private fun field(item: Any?, key: String) = JsonUtils.stringOrDefault("", JsonUtils.getElement(item as JsonObject, key))

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        scope.item {
            Text(field(info, "title"), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text(field(info, "locationName"), color = Color.Gray, fontSize = 12.sp)
            Text(field(info, "description"), Modifier.padding(vertical = 8.dp))
            Text("联系方式：" + field(info, "contactInfo"))
        }
        scope.item { Text("线索", fontWeight = FontWeight.Bold) }
        scope.items((clues.value as List<*>).filterIsInstance<JsonObject>()) { clue ->
            Text(field(clue, "clueTime") + " " + field(clue, "locationName") + " " + field(clue, "description"))
        }
        return Unit
    }
}
