/*
 * Builds a navigation route from a work id and passes it to onNavigate. Modes 0 and 1 share the
 * enroll route, which carries the item's apply end time. Every other mode writes the item to c_2.d
 * and goes to the survey route.
 */
package app.article

import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

internal class ShareLinkTask(
    private val onNavigate: (String) -> Unit,
    private val workId: String,
    private val item: JsonObject,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0, 1 -> {
                val applyEndTime = util.JsonUtils.optString(
                    util.JsonUtils.get(item, "applyEndTime"),
                    ""
                )
                // A blank end time becomes "-" so the route keeps its segment; any other value is
                // URL-encoded, for example "a b:c" becomes "a+b%3Ac".
                val endTimeStr = if (applyEndTime.isBlank()) "-" else URLEncoder.encode(
                    applyEndTime,
                    "UTF-8"
                )
                onNavigate("publictest/enroll/" + workId + "/" + endTimeStr)
            }
            else -> {
                // The item is written to the static field before navigating, so it is already in
                // place when onNavigate runs.
                com.bumptech.glide.c_2.d = item
                onNavigate("survey/title/" + workId)
            }
        }
    }

    /**
     * This convenience constructor always uses mode 2, which falls to the survey branch.
     */
    constructor(item: JsonObject, onNavigate: (String) -> Unit, workId: String) : this(
        onNavigate,
        workId,
        item,
        2
    )
}
