package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * The add tile after a row of picked images (app.chat.ui.StateUpdater kind 5, written from that call): shown while
 * fewer than nine images are picked, its tap raises [showPicker]; [pendingImage] is the picker's pending answer,
 * dropped when the picker opens again.
 */
@Composable
fun ItemAction(showPicker: MutableState<Any?>, pendingImage: MutableState<Any?>, images: MutableState<Any?>) {
    if ((images.value as List<*>).size >= 9) return
    Box(
        Modifier.padding(4.dp).size(80.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFFF2F2F2))
            .clickable { pendingImage.value = null; showPicker.value = true },
        contentAlignment = Alignment.Center
    ) { Text("+", color = Color(0xFF999999), fontSize = 28.sp) }
}
