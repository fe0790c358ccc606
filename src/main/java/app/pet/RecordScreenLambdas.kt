/*
 * Holds fixed composable content lambdas that callers pass as LazyColumn item content or as
 * button-row content.
 */
package app.pet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.bumptech.glide.e_2

object RecordScreenLambdas {
    val index: @Composable LazyItemScope.() -> Unit = { e_2.H("异常记录") }
    /**
     * Shows a centred, hint-coloured empty-state text across the full width, padded 24dp above and
     * below.
     */
    val exceptionRecordHeader: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
            Text("暂无异常记录", color = ColorPalette.TextHint, fontSize = 13.sp)
        }
    }

    /**
     * The RowScope receivers let these lambdas fill content slots whose scope is a Row, as
     * Material3 button content is. Each lambda supplies only the label.
     */
    val confirmButton: @Composable RowScope.() -> Unit = { Text("确定", color = Color.White) }

    val saveAndContinueButton: @Composable RowScope.() -> Unit = { Text("保存并继续跟进", color = Color.White, fontSize = 14.sp) }

    val deletePetButton: @Composable RowScope.() -> Unit = { Text("删除宠物", color = ColorPalette.Danger, fontSize = 13.sp) }

    val takePhotoButton: @Composable RowScope.() -> Unit = { Text("📷 拍一张", fontSize = 12.sp) }

    val pickPhotoButton: @Composable RowScope.() -> Unit = { Text("📁 选一张", fontSize = 12.sp) }

    val addTextButton: @Composable RowScope.() -> Unit = { Text("+ 新增病历", color = ColorPalette.Accent, fontSize = 13.sp) }

    /**
     * Uses the default text colour and size, unlike the styled labels above.
     */
    val emptyExceptionRecordText: @Composable RowScope.() -> Unit = { Text("+ 添加") }
}
