/*
 * Sends a fixed prompt string through the presenter's emitString.
 */
package app.profile

class IncompleteFormErrorAction(private val presenter: StateViewModel) {
    suspend operator fun invoke() = presenter.emitString("请填写完整")
}
