/*
 * Runs the account-binding request with the phone and code held in Compose state, and shows a
 * toast for the outcome. onSuccess is called only when the request returns without throwing. The
 * loading flag is cleared in every outcome, including exceptions other than ApiException, which
 * propagate to the caller.
 */
package app.binding

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.AuthService
import com.torvevel.babyfriend.core.network.ApiException

class BindAccountAction(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val loading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            AuthService.loginWithWechatSession(phone.value, code.value)
            Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show()
            onSuccess()
        } catch (ex: ApiException) {
            // An ApiException with a null or blank message falls back to the fixed failure text.
            val msg = ex.message.orEmpty()
            Toast.makeText(
                context,
                if (msg.isBlank()) "绑定失败" else msg,
                Toast.LENGTH_SHORT,
            ).show()
        } finally {
            loading.value = false
        }
    }
}
