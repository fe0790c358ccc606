package app.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.order.PageListViewModel
import app.chat.order.ToggleActions
import app.chat.order.clearFlag
import app.theme.ColorPalette
import util.JsonUtils

/** The message page's type menu closed (app.comment.PageContentLambda kind 1, [kind] 0). */
class DismissMenuAction(private val menuExpanded: MutableState<Any?>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = clearFlag(menuExpanded as MutableState<Boolean>)
}

/** A message's row (nickName, content, createTime); a tap opens its sender's page through [onAction]. */
@Composable
private fun MessageRow(row: Any?, onAction: (Any?) -> Any?, extra: @Composable () -> Unit = {}) {
    val userId = JsonUtils.getString("", JsonUtils.getElement(row, "fromUserId"))
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).background(Color.White)
            .clickable { if (userId.isNotBlank()) onAction("comment/perIndex/$userId") }.padding(12.dp)
    ) {
        Text(JsonUtils.getString("用户", JsonUtils.getElement(row, "nickName")), color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text(JsonUtils.getString("", JsonUtils.getElement(row, "content")), color = ColorPalette.textPrimary, fontSize = 14.sp)
        Text(JsonUtils.getString("", JsonUtils.getElement(row, "createTime")), color = ColorPalette.SecondaryText, fontSize = 12.sp)
        extra()
    }
}

/** The message page's received messages ([kind] 0): a row each of [messages]' list. */
class MessageListContent(
    private val messages: MutableState<Any?>,
    private val onAction: (Any?) -> Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val rows = messages.value as List<*>
        scope.items(rows.size) { index -> MessageRow(rows[index], onAction) }
    }
}

/** Internal to [FollowerListContent]: a new follower's 回关 (互相关注 or 已关注 once following back: nothing sent). */
@Composable
internal fun FollowBackLabel(row: Any?, viewModel: PageListViewModel) {
    val userId = JsonUtils.getString("", JsonUtils.getElement(row, "fromUserId"))
    val mutual = JsonUtils.getString("0", JsonUtils.getElement(row, "mutual"))
    val following = mutual == "1" || JsonUtils.getString("", JsonUtils.getElement(row, "isFollow")) == "true"
    Text(
        if (mutual == "1") "互相关注" else if (following) "已关注" else "回关",
        Modifier.padding(top = 6.dp).clickable { viewModel.onFollowClick(following, userId, mutual) },
        color = ColorPalette.primary, fontSize = 14.sp
    )
}

/** Rows of a message page, used by [FollowerListContent] too. */
@Composable
internal fun MessagePageRow(row: Any?, onAction: (Any?) -> Any?, extra: @Composable () -> Unit) = MessageRow(row, onAction, extra)

/** The message page's title tapped (kind 0): the received tab shows again and its type menu opens or closes (ToggleActions 0). */
class HeaderClickAction(private val viewModel: PageListViewModel, private val menuExpanded: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        ToggleActions(viewModel, menuExpanded, kind).invoke()
    }
}
