package app.chat.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The address page's top-bar title and actions (AddressFormLambda mode 0), written from their calls: the title is
 * the page's [title]; the action is a text button that stays disabled while the phone is in error or a field of the
 * form is blank, and whose tap raises [submitRequested] for the page.
 */
class TopBarTitleLambda(private val name: MutableState<String>, private val title: String, private val phoneError: Boolean) {
    @Composable
    operator fun invoke() {
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    }
}

class TopBarActionsLambda(
    private val phoneError: Boolean,
    private val label: String,
    private val phone: MutableState<String>,
    private val submitRequested: MutableState<Boolean>,
    private val region: MutableState<String>,
    private val detail: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val filled = !phoneError && listOf(phone.value, region.value, detail.value).none { it.isBlank() }
        TextButton(onClick = { submitRequested.value = true }, enabled = filled) { Text(label, fontSize = 15.sp) }
    }
}
