package app.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pet.DateRecordState
import app.theme.ColorPalette

/** The consultation time chip's text: the record's time (DateRecordState.dateState). */
@Composable
fun ConsultTimeLabel(viewModel: DateRecordState) {
    Text(viewModel.dateState.value, Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = ColorPalette.textPrimary, fontSize = 13.sp)
}
