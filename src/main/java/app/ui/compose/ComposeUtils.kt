package app.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose2.ScreenFactory

/** The rich text of an article (CardContentRenderer's article card). */
object ComposeUtils {
    /** [html] in a web view (app.ui.compose2.ScreenFactory kind 14: no JavaScript, images capped at its width); a new text makes a new view. */
    @Composable
    fun RenderRichHtml(html: String) {
        key(html) {
            AndroidView(factory = { ScreenFactory(html, 14)(it) as WebView }, modifier = Modifier.fillMaxWidth())
        }
    }
}
