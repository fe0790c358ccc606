package app.pet

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** 物品的标识：优先 itemId，没有时取 id；两者都没有时为空串。 */
fun JsonObject.itemIdOrFallback(): String =
    JsonUtils.getString("", JsonUtils.field(this, "itemId")).ifBlank { JsonUtils.getString("", JsonUtils.field(this, "id")) }
