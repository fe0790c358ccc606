package app.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.util4.AppUtils
import kotlinx.serialization.json.JsonObject

/** The app-update dialog over a found version (the update check's or an update push's [info]): AppUtils.UpdateDialog. */
object UpdateDialogs {
    @JvmStatic
    @Composable
    fun updateDialog(info: JsonObject, onDismiss: () -> Unit) = AppUtils.UpdateDialog(info, onDismiss, currentComposer, 0)

    /** updateDialog as Kotlin calls it with the composer passed by hand (the compiled updateDialog has this JVM signature). */
    @JvmStatic
    @JvmName("showUpdateDialog")
    fun updateDialog(info: JsonObject, onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { updateDialog(info) { onDismiss() } }
}
