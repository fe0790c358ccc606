/*
 * Holds the fixed texts and status visuals of the publish screen as enum constants, each with a
 * composable invoke that takes no arguments. Most constants emit a single Text. PUBLISH_ICON draws
 * a small bar, PUBLISH_PROGRESS draws a white card with a spinner and a message, and EMPTY_CONTENT
 * emits nothing. Callers pick a constant and call it where a content slot is expected.
 */
package app.draft

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * Texts and status content of the publish screen and its camera permission dialog.
 */
internal enum class PublishDialogContent {
    TOPIC_HINT {
        @Composable
        override fun invoke() {
            Text("请输入话题内容")
        }
    },
    /**
     * Emits no UI, for slots that need content but should stay blank.
     */
    EMPTY_CONTENT {
        @Composable
        override fun invoke() {
        }
    },
    VISIBILITY_RANGE {
        @Composable
        override fun invoke() {
            Text("可见范围")
        }
    },
    SELECT_USER {
        @Composable
        override fun invoke() {
            Text("选择要@的用户")
        }
    },
    /**
     * Padding is applied before the size, so the 6dp sits outside the 4dp bar and the whole
     * element is 4 + 6 × 2 = 16dp tall. The 2dp corner radius is half the height, which gives
     * fully rounded ends.
     */
    PUBLISH_ICON {
        @Composable
        override fun invoke() {
            // Small rounded bar shown as a drag handle.
            Box(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .width(36.dp)
                    .height(4.dp)
                    .background(Color(0xFFDDDDDD), RoundedCornerShape(2.dp)),
            )
        }
    },
    PUBLISH_PROGRESS {
        @Composable
        override fun invoke() {
            // clip comes before background so the white fill takes the rounded corners, and
            // padding comes after it so the 36dp and 28dp space lies inside the white card.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(horizontal = 36.dp, vertical = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = ColorPalette.Primary)
                // Puts a 14dp gap between the spinner and the message below it.
                Spacer(modifier = Modifier.height(14.dp))
                Text("正在发布，请稍候…", color = ColorPalette.SecondaryText, fontSize = 14.sp)
            }
        }
    },
    CAMERA_PERMISSION {
        @Composable
        override fun invoke() {
            Text("申请相机权限")
        }
    },
    CAMERA_REASON {
        @Composable
        override fun invoke() {
            Text("为了帮助您拍摄并上传发布内容所需的图片或视频，需要使用相机权限。")
        }
    },
    ADD_TOPIC {
        @Composable
        override fun invoke() {
            // Center alignment affects the text only within the width the Text is given.
            Text("添加话题", textAlign = TextAlign.Center)
        }
    };

    /**
     * Declared operator so a constant is called directly, as CONSTANT().
     */
    @Composable
    abstract operator fun invoke()
}
