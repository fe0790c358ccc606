/* What app.util4.AppUtils calls on R8's merged holder C0.c_2 with the composer passed by hand: f0 stringResource, Z rememberLauncherForActivityResult. */
package C0

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.layout.ComposerHelpers

object c_2 {
    @JvmStatic
    fun f0(composer: Composer, id: Int): String = ComposerHelpers.value(composer) { stringResource(id) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Z(contract: ActivityResultContract<*, *>, onResult: (Any?) -> Unit, composer: Composer, changed: Int): ActivityResultLauncher<Any?> =
        ComposerHelpers.value(composer) { rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult) }
}
