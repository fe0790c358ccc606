/*
 * Passes the address to BlacklistManager.addToBlacklist2 and returns its result.
 */
package app.profile

import app.im2.BlacklistManager

class EventUploader {
    suspend fun invoke(blockAddress: String) =
        BlacklistManager.addToBlacklist2(blockAddress)
}
