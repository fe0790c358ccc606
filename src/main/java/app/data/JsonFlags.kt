package app.data

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** A row's yes/no fields (a reminder's isRead, readStatus): [hasKey] is true when the field holds a true value (1, "1", true). */
object JsonFlags {
    @JvmStatic
    fun hasKey(item: JsonObject, key: String): Boolean = JsonUtils.isTrue(item[key])

    /** [hasKey] under the name the follow rows call it (SocialListItemContent kind 1). */
    @JvmStatic
    fun isTrue(item: JsonObject, key: String): Boolean = hasKey(item, key)
}
