/*
 * Invoking passes the input unchanged to RequestType.FETCH.blockUser.
 */
package app.profile

import app.api.RequestType

class ValidateAndSendAction(private val input: String) {
    suspend operator fun invoke() { RequestType.FETCH.blockUser(input) }
}
