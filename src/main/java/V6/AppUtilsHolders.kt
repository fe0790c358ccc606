/*
 * The app's pieces under the minified names app.util4.AppUtils gives them: h_2 the update dialog's content
 * (UpdateDialogContent, as the dialog's composable content), b_2 the update dialog's dismiss request (neither a
 * running download nor a forced update is dismissed), Q_2.f a network image (Coil's AsyncImage).
 */
package V6

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.navigation.runComposable
import app.ui.compose.UpdateDialogContent
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import java.io.File

@Suppress("UNCHECKED_CAST")
fun h_2(
    version: String, releaseNotes: String, progress: Any?, downloading: Any?, force: Boolean, onDismiss: () -> Unit, url: String,
    downloaded: Boolean, context: Context, apkFile: File, scope: CoroutineScope, fileName: String, md5: String, variant: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    runComposable(composer) {
        UpdateDialogContent(
            version, releaseNotes, progress as MutableState<Float>, downloading as MutableState<Boolean>, force, onDismiss, url,
            downloaded, context, apkFile, scope, fileName, md5, variant,
        )()
    }
}

class b_2(private val kind: Int, private val onDismiss: () -> Unit, private val downloading: MutableState<Any?>, private val force: Boolean) :
    () -> Unit {
    override fun invoke() {
        if (!(downloading.value as Boolean) && !force) onDismiss()
    }
}

object Q_2 {
    @JvmStatic
    fun f(
        model: Any?, modifier: Modifier?, contentDescription: String?, contentScale: ContentScale?, placeholder: Any?, a: Int, b: Int,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { AsyncImage(model, contentDescription, modifier ?: Modifier, contentScale = contentScale ?: ContentScale.Fit) }
}
