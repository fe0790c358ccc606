/*
 * The notification prompt's (app.util4.AppUtils.NotificationPermissionPrompt) argument-less pieces: kind 6 the state
 * whether the prompt was considered (saved across recreation), kind 7 the dialog's outside tap (the prompt stays: a
 * button answers it).
 */
package B7

import androidx.compose.runtime.mutableStateOf

class a_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 6) mutableStateOf(false) else Unit
}
