package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.navigation.runComposable

/** The profile dialogs' pieces as ScreenContentLambda2 calls them with the composer passed by hand. */
object ProfileComposables {
    /** The dialog's text field (kind 6): [text], each edit handed to [onChange]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun inputContent(text: String?, onChange: Function1<*, *>?, composer: Composer, changed: Int) = runComposable(composer) {
        OutlinedTextField(text ?: "", { (onChange as Function1<String, Any?>?)?.invoke(it) }, Modifier.fillMaxWidth())
    }

    /** The 商务合作 row's trailing text (SectionRenderer kind 4): the site of the business contact. */
    @JvmField
    val businessContent: @androidx.compose.runtime.Composable () -> Unit =
        { androidx.compose.material3.Text("www.vendor.example", color = app.theme.ColorPalette.textSecondary, fontSize = 13.sp) }

    /** The 开源许可声明 dialog's title and text (SectionRenderer kind 4): the open-source libraries the app is built on. */
    @JvmField
    val licenseDialogTitle: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("开源许可声明") }

    @JvmField
    val licenseDialogText: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.Text(
            "本应用使用了以下开源软件：\nAndroidX、Jetpack Compose、Kotlin、kotlinx.coroutines、kotlinx.serialization、" +
                "OkHttp、Retrofit、Gson、Coil、Glide\n以上软件均依照 Apache License 2.0 授权使用。",
            fontSize = 13.sp,
        )
    }
}
