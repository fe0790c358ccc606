/*
 * Calls logoutHandler with the block address, then resetHandler with a non-blank contact id, emits
 * a status message and runs the contact callback; a logoutHandler failure emits its message and
 * stops.
 */
package app.profile

class UnblockContactAction(
    private val contactId: String,
    private val phone: AccountViewModel,
    private val contact: () -> Unit,
    private val blockAddress: String
) {
    suspend fun invoke() {
        val blockResult = runCatching { phone.logoutHandler(blockAddress) }
        if (blockResult.isFailure) {
            phone.emitString(blockResult.exceptionOrNull()?.message ?: "解除失败")
            return
        }
        if (!contactId.isBlank()) {
            val phoneResult = phone.resetHandler(contactId)
            // A false result brings exactly one repeat call, whose result is not checked.
            if (!phoneResult) {
                phone.resetHandler(contactId)
            }
        }
        phone.emitString("已解除屏蔽")
        contact()
    }
}
