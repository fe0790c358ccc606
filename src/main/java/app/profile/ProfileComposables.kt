package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable

/** The profile dialogs' pieces as ScreenContentLambda2 calls them with the composer passed by hand. */
object ProfileComposables {
    /** The dialog's text field (kind 6): [text], each edit handed to [onChange]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun inputContent(text: String?, onChange: Function1<*, *>?, composer: Composer, changed: Int) = runComposable(composer) {
        OutlinedTextField(text ?: "", { (onChange as Function1<String, Any?>?)?.invoke(it) }, Modifier.fillMaxWidth())
    }
}
