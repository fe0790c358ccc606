package app.interact

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The review editor's 提交 label, a spinner while it is sent. */
@Composable
fun SubmitButtonContent(submitting: MutableState<Boolean>) {
    if (submitting.value) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White) else Text("提交")
}

/** The points panel's tabs (kinds 12 and 13): 活动规则 and 获奖记录. */
class TabSelectAction(private val currentTab: MutableState<Int>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        currentTab.value = kind - 12
    }
}
