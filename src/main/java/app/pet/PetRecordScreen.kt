/*
 * Builds the form for logging an abnormal pet record, meant to be called as a lazy list item body.
 * It stacks, from top to bottom, an optional pet picker, a date row, chips for abnormal type and
 * degree, a description field, a strip of attached photos, an upload tile, a save button and a
 * footer hint. Every value lives in a MutableState supplied by the caller, so edits made here are
 * seen by whoever holds those states. The form opens no dialogs itself: it only raises dateState,
 * photoPicker and previewPhoto. Saving passes the state holders, not snapshots, to
 * saveAbnormalRecord.
 */
package app.pet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.RecordCallbacks
import app.common.RemoteImage
import app.theme.Divider
import app.theme.Primary
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.theme.UploadBorder
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2

/**
 * The opt-in is required because FlowRow, used for the pet, type and degree chip groups, belongs
 * to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
class PetRecordScreen(
    val showPetPicker: Boolean,
    val viewModel: CategoryGroup,
    val callbacks: RecordCallbacks,
    val pets: List<Any>,
    val context: Context,
    val petSelection: MutableState<Any>,
    val dateState: MutableState<Boolean>,
    val dateText: MutableState<String>,
    val abnormalType: MutableState<Any>,
    val degree: MutableState<Any>,
    val description: MutableState<String>,
    val photos: MutableState<List<String>>,
    val previewPhoto: MutableState<String?>,
    val uploading: MutableState<Boolean>,
    val photoPicker: MutableState<Boolean>,
    val footerHint: MutableState<String>,
) {
    /**
     * The operator lets a caller invoke an instance like a composable function inside an item
     * block; the scope parameter is accepted so the call fits that slot.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(Modifier.fillMaxWidth()) {
            // The pet section appears only when showPetPicker is true; its heading says several
            // pets may be chosen and logged together when they share the same abnormality.
            // PetChips reads and writes petSelection.
            if (showPetPicker) {
                AbnormalUi.ShowTitleText(text = "选择宠物", message = "（可多选，同时异常时一起记录）")
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    PetChips(pets, context, petSelection)
                }
                Spacer(Modifier.height(24.dp))
            }
            AbnormalUi.ShowTitleText(text = "日期")
            // The whole row, including its padding, is the tap target. A tap sets dateState to
            // true and nothing here sets it back, so clearing the flag is the caller's job. The
            // row shows dateText as given, with no formatting.
            Row(
                modifier = e_2.N0(Modifier.fillMaxWidth(), 16.dp)
                    .clickable { dateState.value = true }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    c_2.i0("fas fa-calendar-alt"),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Primary,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    dateText.value,
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(24.dp))
            AbnormalUi.ShowTitleText(text = "异常类型")
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // AbnormalTypeChips receives the state itself, so choosing a chip updates
                // abnormalType directly. DegreeChips below treats degree the same way.
                AbnormalTypeChips(abnormalType)
            }
            Spacer(Modifier.height(24.dp))
            AbnormalUi.ShowTitleText(text = "程度")
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                DegreeChips(degree)
            }
            Spacer(Modifier.height(24.dp))
            AbnormalUi.ShowTitleText(text = "描述")

            // Tracks focus so the border can switch to the primary color
            val focused = remember { mutableStateOf(false) }
            // Each keystroke replaces description.value, so the text the field shows is always
            // read back from the shared state. The modifier order matters: clip comes before
            // background so the white fill has rounded corners, border then draws over that fill,
            // and padding comes last so the text sits inside the border.
            BasicTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .onFocusChanged { focused.value = it.isFocused }
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .border(1.dp, if (focused.value) Primary else Divider, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                textStyle = TextStyle(color = TextPrimary, fontSize = 15.sp),
                cursorBrush = SolidColor(Primary),
                decorationBox = { innerTextField -> DescriptionDecoration(description, innerTextField) },
            )
            Spacer(Modifier.height(24.dp))

            // The strip is left out entirely while the list is empty, and the 10dp gap below it
            // goes with it. Horizontal scrolling keeps any number of photos on one row.
            if (photos.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each photo is a 64dp cropped thumbnail. Tapping it sets previewPhoto to that
                    // photo's string.
                    for (photo in photos.value) {
                        Box(Modifier) {
                            RemoteImage(
                                photo,
                                Modifier
                                    .size(64.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable { previewPhoto.value = photo },
                                contentScale = ContentScale.Crop,
                            )
                            // Remove badge in the top-right corner of each photo
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(6.dp, (-6).dp)
                                    .size(18.dp)
                                    .clip(CircleShape)
                                    .background(Color(0x99000000))
                                    .clickable { photos.value = photos.value - photo },
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    c_2.i0("fas fa-times"),
                                    contentDescription = "删除",
                                    modifier = Modifier.size(10.dp),
                                    tint = Color.White,
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
            }

            // This is the upload tile. The click is disabled while uploading is true, so a second
            // picker cannot be requested during an upload. Otherwise a tap only sets photoPicker
            // to true.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0xFFFAF6EA))
                    .drawBehind {
                        // The outline is drawn after the clip, and the stroke is centred on the
                        // rounded edge. As a result, the outer half of the 2dp stroke is cut away
                        // and about 1dp shows inside the tile.
                        drawRoundRect(
                            color = UploadBorder,
                            cornerRadius = CornerRadius(20.dp.toPx()),
                            style = Stroke(width = 2.dp.toPx()),
                        )
                    }
                    .clickable(enabled = !uploading.value) { photoPicker.value = true }
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // While uploading, a spinner with the text "上传中…" (uploading) replaces the plus
                // icon and "照片" (photo) label, and the tile keeps the same height padding.
                if (uploading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = Primary,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "上传中…",
                        color = Color(0xFF6A5F4C),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                } else {
                    Icon(
                        c_2.i0("fas fa-plus-circle"),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = Primary,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "照片",
                        color = Color(0xFF6A5F4C),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            // The save button is disabled on the same uploading flag as the tile, so a save cannot
            // start from here while photos are still uploading. saveAbnormalRecord gets the
            // MutableState objects themselves, so it reads the values current at tap time and can
            // write back, for example to footerHint.
            e_2.E(
                text = "保存记录",
                enabled = !uploading.value,
                onClick = {
                    saveAbnormalRecord(
                        viewModel,
                        petSelection,
                        abnormalType,
                        degree,
                        description,
                        dateText,
                        photos,
                        callbacks,
                        footerHint,
                    )
                },
            )
            Spacer(Modifier.height(16.dp))
            // The footer shows footerHint verbatim across the full width, centred; an empty hint
            // still takes up the row below the 16dp spacer.
            Text(
                footerHint.value,
                modifier = Modifier.fillMaxWidth(),
                color = TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
