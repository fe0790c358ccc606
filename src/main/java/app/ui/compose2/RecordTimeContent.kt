/*
 * Lays out the record form's time row and text inputs, reading and writing the Compose states
 * passed in, so edits made here show up wherever those states are read. The time value sits inside
 * a clickable built with pickerVisible, the bill input appears only for type 2, and the note input
 * always follows with at least two lines.
 */
package app.ui.compose2

import V.b
import V.h
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.TextStateSetter as ListUpdateHandler
import app.theme.ColorPalette

class RecordTimeContent(
    private val type: Int,
    private val pickerVisible: MutableState<Boolean>,
    private val recordTime: MutableState<String>,
    private val billText: MutableState<String>,
    private val noteText: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column {
            Row(
                modifier = Modifier.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "记录时间",
                    modifier = Modifier.width(90.dp),
                    color = ColorPalette.secondaryText,
                    fontSize = 13.sp
                )
                // remember keeps one handler instance across recompositions, so the clickable
                // receives the same callback each time instead of a new object per recomposition.
                val onTimeClick = remember { ClickHandler(pickerVisible, 4) }
                h(onClick = onTimeClick) {
                    Text(text = recordTime.value)
                }
            }
            // type 为 2 时多显示一个输入框
            if (type == 2) {
                // Remembered inside the branch, so this handler exists only while type is 2 and is
                // rebuilt if the branch is left and entered again.
                val onBillChange = remember { ListUpdateHandler(billText, 22) }
                b(
                    value = billText.value,
                    onValueChange = onBillChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = RecordPlaceholders.bill
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            val onNoteChange = remember { ListUpdateHandler(noteText, 23) }
            // Reading noteText.value here subscribes this content to the state, so every change to
            // the note recomposes it with the new text.
            b(
                value = noteText.value,
                onValueChange = onNoteChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = RecordPlaceholders.note,
                minLines = 2
            )
        }
    }
}
