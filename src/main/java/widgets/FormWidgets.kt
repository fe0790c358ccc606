/*
 * Supplies pieces of the compose forms: a send-code label that shows a countdown, a submit action
 * that sends the feedback form, and an evidence image tile that can be previewed and removed. Each
 * takes a kind Int that goes unused. Form values come in as MutableState and are read when the UI
 * draws or the action runs, so they always reflect the latest input.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.profile.EnabledViewModel
import app.profile.submitFeedback
import app.report.ReportViewModel
import app.ui.compose.LoadIcon
import app.ui.compose.previewOnClick
import kotlinx.coroutines.launch

/** The phone forms' send-code label (app.ui.compose.ScreenContent kinds 4 and 5): the seconds left, or 获取验证码. */
@Suppress("UNUSED_PARAMETER")
fun CountdownLabel(countdown: MutableState<out Number>, kind: Int): @Composable RowScope.() -> Unit = {
    val seconds = countdown.value.toInt()
    Text(if (seconds > 0) "${seconds}秒" else "获取验证码", fontSize = 12.sp)
}

/** The feedback form's 提交 (ScreenContent kind 3): sends topic, details and contact through submitFeedback. */
class FormSubmitAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val title: MutableState<String>,
    private val content: MutableState<String>,
    private val viewModel: EnabledViewModel,
    private val contact: MutableState<String>,
) : () -> Unit {
    /**
     * The three states are read only when the action is tapped, so the text sent is whatever was
     * typed last, not the text present when the action was built.
     */
    override fun invoke() {
        // The call runs in the view model's scope, so it is cancelled along with the view model;
        // submitFeedback gets its values in the order title, contact, content.
        viewModel.viewModelScope.launch { submitFeedback(viewModel, title.value, contact.value, content.value) }
    }
}

/** One evidence picture of the report page (ScreenContent kind 1): a tap previews it, its × removes it. */
@Suppress("UNUSED_PARAMETER")
fun ImageTileContent(viewModel: ReportViewModel, url: String, index: Int, kind: Int): @Composable () -> Unit = {
    Box(Modifier.size(72.dp)) {
        // The picture fills the 72dp tile with rounded corners, and previewOnClick opens a preview
        // of the same url.
        LoadIcon(url, Modifier.size(72.dp).clip(RoundedCornerShape(6.dp)).previewOnClick(url))
        // Declared after the picture so that it draws on top, in the top-end corner. The tap
        // removes the image at the index captured when this lambda was built, so the tiles must be
        // rebuilt whenever the list shifts.
        Box(
            Modifier.align(Alignment.TopEnd).size(18.dp).clip(CircleShape).background(Color(0x99000000))
                .clickable { viewModel.removeImage(index) },
            contentAlignment = Alignment.Center,
        ) {
            // The remove mark, white on the translucent dark circle.
            Text("×", color = Color.White, fontSize = 12.sp)
        }
    }
}
