/*
 * Emits a fixed phone-format error message through the CounterViewModel's emitString.
 */
package app.profile

class PhoneFormatErrorAction2(
    private val state: CounterViewModel
) {
    suspend fun invoke() {
        state.emitString("请输入正确的手机格式")
    }
}
