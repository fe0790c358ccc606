/*
 * Calls loginHandler with the block address, then sendCodeHandler with a non-blank contact id,
 * emits a status message and runs the contact callback; a loginHandler failure emits its message
 * and stops.
 */
package app.profile

class BlockContactAction(
    private val contactId: String,
    private val phone: AccountViewModel,
    private val contact: () -> Unit,
    private val blockAddress: String
) {
    suspend fun invoke() {
        val blockResult = runCatching { phone.loginHandler(blockAddress) }
        if (blockResult.isFailure) {
            phone.emitString(blockResult.exceptionOrNull()?.message ?: "屏蔽失败")
            return
        }
        if (!contactId.isBlank()) {
            val phoneResult = phone.sendCodeHandler(contactId)
            // A false result brings exactly one repeat call, whose result is not checked.
            if (!phoneResult) {
                phone.sendCodeHandler(contactId)
            }
        }
        phone.emitString("已屏蔽")
        contact()
    }
}
