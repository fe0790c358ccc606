/*
 * Gives each dialog button label and list spacer a constant whose composable invoke draws it. Each
 * constant emits one Text, Spacer or EmptyItem call. None of them reads the scope argument, so the
 * same constant works under any receiver it is handed.
 */
package app.draft

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * Content for dialog buttons and lazy list items. [invoke] receives the
 * button's row scope or the list item's scope.
 */
internal enum class DialogAndItemContent {
    DRAFT_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            Text("存草稿", color = ColorPalette.SecondaryText)
        }
    },
    CLOSE_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            Text("关闭")
        }
    },
    ALLOW_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            Text("允许")
        }
    },
    CANCEL_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            Text("取消")
        }
    },
    CONFIRM_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            // Only this label and the draft label set a color; the other buttons keep the Text
            // default.
            Text("确定", color = Color(0xFFFEAE4F))
        }
    },
    /**
     * Same text as CANCEL_BUTTON, kept as a separate constant.
     */
    CANCEL_TEXT_BUTTON {
        @Composable
        override fun invoke(scope: Any) {
            Text("取消")
        }
    },
    /**
     * SPACER_20_TOP and SPACER_20_BOTTOM draw the same 20dp gap and differ only in name.
     */
    SPACER_20_TOP {
        @Composable
        override fun invoke(scope: Any) {
            Spacer(modifier = Modifier.height(20.dp))
        }
    },
    SPACER_16 {
        @Composable
        override fun invoke(scope: Any) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    },
    SPACER_20_BOTTOM {
        @Composable
        override fun invoke(scope: Any) {
            Spacer(modifier = Modifier.height(20.dp))
        }
    },
    EMPTY_ITEM {
        @Composable
        override fun invoke(scope: Any) {
            EmptyItem()
        }
    },
    SPACER_32 {
        @Composable
        override fun invoke(scope: Any) {
            Spacer(modifier = Modifier.height(32.dp))
        }
    };

    /**
     * Declared operator so a constant is called directly, as CONSTANT(scope).
     */
    @Composable
    abstract operator fun invoke(scope: Any)
}
