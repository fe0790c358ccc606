package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** A comment as CommentItemContent's menus hand it on: its id and its author's. */
private fun commentRef(commentId: String, userId: String) = buildJsonObject {
    put("commentId", JsonPrimitive(commentId))
    put("userId", JsonPrimitive(userId))
}

/** A dialog button that closes its dialog ([state]): kind 8 the long-press menu's 关闭, 9 the delete dialog's 取消. */
class StateButtonContent(private val state: MutableState<Boolean>, private val kind: Int) {
    @Composable
    fun invoke() {
        TextButton({ state.value = false }) { Text(if (kind == 8) "关闭" else "取消") }
    }
}

/**
 * A comment's long-press menu: 回复 (action 0) and 举报 (action 1) go to [onItemClick]; 删除, offered to its author
 * or an admin ([adminMode]), closes the menu and opens the delete dialog ([confirmOpen]).
 */
class CommentMenuContent(
    private val onItemClick: (JsonObject, Int) -> Unit,
    private val commentId: String,
    private val authorUserId: String,
    private val adminMode: Boolean,
    private val menuOpen: MutableState<Boolean>,
    private val confirmOpen: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        Column {
            listOf("回复" to 0, "举报" to 1).forEach { (label, action) ->
                Text(label, Modifier.fillMaxWidth().clickable {
                    menuOpen.value = false
                    onItemClick(commentRef(commentId, authorUserId), action)
                }.padding(vertical = 12.dp))
            }
            if (adminMode) {
                Text("删除", Modifier.fillMaxWidth().clickable {
                    menuOpen.value = false
                    confirmOpen.value = true
                }.padding(vertical = 12.dp), color = Color(0xFFFF4D4F))
            }
        }
    }
}

/** The delete dialog's 确定 (kind 1): closes the dialog and hands the comment to [onConfirm], which deletes it. */
class ConfirmButtonContent(
    private val kind: Int,
    private val dialogOpen: MutableState<Boolean>,
    private val onConfirm: (JsonObject) -> Unit,
    private val commentId: String,
) {
    @Composable
    fun invoke() {
        TextButton({
            dialogOpen.value = false
            onConfirm(commentRef(commentId, ""))
        }) { Text("确定", color = Color(0xFFFF4D4F)) }
    }
}

@Composable
fun ConfirmDialogTitle() = Text("删除评论")

@Composable
fun ConfirmDialogText() = Text("确定删除这条评论吗？")
