/*
 * The cards, headings and menu rows of the Mine page's sections (app.adoption.SectionRenderer), called with the
 * composer passed by hand: [defaults] bit n leaves argument n to its default. A card's content is the composable
 * lambda the caller remembers, drawn in the card's column.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.asComposableContent
import app.navigation.runComposable
import app.theme.ColorPalette
import app.ui.compose.ArrowLinkRow
import app.ui.compose.LoadIcon

object CommonWidgets {
    /** A white rounded card, tapped for [onClick], drawing [content] in its column. */
    @JvmStatic
    fun itemCard(modifier: Modifier?, elevation: Int, onClick: Function0<*>?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            Column(
                (if (defaults and 1 != 0) Modifier else modifier ?: Modifier).fillMaxWidth().padding(vertical = 5.dp)
                    .clip(RoundedCornerShape(12.dp)).background(Color.White)
                    .clickable(enabled = onClick != null) { onClick?.invoke() }.padding(14.dp),
            ) { content.asComposableContent<Function3<ColumnScope, Composer, Int, Any?>>().invoke(this, currentComposer, 6) }
        }

    /** A section's heading: its Chinese title over its English caption. */
    @JvmStatic
    fun sectionHeader(caption: String, title: String, modifier: Modifier?, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier ?: Modifier) {
            Text(title, color = ColorPalette.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(caption, color = ColorPalette.hintText, fontSize = 11.sp, letterSpacing = 2.sp)
        }
    }

    /** A menu row: ArrowLinkRow (its title and subtitle, then an arrow), tapped for [onClick]. */
    @JvmStatic
    fun menuEntry(changed: Int, composer: Composer, onClick: Function0<*>?, title: String, subtitle: String, modifier: Modifier?) =
        runComposable(composer) { ArrowLinkRow(title, modifier ?: Modifier, subtitle) { onClick?.invoke() } }

    /** An image from [url] (LoadIcon) over [placeholder]; bit 2 of [defaults] leaves the description out, bit 3 the scale. */
    @JvmStatic
    fun remoteImage(
        url: String?, modifier: Modifier, contentDescription: String?, contentScale: ContentScale?, placeholder: Brush?, quality: Int,
        sizePx: Int, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        if (placeholder == null) LoadIcon(url, modifier, contentDescription, contentScale ?: ContentScale.Crop, imageSizePx = sizePx)
        else LoadIcon(url, modifier, contentDescription, contentScale ?: ContentScale.Crop, placeholder, imageSizePx = sizePx)
    }
}
