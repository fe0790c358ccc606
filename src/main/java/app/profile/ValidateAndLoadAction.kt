/*
 * Invoking passes the input unchanged as the key to RequestType.FETCH.queryByKey.
 */
package app.profile

import app.api.RequestType

class ValidateAndLoadAction(private val input: String) {
    suspend operator fun invoke() { RequestType.FETCH.queryByKey(input) }
}
