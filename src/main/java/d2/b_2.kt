/* lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current under its minified name, with the composer passed by hand. */
package d2

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.layout.ComposerHelpers

object b_2 {
    @JvmStatic
    fun a(composer: Composer): ViewModelStoreOwner? = ComposerHelpers.value(composer) { LocalViewModelStoreOwner.current }
}
