package app.update

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/** The newer app version to offer, from the update check or an update push; null when there is none. */
object VersionHolder {
    @JvmField
    val latestVersion = MutableStateFlow<JsonObject?>(null)
}
