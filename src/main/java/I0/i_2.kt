/* Compose UI's ContentScale under its minified name (I0.i_2.a Crop, b Fit). */
package I0

import androidx.compose.ui.layout.ContentScale

object i_2 {
    @JvmField val a = ContentScale.Crop
    @JvmField val b = ContentScale.Fit
}
