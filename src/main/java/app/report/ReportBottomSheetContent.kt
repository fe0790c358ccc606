/*
 * Builds the two bottom-sheet bodies of the report screen: the report form and the menu for adding
 * media evidence. Neither function keeps state of its own. All values come in as hoisted
 * MutableState owned by the caller, or through ReportViewModel. The form reads those states to
 * draw itself and sends its actions (blocking, submitting) to the view model. The media menu hides
 * its sheet by setting showSheet to false, then starts one of the activity-result launchers the
 * caller registered.
 */
package app.report

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.SheetOptionItem
import theme.DividerColor
import theme.TextPrimary
import java.io.File

/**
 * Content of the report bottom sheet.
 */
@Composable
internal fun ColumnScope.ReportBottomSheetContent(
    viewModel: ReportViewModel,
    blockUser: MutableState<Boolean>,
    selectedReason: MutableState<String>,
    reasonMenuExpanded: MutableState<Boolean>,
    otherReason: MutableState<String>,
    description: MutableState<String>,
    showMediaSheet: MutableState<Boolean>,
    previewUrl: MutableState<String?>,
    previewVisible: MutableState<Boolean>,
    submitting: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The clip rounds the corners first, so the rectangular background drawn after it is cut
        // to the 8dp rounded shape.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF01AB89), RectangleShape)
                .padding(horizontal = 14.dp, vertical = 10.dp),
        ) {
            Text("请详细填写举报描述以及图片证据！", color = Color.White, fontSize = 13.sp)
        }
        Spacer(Modifier.height(14.dp))

        // The three sections share the same wrapper and sit 12dp apart. Reason, description and
        // evidence each get only the states they change.
        ReportSection { ReportReasonSection(selectedReason, reasonMenuExpanded, otherReason) }
        Spacer(Modifier.height(12.dp))
        ReportSection { ReportDescriptionSection(viewModel, description) }
        Spacer(Modifier.height(12.dp))
        ReportSection { ReportEvidenceSection(showMediaSheet, viewModel, previewUrl, previewVisible) }
        Spacer(Modifier.height(14.dp))

        // The block option is composed only when the view model allows it. When it is hidden,
        // blockUser is not shown or changed here.
        if (viewModel.canBlockUser()) {
            // Clicking anywhere on the row passes the negation of the current blockUser value to
            // the view model. This code never assigns blockUser itself.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable { viewModel.setBlockUser(!blockUser.value) }
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox reflects blockUser.value but forwards the new value through
                // setBlockUser, the same path the row click uses.
                Checkbox(checked = blockUser.value, onCheckedChange = { viewModel.setBlockUser(it) })
                Text("同时屏蔽该用户（互相不可见内容与私信）", color = Color(0xFF666666), fontSize = 12.sp)
            }
            Spacer(Modifier.height(6.dp))
        }

        // The button is disabled while submitting is true, which blocks repeat taps during a
        // submission. The corner radius of 23dp is half the 46dp height, so the ends are fully
        // round. The 0.72 width fraction and the horizontal alignment work against the enclosing
        // Column.
        Button(
            onClick = { viewModel.submitReport() },
            modifier = Modifier.fillMaxWidth(0.72f).align(Alignment.CenterHorizontally).height(46.dp),
            enabled = !submitting.value,
            shape = RoundedCornerShape(23.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00B894)),
        ) {
            Text("提交")
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "部分信息（聊天信息、评论记录、笔记内容或个人资料卡）将发给平台审核。",
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = Color(0xFF999999),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Content of the bottom sheet for choosing how to add media evidence.
 */
@Composable
internal fun ColumnScope.MediaPickerSheetContent(
    context: Context,
    takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    recordVideoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    pickVideoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    showSheet: MutableState<Boolean>,
    photoUri: MutableState<Uri?>,
    photoFile: MutableState<File?>,
    videoUri: MutableState<Uri?>,
    videoFile: MutableState<File?>,
) {
    // The bottom padding of 12dp keeps the cancel row clear of the sheet edge.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Text(
            "选择媒体",
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            color = TextPrimary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        HorizontalDivider(color = DividerColor)
        // Photo and video capture share launchCapture and pass the same launchers and photo/video
        // state. Only the video flag picks which capture runs.
        SheetOptionItem("拍照") {
            launchCapture(
                showSheet, context, photoUri, photoFile, takePhotoLauncher, recordVideoLauncher,
                videoUri, videoFile, video = false,
            )
        }
        HorizontalDivider(color = DividerColor)
        SheetOptionItem("录像") {
            launchCapture(
                showSheet, context, photoUri, photoFile, takePhotoLauncher, recordVideoLauncher,
                videoUri, videoFile, video = true,
            )
        }
        HorizontalDivider(color = DividerColor)
        SheetOptionItem("从相册选择图片") {
            // The sheet is hidden before the picker launches, so it is already gone when the
            // result comes back.
            showSheet.value = false
            pickImageLauncher.launch("image/*")
        }
        HorizontalDivider(color = DividerColor)
        SheetOptionItem("从相册选择视频") {
            showSheet.value = false
            pickVideoLauncher.launch("video/*")
        }
        Spacer(Modifier.height(8.dp))
        // Cancel only hides the sheet. No launcher runs and no URI or file state changes.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clickable { showSheet.value = false }
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text("取消", color = TextPrimary, fontSize = 14.sp)
        }
    }
}
