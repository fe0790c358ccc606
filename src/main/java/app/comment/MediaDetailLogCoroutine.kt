/*
 * Writes a debug log that sets the first media object's raw contentUrl element and its runtime
 * class beside the parsed media list.
 */
package app.comment

import android.util.Log
import kotlinx.serialization.json.JsonObject

class MediaDetailLogCoroutine(private val firstMedia: JsonObject?, private val workId: String, private val mediaItems: List<JsonObject>) {

    fun run() {
        val rawContent = firstMedia?.get("contentUrl")
        if (firstMedia != null) {
            // rawType is null when the object has no contentUrl key.
            val rawType = rawContent?.let { it::class.simpleName }
            Log.d("WorkDetailMedia", "workId=$workId rawType=$rawType raw=$rawContent parsed=$mediaItems")
        }
    }
}
