/*
 * Draws one session JSON object in one of two layouts chosen by caseIndex. The summary layout
 * shows mainSymptom as a bold title, with a fallback name as the default. Below it comes
 * startTime, formatted as a date when it parses as epoch milliseconds and otherwise shown raw. The
 * other layout centres an optional image from imageUrl above prizeName, which has its own default
 * label. Every field is read with JsonUtils.getStringOrDefault and an explicit default.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.util.StringUtils
import app.util4.NumberParser
import app.ui.compose.previewOnClick
import app.ui.compose.NetworkImage
import app.theme.ColorPalette
import app.core.TextSizes

// caseIndex 0 renders the session summary, any other value the prize card.
@Composable
fun SessionInfoContent(caseIndex: Int, session: JsonObject) {
    if (caseIndex != 0) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imageUrl = JsonUtils.getStringOrDefault(
                "",
                JsonUtils.getElement(session, "imageUrl")
            )
            // The image and its 12dp gap are skipped together when the URL is blank, leaving only
            // the centred name.
            if (!StringUtils.isBlank(imageUrl)) {
                NetworkImage(
                    imageUrl,
                    Modifier
                        .size(100.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .previewOnClick(imageUrl)
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            Text(
                text = JsonUtils.getStringOrDefault(
                    "奖品",
                    JsonUtils.getElement(session, "prizeName")
                ),
                color = Color(0xFF4A4A4A),
                fontSize = TextSizes.fontSize(15),
                fontWeight = FontWeight.SemiBold
            )
        }
        return
    }
    Column(modifier = Modifier.padding(12.dp)) {
        Text(
            text = JsonUtils.getStringOrDefault(
                "未命名会话",
                JsonUtils.getElement(session, "mainSymptom")
            ),
            color = ColorPalette.TextPrimary,
            fontSize = TextSizes.fontSize(14),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        val startRaw = JsonUtils.getStringOrDefault(
            "",
            JsonUtils.getElement(session, "startTime")
        )
        // When startRaw is blank, startText stays empty and the second Text still renders with
        // nothing in it.
        var startText = ""
        if (!StringUtils.isBlank(startRaw)) {
            startText = try {
                // The parsed number is treated as epoch milliseconds and formatted in the device's
                // default time zone. For example, 0 gives 1970-01-01 00:00 only on a device set to
                // UTC.
                val millis = NumberParser.parseLong(startRaw)
                if (millis != null) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(Date(millis))
                } else {
                    // When parseLong returns null, the raw text is shown unchanged.
                    startRaw
                }
            } catch (_: Throwable) {
                // Any exception from parsing or formatting also falls back to the raw text, so the
                // row still renders.
                startRaw
            }
        }
        Text(
            text = startText,
            color = ColorPalette.TextSecondary,
            fontSize = TextSizes.fontSize(11),
            fontWeight = null
        )
    }
}
