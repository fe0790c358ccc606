package app.article

/**
 * Each instance is bound to one editor field through its index.
 */
class ValueSetterLambda(private val editor: ArticleEditor, private val index: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // Index 0 updates the title, any other index the content
        when (index) {
            0 -> editor.titleState.value = value
            else -> editor.contentState.value = value
        }
    }
}
