package app.report

import kotlinx.serialization.json.JsonElement
import util.JsonUtils

/** One option of a single-choice list (LazyListContent's radio rows): the value sent and the text shown. */
internal data class ChatMessage(val id: String, val label: String)

/** A JSON field read as text for a row, empty when the field is missing (AddressListItem's address lines). */
internal fun JsonElement?.orEmpty(): String = JsonUtils.getString("", this)
