/*
 * Draws a debug page with a refresh button and a scrolling panel. The button bumps a shared
 * counter, and the panel reads that counter, so each bump recomposes it and reads the tracker and
 * channel values again. The panel shows device and channel identifiers in one card and a copy of
 * the recent event log in another.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ChannelConfig
import app.analytics.EventTracker
import theme.BorderColor
import theme.TextPrimary
import theme.TextSecondary

@Composable
fun RowScope.PageScaffoldContent(refreshKey: MutableIntState) {
    // remember keeps one lambda across recompositions. It captures refreshKey from the first
    // composition, so a different state object passed in later would not be seen.
    TextButton(onClick = remember { { refreshKey.intValue++ } }) { Text("刷新") }
}

@Composable
fun PagePaddedContent(p: PaddingValues, refreshKey: MutableIntState) {
        // Reading the key makes this panel recompose when it changes
        refreshKey.intValue
        // The insets from p are applied outside the scroll container and the 16 dp padding inside
        // it, so that margin scrolls along with the content.
        Column(
            Modifier
                .padding(p)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Both cards share one style: 12 dp rounded corners, a white fill, a 0.5 dp border and
            // 12 dp of inner padding.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .border(0.5.dp, BorderColor, RoundedCornerShape(12.dp))
                    .padding(12.dp)
            ) {
                // sp is only read once EventTracker reports enabled. Before that, or when no
                // id is stored, the row shows an empty value.
                val fd = if (EventTracker.enabled)
                    EventTracker.sp.getString("device_id", null) ?: ""
                else ""
                InfoRow("deviceId", fd)
                InfoRow("channel", ChannelConfig.channel)
                // Works like the device id read: sp is read only after ChannelConfig reports
                // initialized. A missing or blank sub channel shows as "-".
                val subCh = if (ChannelConfig.initialized)
                    ChannelConfig.sp.getString("sub_channel", null) ?: ""
                else ""
                InfoRow("subChannel", subCh.ifBlank { "-" })
                val ic = ChannelConfig.inviteCode
                // An empty or whitespace-only invite code shows as "-", while the channel row
                // above shows its value as it is.
                InfoRow("inviteCode", ic.ifBlank { "-" })
            }
            Spacer(modifier = Modifier.height(16.dp))

            // The copy is taken while holding the lock on recentLog, so the count comes from a
            // fixed list.
            val events = synchronized(EventTracker.recentLog) { EventTracker.recentLog.toList() }
            Text(
                text = "最近事件（${events.size} 条）",
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .border(0.5.dp, BorderColor, RoundedCornerShape(12.dp))
                    .padding(12.dp)
            ) {
                val logEvents = synchronized(EventTracker.recentLog) { EventTracker.recentLog.toList() }
                // Each entry is drawn as one monospace line. With no entries, a single placeholder
                // line is shown instead.
                if (logEvents.isEmpty()) {
                    Text(text = "暂无事件", color = TextSecondary, fontSize = 12.sp)
                } else {
                    logEvents.forEach { event ->
                        Text(
                            text = event,
                            modifier = Modifier.padding(vertical = 3.dp),
                            color = TextSecondary,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

/** One label and value line of the debug info card. */
@Composable
private fun InfoRow(label: String, value: String) {
    // The label column has a fixed width of 96 dp, so the values line up across rows.
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(text = label, modifier = Modifier.width(96.dp), color = TextSecondary, fontSize = 12.sp)
        Text(text = value, color = TextPrimary, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
    }
}
