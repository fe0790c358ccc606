package app.composeui

import androidx.compose.runtime.Composable

/** A list item's content (app.adoption.CardContentRenderer), drawn in the list's item scope. */
interface ItemAction {
    @Composable
    operator fun invoke(scope: Any)
}
