/*
 * Provides the inner content of dialog buttons and a padded dialog body, chosen by an integer
 * kind. The companion holds four shared instances for kinds 0 to 3, each drawing a single fixed
 * label. Any other kind draws a padded column.
 */
package app.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class DialogButtonContent(val kind: Int) {
    companion object {
        val submitReportButton = DialogButtonContent(0)
        val takePhotoButton = DialogButtonContent(1)
        val pickAlbumButton = DialogButtonContent(2)
        val confirmButton = DialogButtonContent(3)
    }

    // kinds 0..3 receive the button's row scope, the other kind receives padding values
    @Composable
    operator fun invoke(paddingValues: Any?) {
        // Kinds 0 to 3 ignore the argument. Any other kind casts it to PaddingValues and throws if
        // given something else, such as a row scope.
        when (kind) {
            0 -> Text(text = "提交举报", color = Color.White, fontWeight = FontWeight.Bold)
            1 -> Text(text = "拍照", color = Color(0xFF00B894))
            2 -> Text(text = "从相册选择", color = Color(0xFF00B894))
            3 -> Text(text = "确定", color = Color.White)
            else -> Column(
                modifier = Modifier
                    .padding(paddingValues as PaddingValues)
                    .padding(16.dp),
            ) {
                Text(text = "", color = Color.Gray)
            }
        }
    }
}
