package app.draft

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The label of ComposeMode's button (kind 0, the add-topic dialog's confirm): ThemeKeys' confirm text. */
object ComposeNav {
    val buttonContent: @Composable RowScope.() -> Unit = { ThemeKeys.keySeven.invoke(this, currentComposer, 0) }
}
