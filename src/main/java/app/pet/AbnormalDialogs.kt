/*
 * Small dialog and toast helpers for a pet page: a choice between camera and gallery, a
 * full-screen image viewer and a remembered toast function. Each dialog closes through the
 * onDismiss its caller passes, and none of them holds state of its own.
 */
package app.pet

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.compose.NetworkImage

/** 选择图片来源：拍照（true）或从相册选择（false）。 */
@Composable
fun ImageSourceSelector(onDismiss: () -> Unit, onPick: (Boolean) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White)) {
            // Each row pairs a label with true, false or null. Null marks the cancel row, which is
            // drawn grey and dismisses instead of picking. For example, tapping 拍照 calls
            // onPick(true).
            listOf("拍照" to true, "从相册选择" to false, "取消" to null).forEach { (label, fromCamera) ->
                Text(
                    label,
                    Modifier.fillMaxWidth()
                        .clickable { if (fromCamera == null) onDismiss() else onPick(fromCamera) }
                        .padding(vertical = 14.dp),
                    color = if (fromCamera == null) Color(0xFF999999) else Color(0xFF333333),
                    fontSize = 15.sp, textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/** 全屏查看一张图片，点击关闭。 */
@Composable
fun ImagePreviewDialog(url: String, onDismiss: () -> Unit) {
    // With usePlatformDefaultWidth set to false, the dialog spans the whole screen instead of the
    // platform's default dialog width. A tap anywhere on the image dismisses it.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        NetworkImage(url, Modifier.fillMaxSize().background(Color.Black).clickable(onClick = onDismiss), contentScale = ContentScale.Fit)
    }
}

/** 返回一个在当前页面弹出短 Toast 的函数。 */
@Composable
fun rememberToast(): (String) -> Unit {
    val context = LocalContext.current
    // Blank or empty messages are dropped, so a caller can pass an empty result without a toast
    // appearing.
    return { message -> if (message.isNotBlank()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
}
