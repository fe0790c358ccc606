/*
 * Reports the given keyword through the CLAIM request type's reportDevice.
 */
package app.comment

import app.api.RequestType

internal suspend fun RemoteCallLambda(keyword: String) {
    RequestType.CLAIM.reportDevice(keyword)
}
