package app.draft

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation.runComposable

/**
 * The editor's content blocks as the composable lambdas ThemeKeys and ExtraThemeKeys hold: a DialogAndItemContent
 * entry takes its button's or list item's scope, a PublishDialogContent entry none.
 */
internal object ThemeContents {
    @JvmStatic
    fun of(entry: DialogAndItemContent): (Any?, Composer, Int) -> Unit = ScopedContent(entry)

    @JvmStatic
    fun of(entry: PublishDialogContent): @Composable () -> Unit = { entry() }

    /** A plain three-argument function (scope, composer, changed), as a ComposableLambda's block must be. */
    private class ScopedContent(private val entry: DialogAndItemContent) : (Any?, Composer, Int) -> Unit {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) { entry(scope ?: Unit) }
    }
}
