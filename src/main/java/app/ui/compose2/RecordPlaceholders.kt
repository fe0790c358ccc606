package app.ui.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The placeholders of the record editor's fields (RecordTimeContent): the bill's amount and the note. */
object RecordPlaceholders {
    val bill: @Composable () -> Unit = { Text("金额") }
    val note: @Composable () -> Unit = { Text("备注") }
}
