/*
 * Submits one event through RequestType.AWARD_TYPE.submitAndNotify, swallowing failures.
 */
package app.analytics

import app.api.RequestType
import kotlinx.serialization.json.JsonObject

suspend fun sendEvents(element: JsonObject) {
    runCatching { RequestType.AWARD_TYPE.submitAndNotify(element) }
}
