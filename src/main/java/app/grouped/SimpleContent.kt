package app.grouped

import app.navigation.runComposable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.util4.AppUtils
import app.navigation.NavCallback
import app.theme.ColorPalette
import java.net.URLEncoder
import kotlin.jvm.internal.FunctionBase
import androidx.compose.runtime.currentComposer

/**
 * Kind 0: the header item of a group in a grouped list ([value] is the group name).
 * Kind 1: the "login" route ([value] is the nav controller).
 */
class SimpleContent(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
) : (Any?, Composer, Int) -> Unit, (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit, FunctionBase<Unit> {

    // Kotlin checks a function's arity before a cast to a function type (composableLambdaInstance
    // casts its block so): the header item is run as a Function3, the route as a Function4.
    override val arity: Int get() = if (kind == 0) 3 else 4

    /** Run by composableLambdaInstance (a Function3 for the header item, a Function4 for the route): the content is a composable lambda, called with the Composer. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) { Header() }

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { Login() }

    @Composable
    private fun Header() {
        Text(
            value as String,
            Modifier.fillMaxWidth().background(ColorPalette.background).padding(horizontal = 16.dp, vertical = 6.dp),
            color = ColorPalette.textSecondary,
            fontSize = 13.sp,
        )
    }

    @Composable
    private fun Login() {
        val nav = value as NavHostController
        AppUtils.LoginScreen(
            onLoginSuccess = remember(nav) { NavCallback(nav, 3) },
            onNeedBindPhone = remember(nav) { NavCallback(nav, 4) },
            onOpenAgreement = remember(nav) {
                { url: String, title: String ->
                    nav.navigate("webview/${URLEncoder.encode(url, "UTF-8")}/${URLEncoder.encode(title, "UTF-8")}")
                }
            },
            // The WeChat client is a stand-in here (stubs/com/tencent/mm) and returns no auth code,
            // so the callback is never called and sign-in goes through the phone and code.
            onWechatLogin = {},
            viewModel = null,
            composer = currentComposer,
            changed = 0,
        )
    }
}
