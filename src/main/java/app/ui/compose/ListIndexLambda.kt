/*
 * Reads items[index], throwing when out of range, and always returns null.
 */
package app.ui.compose

class ListIndexLambda(
    private val items: List<*>,
    private val kind: Int,
) : (Int) -> Any? {
	@Override
	override fun invoke(index: Int): Any? {
		items[index]
        return null
	}
}
