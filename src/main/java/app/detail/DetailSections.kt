package app.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/* The two cards of app.adoption.DetailCardsContent, written from its calls. */

/** The detail's info: its id and the texts [infoState] and [infoExtra] hold. */
@Composable
fun InfoSection(detailId: String, infoState: MutableState<*>, infoExtra: MutableState<*>) {
    Text("编号：$detailId")
    infoState.value?.let { Text(it.toString(), color = Color.Gray) }
    infoExtra.value?.let { Text(it.toString(), color = Color.Gray) }
}

/** The detail's action: [actionState]'s label; a tap opens the message dialog ([showDialog]). */
@Composable
fun ActionSection(detailId: String, actionState: MutableState<*>, showDialog: MutableState<Boolean>) {
    Text((actionState.value ?: "查看").toString(), Modifier.clickable { showDialog.value = true }.padding(vertical = 4.dp))
}
