package app.collect

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The state of a collected list whose rows app.comment.ScreenLambda kind 5 builds (its rows read nothing of it). */
class CollectState

/** The items app.comment.ScreenLambda kind 5 adds as they stand: the room under the last row. */
object CollectSingletons {
    @JvmField val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}
