package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.theme.ColorPalette
import com.bumptech.glide.e_2

/**
 * A top bar's navigation icon (written from its call in app.chat.order.AddressFormLambda): the back arrow, whose
 * tap runs [onClick]. Kind 4 is the address page's.
 */
class NavigationIconLambda(private val kind: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onClick) { Icon(e_2.B0(), "\u8fd4\u56de", tint = ColorPalette.iconTint) }
    }
}
