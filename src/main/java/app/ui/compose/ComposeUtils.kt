package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat

/** The rich text of an article (CardContentRenderer's article card). */
object ComposeUtils {
    /** [html] shown as its text: paragraphs and line breaks kept, the markup dropped. */
    @Composable
    fun RenderRichHtml(html: String) {
        Text(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
    }
}
