package app.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

/** A picture by its address (PetPageLambda kinds 10, 11 and the survey card): app.ui.compose.LoadIcon. */
@Composable
fun LoadIcon(url: String?, modifier: Modifier, contentScale: ContentScale = ContentScale.Crop) =
    app.ui.compose.LoadIcon(url, modifier, contentScale = contentScale)

/** A dropdown option's label (kind 10). */
class LabelText(private val label: String, private val kind: Int) {
    @Composable
    operator fun invoke() {
        Text(label)
    }
}

/** A unit option's label (kind 12): [label], in bold when [value] is the current [mode]. */
class OptionLabel(
    private val kind: Int,
    private val value: String,
    private val mode: String,
    private val label: String,
    private val unused: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(label, fontWeight = if (value == mode) FontWeight.Bold else FontWeight.Normal)
    }
}
