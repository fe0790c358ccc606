/*
 * Renders a white rounded card for entering a clue tied to foundId: a location, a date, a time, up
 * to three images, free text and a submit button. The composable holds no state of its own. Every
 * field value, picker flag and busy flag is a MutableState owned by the caller, so typing writes
 * straight into caller state. The date and time boxes only raise showDatePicker or showTimePicker;
 * whatever shows the pickers must fill dateLabel or timeLabel and lower the flag. Images arrive
 * through the caller's launcher and newImageUrls, and submitting passes the same states to
 * SubmitAction.
 */
package app.comment

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import app.ui.compose.NetworkImage as RemoteImage
import kotlinx.coroutines.CoroutineScope
import app.adoption.SubmitAction
import theme.BorderGray
import theme.BorderLight
import theme.FocusedBorder
import theme.HintGray
import theme.PrimaryColor
import theme.TextPrimary
import theme.TextSecondary

/**
 * All MutableState parameters are read during composition, so a change made anywhere to any of
 * them recomposes this card with the new value.
 */
@Composable
fun ClueEditScreen(
    context: Context,
    scope: CoroutineScope,
    foundId: String,
    onDismiss: () -> Unit,
    locationText: MutableState<String>,
    showDatePicker: MutableState<Boolean>,
    dateLabel: MutableState<String>,
    showTimePicker: MutableState<Boolean>,
    timeLabel: MutableState<String>,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    newImageUrls: MutableState<List<String>>,
    uploadingImage: MutableState<Boolean>,
    clueText: MutableState<String>,
    submitting: MutableState<Boolean>
) {
    // The outer 24dp padding comes before clip, so that margin stays transparent. The background
    // is drawn after the clip, so it is rounded even though it is given RectangleShape. The inner
    // 16dp padding sits inside the white area.
    Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .clip(RoundedCornerShape(14.dp))
        .background(Color.White, RectangleShape)
        .padding(16.dp)
    ) {
        // 顶部区：标题 + 关闭按钮
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title is centred across the full width while the close mark is pinned to the end
            // of the same Box. Closing only calls onDismiss, so typed values remain in the
            // caller's states.
            Text(
                text = "线索上传",
                modifier = Modifier.align(Alignment.Center),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // 关闭按钮
            Text(
                text = "✕",
                color = TextSecondary,
                fontSize = 18.sp,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onDismiss() }
                    .padding(4.dp)
            )
        }

        Spacer(modifier = Modifier.height(14.dp))

        // 出现地点
        d_2.d("出现地点", true)
        // Each keystroke replaces locationText.value. singleLine keeps the location on one line.
        OutlinedTextField(
            value = locationText.value,
            onValueChange = { locationText.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("请填写地点") },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = FocusedBorder,
                unfocusedBorderColor = BorderGray
            )
        )

        Spacer(modifier = Modifier.height(10.dp))

        // 出现日期：年 / 月 / 日，点击打开日期选择
        d_2.d("出现日期", true)
        // The whole bordered box is clickable but only sets the flag to true. Nothing here sets it
        // back to false.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, BorderGray, RoundedCornerShape(8.dp))
                .clickable { showDatePicker.value = true }
                .padding(horizontal = 12.dp, vertical = 14.dp)
        ) {
            // isBlank treats an empty or whitespace-only label as unset, so the greyed year /
            // month / day segments show until a real label arrives.
            if (dateLabel.value.isBlank()) {
                Row {
                    Text("年", color = TextSecondary, fontSize = 13.sp)
                    Text(" / ", color = TextSecondary)
                    Text("月", color = TextSecondary, fontSize = 13.sp)
                    Text(" / ", color = TextSecondary)
                    Text("日", color = TextSecondary, fontSize = 13.sp)
                }
            } else {
                Text(dateLabel.value, color = TextPrimary, fontSize = 13.sp)
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // 出现时间：时 / 分，点击打开时间选择
        d_2.d("出现时间", true)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, BorderGray, RoundedCornerShape(8.dp))
                .clickable { showTimePicker.value = true }
                .padding(horizontal = 12.dp, vertical = 14.dp)
        ) {
            // Same rule as the date box, with hour / minute segments.
            if (timeLabel.value.isBlank()) {
                Row {
                    Text("时", color = TextSecondary, fontSize = 13.sp)
                    Text(" / ", color = TextSecondary)
                    Text("分", color = TextSecondary, fontSize = 13.sp)
                }
            } else {
                Text(timeLabel.value, color = TextPrimary, fontSize = 13.sp)
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // 图片选择区：支持多图（最多3张）
        d_2.d("线索图片", false)
        // The add tile appears only below three images. So the row holds at most three 72dp tiles
        // (3 × 72 + 2 × 8 = 232dp), for example two images plus the add tile, or three images
        // alone.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // 已选图片
            newImageUrls.value.forEachIndexed { index, imgOrPath ->
                Box(modifier = Modifier.size(72.dp)) {
                    // Each entry is passed as-is to RemoteImage, whether it is a remote address or
                    // a local path.
                    RemoteImage(
                        imgOrPath,
                        Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(6.dp))
                    )
                    // 删除按钮
                    Text(
                        text = "✕",
                        color = Color.White,
                        fontSize = 10.sp,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable { newImageUrls.value = newImageUrls.value.filterIndexed { i, _ -> i != index } }
                            .padding(3.dp)
                    )
                }
            }
            // 添加按钮（最多3张以内显示）
            if (newImageUrls.value.size < 3) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .border(1.dp, BorderLight, RoundedCornerShape(6.dp))
                        .clickable {
                            // 打开图片选择器
                            if (!uploadingImage.value) imagePicker.launch("image/*")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner takes the place of the plus sign for as long as the caller keeps
                    // uploadingImage true.
                    if (uploadingImage.value) {
                        // 上传中
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = PrimaryColor,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // Idle state of the add tile, shown when no upload is running.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("+", color = HintGray, fontSize = 22.sp)
                            Text("添加图片", color = HintGray, fontSize = 10.sp)
                        }
                    }
                }
            }
        }

        // Each delete mark above removes by the index captured for its tile, not by value. For [a,
        // b, c], tapping the mark on b gives [a, c], and a duplicate URL elsewhere in the list is
        // kept. Assigning a new list is what triggers recomposition.
        Spacer(modifier = Modifier.height(10.dp))

        // 补充线索：多行文本输入
        d_2.d("补充线索", false)
        // Without singleLine, this field accepts several lines inside a fixed 90dp height. Its
        // border colours differ from the location field's.
        OutlinedTextField(
            value = clueText.value,
            onValueChange = { clueText.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            placeholder = { Text("请输入补充线索") },
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = PrimaryColor,
                unfocusedBorderColor = BorderLight
            )
        )

        // On every click the button builds a fresh SubmitAction from the current states and
        // invokes it at once. SubmitAction receives submitting and onDismiss along with the field
        // states. The button is disabled whenever submitting is true.
        Spacer(modifier = Modifier.height(16.dp))

        // 提交按钮
        Button(
            onClick = {
                SubmitAction(
                    context,
                    scope,
                    locationText,
                    dateLabel,
                    timeLabel,
                    submitting,
                    newImageUrls,
                    foundId,
                    clueText,
                    onDismiss
                )()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            enabled = !submitting.value,
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            // While submitting, the label is swapped for a white spinner so the button keeps its
            // 44dp height.
            if (submitting.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                // Shown whenever submitting is false.
                Text("提交")
            }
        }
    }
}
