package app.mine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LoadIcon
import java.io.File
import theme.DividerColor
import theme.TextPrimary
import theme.TextSecondary

/** 「我的」页与设置页共用的条目、分隔线，以及缓存目录的大小统计与清理 */
object MineScreens {

    /** The JSON item last opened from a list, handed on to the screen that the route opens. */
    @JvmStatic
    var cachedPainterState: Any? = null

    /** Total bytes of the files under [dir]; a missing directory counts as 0. */
    @JvmStatic
    fun folderSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }

    /** Deletes everything under [dir], keeping [dir] itself. */
    @JvmStatic
    fun deleteRecursively(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** One settings row: an icon (the image at [iconUrl], or [emoji] when none), the title and an optional arrow. */
    @JvmStatic
    @Composable
    fun settingsItem(iconUrl: String, emoji: String, title: String, showArrow: Boolean, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconUrl.isNotBlank()) {
                LoadIcon(key = iconUrl, modifier = Modifier.size(20.dp))
            } else {
                Text(emoji, fontSize = 16.sp)
            }
            Spacer(Modifier.width(12.dp))
            Text(title, Modifier.weight(1f), fontSize = 14.sp, color = TextPrimary)
            if (showArrow) Text("›", fontSize = 18.sp, color = TextSecondary)
        }
    }

    @JvmStatic
    @Composable
    fun itemDivider() {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = DividerColor)
    }
}
