/*
 * Supplies the text content of several buttons and list items as enum variants, each drawn by one
 * of two scoped composables. The companion's lambdas bind a variant with with(...) and call the
 * matching extension, so callers can pass them as ready-made RowScope or LazyItemScope content.
 */
package app.clue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** Renders a button's content for a given enum variant. */
enum class ButtonContents {
    DELETE_BUTTON, CAMERA_BUTTON, ALBUM_BUTTON, SUBMIT_BUTTON, CLUE_RECORD_TAB, NO_CLUE_ITEM;

    /** Each variant's content as the composable block PromptLambdaHolder's singletons wrap. */
    companion object {
        @JvmField val deleteButton: @Composable RowScope.() -> Unit = { with(DELETE_BUTTON) { TextButtonContent() } }
        @JvmField val cameraButton: @Composable RowScope.() -> Unit = { with(CAMERA_BUTTON) { TextButtonContent() } }
        @JvmField val albumButton: @Composable RowScope.() -> Unit = { with(ALBUM_BUTTON) { TextButtonContent() } }
        @JvmField val submitButton: @Composable RowScope.() -> Unit = { with(SUBMIT_BUTTON) { TextButtonContent() } }
        @JvmField val clueRecordTab: @Composable LazyItemScope.() -> Unit = { with(CLUE_RECORD_TAB) { ItemContent() } }
        @JvmField val noClueItem: @Composable LazyItemScope.() -> Unit = { with(NO_CLUE_ITEM) { ItemContent() } }
    }

    @Composable
    fun RowScope.TextButtonContent() {
        // Only the four button variants draw text here; the two item variants fall to the else
        // branch and render nothing.
        when (this@ButtonContents) {
            DELETE_BUTTON -> Text("🗑", color = ColorPalette.textSecondary, fontSize = 12.sp)
            CAMERA_BUTTON -> Text("拍照", color = Color(0xFFFF5C5C))
            ALBUM_BUTTON -> Text("从相册选择", color = Color(0xFFFF5C5C))
            SUBMIT_BUTTON -> Text("提交并发布寻宠", color = Color.White)
            else -> Unit
        }
    }

    @Composable
    fun LazyItemScope.ItemContent() {
        // Every variant other than CLUE_RECORD_TAB, button variants included, renders the
        // empty-state text with a 6 dp start padding.
        when (this@ButtonContents) {
            CLUE_RECORD_TAB -> Text("线索记录", color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            else -> Text("暂无线索", modifier = Modifier.padding(start = 6.dp), color = ColorPalette.textSecondary, fontSize = 12.sp)
        }
    }
}
