package app.comment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/** The item of an empty user picker (UserListLazyContent mode 0: the users the signed-in user follows). */
object UserListPlaceholders {
    val emptyContent: @Composable LazyItemScope.() -> Unit = {
        Text("暂无关注的用户", Modifier.fillMaxWidth().padding(24.dp), color = ColorPalette.textSecondary, textAlign = TextAlign.Center)
    }
}
