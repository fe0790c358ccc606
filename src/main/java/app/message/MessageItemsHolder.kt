package app.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The rows of the message lists: [systemMessageItem] draws a system message (its title, content and time). */
object MessageItems {
    @JvmField
    val systemMessageItem: @Composable (Any?) -> Unit = { item -> SystemMessageRow(item as JsonObject) }
}

@Composable
private fun SystemMessageRow(message: JsonObject) {
    fun text(key: String) = JsonUtils.stringOrDefault("", JsonUtils.getField(message, key))
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).padding(14.dp)) {
        Text(text("title"), color = ColorPalette.titleText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(4.dp))
        Text(text("content"), color = ColorPalette.textSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(4.dp))
        Text(text("createTime"), color = ColorPalette.hintText, fontSize = 12.sp)
    }
}
