/*
 * Defines fixed Compose content lambdas held as top-level values: those with a RowScope receiver
 * fit the content slot of Row-based buttons in dialogs and menus, and those with a LazyItemScope
 * receiver fit the item slots of lazy lists. Because each is a val, every caller shares one lambda
 * instance instead of building a new one on each composition. Only itemList takes data: a JSON
 * object, which it hands to CardContentRenderer inside BoxedContent. The rest hold no state and
 * need no call order.
 */
package app.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.CardContentRenderer
import kotlinx.serialization.json.JsonObject as ContentItem
import app.theme.ColorPalette
import app.ui.compose.BoxedContent

/**
 * Size 14.sp and a literal ARGB color are fixed here, so the label looks the same in whatever
 * button it sits.
 */
val deleteAction: @Composable RowScope.() -> Unit = {
    Text(text = "删除", color = Color(0xFFFF4D4F), fontSize = 14.sp)
}

val confirmAction: @Composable RowScope.() -> Unit = {
    Text(text = "确定", color = Color(0xFFFF4D4F))
}

/**
 * No color or size is passed, so Text falls back to LocalTextStyle and LocalContentColor, and the
 * enclosing button decides how this label looks.
 */
val cancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
}

val closeAction: @Composable RowScope.() -> Unit = {
    Text(text = "关闭")
}

/**
 * Full width plus Alignment.Center centres the hint horizontally in its list row, and the 20.dp
 * vertical padding sets the row height around it.
 */
val emptyFriendsItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无互关好友",
            color = ColorPalette.Hint,
            fontSize = 13.sp
        )
    }
}

val userMenuCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = ColorPalette.Hint)
}

val reportAction: @Composable RowScope.() -> Unit = {
    Text(text = "举报", color = ColorPalette.Alert, fontSize = 14.sp)
}

val blockUserAction: @Composable RowScope.() -> Unit = {
    Text(text = "屏蔽该用户", color = Color(0xFFE2574C), fontSize = 14.sp)
}

/**
 * Renders exactly like deleteAction, but as a separate value, so changing one leaves the other as
 * it is.
 */
val commentDeleteAction: @Composable RowScope.() -> Unit = {
    Text(text = "删除", color = Color(0xFFFF4D4F), fontSize = 14.sp)
}

val confirmDeleteAction: @Composable RowScope.() -> Unit = {
    Text(text = "确定删除", color = Color(0xFFFF4D4F))
}

val deleteDialogCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = ColorPalette.Hint)
}

val boldReportAction: @Composable RowScope.() -> Unit = {
    Text(text = "举报", color = ColorPalette.Accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Each item is drawn by calling CardContentRenderer with the item and 8, then invoking the result
 * with BoxedContent's content-lambda receiver. The JSON object is passed through as is.
 */
val itemList: @Composable (item: ContentItem) -> Unit = { item ->
    BoxedContent {
        CardContentRenderer(item, 8).invoke(this)
    }
}

val noMoreContentItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
        Text(text = "没有更多内容了", color = Color(0xFF999999), fontSize = 14.sp)
    }
}

/**
 * Adds a fixed 20.dp gap as its own lazy-list item. commentListSpacer below is identical.
 */
val commentSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.Companion.height(20.dp))
}

val sendDialogCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = ColorPalette.Hint)
}

val sendAction: @Composable RowScope.() -> Unit = {
    Text(text = "发送", color = ColorPalette.Accent, fontWeight = FontWeight.SemiBold)
}

/**
 * Uses the same centred layout as the other empty-state items, with 30.dp vertical padding and
 * 12.sp text.
 */
val noCommentsItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无评论，快来抢沙发吧～", color = ColorPalette.Hint, fontSize = 12.sp)
    }
}

val commentListSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.Companion.height(20.dp))
}

val authorMenuCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = ColorPalette.Hint)
}

val authorMenuReportAction: @Composable RowScope.() -> Unit = {
    Text(text = "举报", color = ColorPalette.Alert, fontSize = 14.sp)
}

val blockAuthorAction: @Composable RowScope.() -> Unit = {
    Text(text = "屏蔽作者", color = Color(0xFFE2574C), fontSize = 14.sp)
}

val reportDialogCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = ColorPalette.Hint)
}

val darkReportAction: @Composable RowScope.() -> Unit = {
    Text(text = "举报", color = Color(0xFF212121), fontSize = 14.sp)
}

val postDeleteAction: @Composable RowScope.() -> Unit = {
    Text(text = "删除", color = Color(0xFFFF4D4F), fontSize = 14.sp)
}

val postConfirmDeleteAction: @Composable RowScope.() -> Unit = {
    Text(text = "确定删除", color = Color(0xFFFF4D4F))
}

val postDeleteCancelAction: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = Color(0xFF999999))
}

/**
 * Same as closeAction: it has no color, so it inherits the button's content color.
 */
val dialogCloseAction: @Composable RowScope.() -> Unit = {
    Text(text = "关闭")
}

val plainReportAction: @Composable RowScope.() -> Unit = {
    Text(text = "举报", color = ColorPalette.Alert, fontSize = 14.sp)
}

/**
 * Matches emptyFriendsItem except that it uses 16.dp instead of 20.dp vertical padding.
 */
val emptyFriendsListItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无互关好友",
            color = ColorPalette.Hint,
            fontSize = 13.sp
        )
    }
}
