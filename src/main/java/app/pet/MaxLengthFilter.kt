/*
 * Forwards text to the delegate only if its length is within maxLength.
 */
package app.pet

class MaxLengthFilter(
    private val maxLength: Int,
    private val delegate: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.length <= maxLength) {
            delegate(value)
        }
    }
}
