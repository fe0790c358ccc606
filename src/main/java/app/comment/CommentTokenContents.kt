/*
 * Holds two composable values as static fields of one object: a RowScope label for a top bar's
 * close button and a card that draws one reply. Callers read them as fields and invoke them with
 * their own receiver or item.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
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

/**
 * The two contents app.adoption.PetPageLambda2 reads as TypographyTokens.backButtonContent and .replyItem, which
 * no file holds: the close button's label of a page's top bar, and a reply's row (its author and text).
 */
object CommentTokenContents {
    /**
     * Its RowScope receiver fits the content slot of Material3 buttons such as TextButton.
     */
    @JvmField
    val backButtonContent: @Composable RowScope.() -> Unit = { Text("关闭", color = ColorPalette.textSecondary, fontSize = 15.sp) }

    /**
     * The item must be a JsonObject, since the cast throws on anything else, null included. The
     * outer 5dp padding spaces the rows, clip before background rounds the white fill, and the
     * last 12dp padding insets the text.
     */
    @JvmField
    val replyItem: @Composable (Any?) -> Unit = { item ->
        val reply = item as JsonObject
        Column(Modifier.fillMaxWidth().padding(vertical = 5.dp).clip(RoundedCornerShape(10.dp)).background(Color.White).padding(12.dp)) {
            // The author's nickName, with 用户 passed to stringOrDefault as the default.
            Text(
                JsonUtils.stringOrDefault("用户", JsonUtils.getField(reply, "nickName")),
                color = ColorPalette.titleText, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
            )
            Text(JsonUtils.stringOrDefault("", JsonUtils.getField(reply, "content")), color = ColorPalette.textPrimary, fontSize = 14.sp)
        }
    }
}
