/*
 * Sends a fixed phone-format prompt through the presenter's emitString.
 */
package app.profile

class PhoneFormatErrorAction(private val presenter: StateViewModel) {
    suspend operator fun invoke() = presenter.emitString("请输入正确的手机格式")
}
