/*
 * Renders a clue submission card for one event as a white rounded column with a location field,
 * date and time selectors, an image strip and a description field, followed by a submit button.
 * All form state lives in MutableState holders passed in by the caller. The card writes location,
 * description and the image list directly, but for date and time it only raises the picker flags
 * and reads back whatever text the caller puts in dateDisplay and timeDisplay. Tapping submit
 * hands the current values to viewModel.createClue. The uploading and submitting flags are only
 * read here, to show spinners and to block repeated actions.
 */
package app.clue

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import image.RemoteImage
import picker.PermissionHelper
import theme.ColorPalette

/**
 * Holds no state of its own. Every field is either a callback, a dependency or a caller-owned
 * MutableState, so the caller can observe and reset the form without this class being recreated.
 */
class ClueFormContent(
    val viewModel: EventViewModel,
    val eventId: String,
    val onDismiss: () -> Unit,
    val locationInput: MutableState<String>,
    val showDatePicker: MutableState<Boolean>,
    val dateDisplay: MutableState<String>,
    val showTimePicker: MutableState<Boolean>,
    val timeDisplay: MutableState<String>,
    val imagePicker: PermissionHelper,
    val pickedImages: MutableState<List<String>>,
    val uploading: MutableState<Boolean>,
    val description: MutableState<String>,
    val submitting: MutableState<Boolean>,
) {
    /**
     * As an operator, this lets a caller draw the card with a plain call on the instance,
     * content(), from inside any composable scope.
     */
    @Composable
    operator fun invoke() {
        // Modifier order matters here. The first 24dp padding sits outside the clip and
        // background, leaving an unpainted horizontal margin. The second 16dp padding is applied
        // after the white background, so it insets the content inside the card.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White)
                    .padding(16.dp),
        ) {
            // The title and the close glyph share one full-width Box, so the title stays centred
            // on the card regardless of the glyph at the end.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    "线索上传",
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Because clickable comes before padding, the 4dp padding is part of the tappable
                // area, giving the glyph a slightly larger touch target. Tapping it only calls
                // onDismiss and leaves all form state untouched.
                Text(
                    "\u2715",
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onDismiss() }
                            .padding(4.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 18.sp,
                )
            }
            Spacer(modifier = Modifier.height(14.dp))

            d_2.c("出现地点", true)
            // Every keystroke is written straight into locationInput, so the caller always holds
            // the current text. No trimming or validation happens here.
            OutlinedTextField(
                value = locationInput.value,
                onValueChange = { locationInput.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("请输入出现地点") },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ColorPalette.accent,
                    unfocusedBorderColor = ColorPalette.border,
                ),
            )
            Spacer(modifier = Modifier.height(10.dp))

            d_2.c("出现日期", true)
            // Tapping only sets showDatePicker to true. This class never writes dateDisplay, so
            // the chosen date appears only after the caller stores it in that state.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp))
                        .clickable { showDatePicker.value = true }
                        .padding(horizontal = 12.dp, vertical = 14.dp),
            ) {
                // Year / month / day placeholder until a date has been chosen
                if (dateDisplay.value.isBlank()) {
                    // Uses isBlank, so a dateDisplay holding only spaces still counts as unset and
                    // shows these separate year, month and day placeholders.
                    Row {
                        Text("年", color = ColorPalette.textSecondary, fontSize = 13.sp)
                        Text(" / ", color = ColorPalette.textSecondary)
                        Text("月", color = ColorPalette.textSecondary, fontSize = 13.sp)
                        Text(" / ", color = ColorPalette.textSecondary)
                        Text("日", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                } else {
                    Text(dateDisplay.value, color = ColorPalette.textPrimary, fontSize = 13.sp)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            d_2.c("出现时间", true)
            // Mirrors the date selector. A tap raises showTimePicker, and the box shows
            // timeDisplay once the caller fills it, or the hour and minute placeholders while it
            // is blank.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp))
                        .clickable { showTimePicker.value = true }
                        .padding(horizontal = 12.dp, vertical = 14.dp),
            ) {
                // Hour / minute placeholder until a time has been chosen
                if (timeDisplay.value.isBlank()) {
                    Row {
                        Text("时", color = ColorPalette.textSecondary, fontSize = 13.sp)
                        Text(" / ", color = ColorPalette.textSecondary)
                        Text("分", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                } else {
                    Text(timeDisplay.value, color = ColorPalette.textPrimary, fontSize = 13.sp)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            d_2.c("线索图片", false)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each thumbnail captures its own index. Removal is therefore by position, not by
                // path, so if the same path was added twice, only the tapped copy disappears.
                pickedImages.value.forEachIndexed { index, path ->
                    Box(modifier = Modifier.size(72.dp)) {
                        RemoteImage(path, Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)))
                        Text(
                            "\u2715",
                            modifier =
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.5f))
                                    .clickable {
                                        // Builds a new list instead of changing the old one, so
                                        // assigning it to the state triggers recomposition.
                                        // Example: with [a, b, c], tapping the second thumbnail
                                        // (index 1) leaves [a, c].
                                        pickedImages.value = pickedImages.value.filterIndexed { i, _ -> i != index }
                                    }
                                    .padding(3.dp),
                            color = Color.White,
                            fontSize = 10.sp,
                        )
                    }
                }
                // At most three images can be attached
                if (pickedImages.value.size < 3) {
                    // The add tile disappears once the list reaches three entries. After a removal
                    // takes it from 3 to 2, the tile shows again on the next recomposition.
                    Box(
                        modifier =
                            Modifier
                                .size(72.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .border(1.dp, ColorPalette.lightBorder, RoundedCornerShape(6.dp))
                                .clickable {
                                    // While uploading is true, the tile stays visible but ignores
                                    // taps, so a second picker cannot be launched during an
                                    // upload.
                                    if (!uploading.value) imagePicker.launch()
                                },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The spinner replaces the plus sign and label for as long as uploading is
                        // true.
                        if (uploading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = ColorPalette.primary,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("+", color = ColorPalette.textHint, fontSize = 22.sp)
                                Text("添加图片", color = ColorPalette.textHint, fontSize = 10.sp)
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            d_2.c("补充线索", false)
            // A fixed 90dp height with no singleLine flag lets this field accept several lines of
            // text. Input is stored unchanged in description.
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp),
                placeholder = { Text("请输入补充线索") },
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ColorPalette.primary,
                    unfocusedBorderColor = ColorPalette.lightBorder,
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Passes the state values exactly as they are at the moment of the tap, including an
            // empty image list or blank strings. The button is disabled whenever submitting is
            // true, so repeat taps are ignored until the caller clears that flag.
            Button(
                onClick = {
                    viewModel.createClue(
                        eventId = eventId,
                        location = locationInput.value,
                        date = dateDisplay.value,
                        time = timeDisplay.value,
                        imageUrls = pickedImages.value,
                        description = description.value,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = !submitting.value,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.primary,
                ),
            ) {
                // While submitting, a white spinner takes the place of the label inside the
                // button.
                if (submitting.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("提交")
                }
            }
        }
    }
}
