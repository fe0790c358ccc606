/*
 * The notification prompt's pieces (app.util4.AppUtils.NotificationPermissionPrompt) under its minified names: n_2
 * the check whether to show it (NotificationPromptCheck). Its 以后再说 is StateUpdateAction kind 0 (it hides it), its
 * 去开启 CaptureLauncher kind 0 (the permission, or the app's notification settings).
 */
package J6

import android.content.Context
import androidx.compose.runtime.MutableState
import app.cart.NotificationPromptCheck
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
fun n_2(context: Context, prompted: Any?, showPrompt: MutableState<Any?>, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { NotificationPromptCheck(context, prompted as MutableState<Boolean>, showPrompt as MutableState<Boolean>).check() }
