package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The round avatar of [url] (app.ui.compose's [app.ui.compose.Avatar]) under the names CardContentRenderer passes. */
@Composable
fun Avatar(url: String?, size: Int, borderWidth: Int = 2, borderColor: Color = Color.White) =
    app.ui.compose.Avatar(url, size, Modifier, borderColor, borderWidth)

/** The picture of [path] ([app.ui.compose.LoadIcon]). */
@Composable
fun LoadIcon(path: String?, modifier: Modifier) = app.ui.compose.LoadIcon(path, modifier)
