/*
 * Passes the address to BlacklistManager.removeFromBlacklist2 and returns its result.
 */
package app.profile

import app.im2.BlacklistManager

class StringFetchAction {
    suspend fun invoke(address: String) =
        BlacklistManager.removeFromBlacklist2(address)
}
