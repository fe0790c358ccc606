package app.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the top bar's action button of a page (`pageScaffoldActions`). */
val PageActionLabel: @Composable RowScope.() -> Unit = { Text("保存") }
